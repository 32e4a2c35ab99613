/*
 * Robolectric tests that drive CountActivity through the Host helper: media is set up before each
 * test, taps land at camera coordinates, the clock is advanced past the speaking delay, and
 * private fields are read by name. After each step, assertShows checks the numberAudio player and
 * the positions of the scene's children.
 */
package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;


import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Counting 1 to 20: picture, numeral and word for N; arrows step, wrap and ask for an ad. */
@RunWith(RobolectricTestRunner.class)
public class CountActivityTest {

	/**
	 * Indexed by N-1; for example, n=8 reads index 7, R.raw.eight.
	 */
	private static final int[] WORDS = {R.raw.one1, R.raw.two2, R.raw.three3, R.raw.four4,
			R.raw.five5, R.raw.six6, R.raw.seven7, R.raw.eight, R.raw.nine9, R.raw.ten10,
			R.raw.eleven, R.raw.twelve, R.raw.thirteen, R.raw.fourteen, R.raw.fifteen,
			R.raw.sixteen, R.raw.seventeen, R.raw.eighteen, R.raw.nineteen, R.raw.twenty};
	/** Camera points inside the forward arrow (925,20), the back arrow (5,20), the numeral (760,270). */
	private static final float FORWARD_X = 960, BACK_X = 40, ARROW_Y = 60, NUMERAL_X = 830,
			NUMERAL_Y = 340;
	/** The word is spoken 0.3 s after a number's scene is built. */
	private static final long SPEAK = 320;

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.setUpMedia();
	}

	@Test
	public void forwardCountsToTwentyWrapsToOneAndAsksForAnAdEveryFourthTap() throws Exception {
		Menuscreen menu = Robolectric.buildActivity(Menuscreen.class).setup().get();
		menu.findViewById(R.id.counting).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(CountActivity.class.getName(), intent.getComponent().getClassName());
		CountActivity count = Robolectric.buildActivity(CountActivity.class, intent).setup().get();
		Host.advance(SPEAK);
		assertShows(count, 1);
		// A request is detected as a new interstitial object replacing the one seen before.
		Object ad = Host.field(count, "interstitial");
		for (int tap = 1; tap <= 20; tap++) {
			Host.tap(count, FORWARD_X, ARROW_Y);
			Host.advance(SPEAK);
			// Tap 19 expects 20, and tap 20 gives 20%20+1 = 1, the wrap.
			assertShows(count, tap % 20 + 1);
			Object now = Host.field(count, "interstitial");
			// Only taps 4, 8, 12, 16 and 20 expect a new object, so five requests in twenty taps.
			assertEquals("ad request on tap " + tap, tap % 4 == 0, now != ad);
			ad = now;
		}
	}

	@Test
	public void backwardCountsDownFromTwoOnAndTheNumeralSaysItAgain() throws Exception {
		CountActivity count = Robolectric.buildActivity(CountActivity.class,
				new Intent(app, CountActivity.class)).setup().get();
		Host.advance(SPEAK);
		Object one = Host.field(count, "numberAudio");
		Host.tap(count, BACK_X, ARROW_Y);
		Host.advance(SPEAK);
		// At 1 the back tap changes nothing, so the same player object must remain.
		assertSame("no back arrow at 1", one, Host.field(count, "numberAudio"));
		Host.tap(count, FORWARD_X, ARROW_Y);
		Host.advance(SPEAK);
		Host.tap(count, FORWARD_X, ARROW_Y);
		Host.advance(SPEAK);
		Host.tap(count, BACK_X, ARROW_Y);
		Host.advance(SPEAK);
		// Two forward taps reach 3 and one back tap returns to 2.
		assertShows(count, 2);
		Object said = Host.field(count, "numberAudio");
		Host.tap(count, NUMERAL_X, NUMERAL_Y);
		// The clock is not advanced here, so the new player comes straight from the numeral tap.
		assertNotSame("said again", said, Host.field(count, "numberAudio"));
		assertShows(count, 2);
	}

	@Test
	public void backOpensTheMenu() {
		CountActivity count = Robolectric.buildActivity(CountActivity.class,
				new Intent(app, CountActivity.class)).setup().get();
		count.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Menuscreen.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(count.isFinishing());
	}

	/** The current scene shows N's picture and the numeral, and N's word is playing. */
	@SuppressWarnings("unchecked")
	private static void assertShows(CountActivity count, int n) throws Exception {
		MediaPlayer word = (MediaPlayer) Host.field(count, "numberAudio");
		assertEquals("word for " + n, WORDS[n - 1], shadowOf(word).getSourceResId());
		assertTrue("word for " + n, word.isPlaying());
		// The picture's expected "x,y" comes from the activity's positions map, while the numeral
		// sits at 760,270 for every N.
		String picture = CountActivity.positions.get(n), numeral = "760,270";
		boolean pictureShown = false, numeralShown = false;
		for (Entity child : Host.children(count.getEngine().getScene())) {
			// Positions are rounded to whole numbers so they compare as plain strings.
			String at = Math.round(child.getX()) + "," + Math.round(child.getY());
			// Only an AnimatedSprite counts as the picture; for the numeral, any entity at its
			// spot is enough.
			pictureShown |= child instanceof AnimatedSprite && at.equals(picture);
			numeralShown |= at.equals(numeral);
		}
		assertTrue("picture of " + n, pictureShown);
		assertTrue("numeral " + n, numeralShown);
	}

}
