/*
 * Walks the ten flash-card activities under Robolectric: the menu's flash-card button supplies the
 * first intent, and each card's forward-arrow tap supplies the next. For each card, the test
 * checks the clip its MediaPlayer field holds and that it is playing, the numeral's scale over the
 * main-looper clock, and that the backward arrow goes to the card before. onlyStarted drains the
 * application's started-activity queue and fails if one action started two activities. Cards are
 * found and read by reflection, with player by field type and numeral by y position, and each test
 * first sets every clip to 500 ms through Host.setUpMedia.
 */
package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flash cards 1 to 10: opened from the menu, each says and enlarges its numeral, arrows chain. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardTest {

	/**
	 * CARDS and WORDS are index-aligned: card n is CARDS[n-1] and should say WORDS[n-1], so for n
	 * = 3 that is FlashCardThree with R.raw.three.
	 */
	private static final Class<?>[] CARDS = {FlashCard.class, FlashCardTwo.class,
			FlashCardThree.class, FlashCardFour.class, FlashCardFive.class, FlashCardSix.class,
			FlashCardSeven.class, FlashCardEight.class, FlashCardNine.class, FlashCardTen.class};
	private static final int[] WORDS = {R.raw.oneaudio, R.raw.two, R.raw.three, R.raw.four,
			R.raw.five, R.raw.six, R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten};
	/** Camera points inside the forward arrow (860,8) and the backward arrow (8,8). */
	private static final float FORWARD_X = 900, BACKWARD_X = 50, ARROW_Y = 50;

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.setUpMedia();
	}

	@Test
	public void eachCardSaysItsNumberEnlargesItForAMomentAndChainsBothWays() throws Exception {
		Menuscreen menu = Robolectric.buildActivity(Menuscreen.class).setup().get();
		menu.findViewById(R.id.flashcard).performClick();
		// Only this first intent comes from the menu; each later one is whatever the previous card
		// started, so the loop checks the chain itself.
		Intent intent = onlyStarted();
		for (int n = 1; n <= 10; n++) {
			String card = "card " + n;
			assertEquals(card, CARDS[n - 1].getName(), intent.getComponent().getClassName());
			SimpleBaseGameActivity shown = Host.start(intent);
			MediaPlayer word = player(shown);
			assertEquals(card, WORDS[n - 1], shadowOf(word).getSourceResId());
			assertTrue(card, word.isPlaying());
			Entity numeral = numeral(shown);
			// At 400 ms the numeral should be at its 1.15 scale, and 700 ms later, 1100 ms in,
			// back to 1.
			Host.advance(400);
			assertEquals(card, 1.15f, numeral.getScaleX(), 0.001f);
			Host.advance(700);
			assertEquals(card, 1f, numeral.getScaleX(), 0.001f);
			if (n > 1) {
				// The backward arrow is tapped on a second instance of the same card, so shown
				// stays open for the forward tap below; card 1 has no card before it and skips
				// this.
				SimpleBaseGameActivity again = Host.start(intent);
				Host.tap(again, BACKWARD_X, ARROW_Y);
				assertEquals(card, CARDS[n - 2].getName(),
						onlyStarted().getComponent().getClassName());
				assertTrue(card, again.isFinishing());
			}
			Host.tap(shown, FORWARD_X, ARROW_Y);
			// On card 10 the forward tap is still sent but no intent is taken; the last assertion
			// then requires that nothing was started.
			if (n < 10) {
				intent = onlyStarted();
				assertTrue(card, shown.isFinishing());
				// A finished card is expected to have set its player field to null.
				assertNull(card + " released its word", player(shown));
			}
		}
		assertNull("the chain ends at ten", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backOpensTheMenu() throws Exception {
		SimpleBaseGameActivity card = Host.start(new Intent(app, FlashCard.class));
		card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Menuscreen.class.getName(), onlyStarted().getComponent().getClassName());
		assertTrue(card.isFinishing());
	}

	@Test
	public void anotherKeyLeavesEachCardAndItsWordGoing() throws Exception {
		for (Class<?> type : CARDS) {
			SimpleBaseGameActivity card = Host.start(new Intent(app, type));
			// Volume-up stands for any key other than back: the word must keep playing and the
			// card must stay open.
			card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			assertTrue(type.getSimpleName(), player(card).isPlaying());
			assertFalse(type.getSimpleName(), card.isFinishing());
		}
	}

	/** The one activity started since the last look (a tap must not start two). */
	private Intent onlyStarted() {
		Intent started = shadowOf(app).getNextStartedActivity();
		// The first read removed the started intent from the queue, so any second one here means
		// the tap started two activities.
		assertNull("started twice", shadowOf(app).getNextStartedActivity());
		return started;
	}

	/** The card's one MediaPlayer field (oneplayer, twoplayer, ...). */
	private static MediaPlayer player(SimpleBaseGameActivity card) throws Exception {
		// Only fields declared on the card's own class are searched, and the first one typed
		// MediaPlayer is returned.
		for (Field field : card.getClass().getDeclaredFields()) {
			if (field.getType() == MediaPlayer.class) {
				field.setAccessible(true);
				return (MediaPlayer) field.get(card);
			}
		}
		throw new AssertionError("no player in " + card);
	}

	/** The numeral: the scene's one child at y 120. */
	@SuppressWarnings("unchecked")
	private static Entity numeral(SimpleBaseGameActivity card) throws Exception {
		for (Entity child : Host.children(card.getEngine().getScene())) {
			// The exact comparison with 120 picks the numeral by position, and the first such
			// child in attach order wins.
			if (child.getY() == 120) {
				return child;
			}
		}
		throw new AssertionError("no numeral in " + card);
	}
}
