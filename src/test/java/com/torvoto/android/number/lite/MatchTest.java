package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The match game: the menu's match entry, MatchOne, MatchSix, MatchSeven, MatchEight, the menu. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

	/**
	 * SLOT_X is each slot's left x, left to right. HOME_X is each numeral's home x at y 480,
	 * grabbed at (x+50, 525).
	 */
	private static final int[] SLOT_X = {170, 450, 720};
	private static final int[] HOME_X = {180, 480, 750};
	private static final int[] CLIP = {R.raw.oneaudio, R.raw.two, R.raw.three, R.raw.four,
			R.raw.five, R.raw.six, R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten};
	/**
	 * In play order: the level, its round-1 slots and numerals (left to right), the same for round 2,
	 * and the round-2 snap x.
	 */
	private static final Object[][] LEVELS = {
			{MatchOne.class, "1 2 3", "2 1 3", "4 5 6", "6 4 5", 50},
			{MatchSix.class, "4 6 8", "8 4 6", "5 7 10", "7 5 10", 50},
			{MatchSeven.class, "2 7 9", "7 2 9", "1 3 5", "5 1 3", 70},
			{MatchEight.class, "7 8 9", "9 7 8", "2 5 10", "5 2 10", 70}};

	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		Host.setUpMedia();
	}

	/** Each level played through from the menu: drops, stars, round two at 3 s, next level at 5 s. */
	@Test
	public void matchEntryPlaysTheFourLevelsAndReturnsToTheMenu() throws Exception {
		ActivityController<Menuscreen> menu = Robolectric.buildActivity(Menuscreen.class).setup();
		menu.get().findViewById(R.id.match).performClick();
		assertTrue(menu.get().isFinishing());
		// Gone, as on the phone; left running, its star animation would make Robolectric's
		// Choreographer nudge the clock.
		menu.pause().stop().destroy();
		Intent next = app.getNextStartedActivity();
		for (Object[] level : LEVELS) {
			String name = ((Class<?>) level[0]).getName();
			assertEquals(name, next.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			SimpleBaseGameActivity a = (SimpleBaseGameActivity) Robolectric
					.buildActivity((Class<? extends Activity>) level[0], next).setup().get();
			// Round one: slots at y 82, and a match snaps by (50, 33).
			play(a, (String) level[1], (String) level[2], 82, 50, 33);
			Scene roundOne = a.getEngine().getScene();
			// The round-two scene must arrive between 2.9 s and 3.1 s after the third match.
			Host.advance(2900);
			assertSame(name, roundOne, a.getEngine().getScene());
			Host.advance(200);
			assertNotSame(name, roundOne, a.getEngine().getScene());
			play(a, (String) level[3], (String) level[4], 75, (Integer) level[5], 35);
			// Likewise, the next activity starts between 4.9 s and 5.1 s.
			Host.advance(4900);
			assertNull(app.getNextStartedActivity());
			Host.advance(200);
			next = app.getNextStartedActivity();
		}
		assertEquals(Menuscreen.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOpensTheMenuFromEachLevel() {
		for (Object[] level : LEVELS) {
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<? extends Activity>) level[0]).setup().get();
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Intent started = app.getNextStartedActivity();
			assertEquals(Menuscreen.class.getName(), started.getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}

	/**
	 * Drags each numeral, left to right, onto a wrong slot and onto its own box (both send it home
	 * silently), then onto its own slot (it snaps by (dx, dy), says its number and stays locked).
	 * The third match shows the stars with their music.
	 */
	private static void play(SimpleBaseGameActivity a, String slots, String numerals, int y, int dx,
			int dy) throws Exception {
		List<String> slot = Arrays.asList(slots.split(" "));
		String[] numeral = numerals.split(" ");
		for (int i = 0; i < 3; i++) {
			// own is the index of the numeral's slot. In MatchOne round one, numeral 2 has own 1,
			// sx 450 and hx 180.
			int own = slot.indexOf(numeral[i]), sx = SLOT_X[own], hx = HOME_X[i];
			Entity piece = shown(a, numeral[i]);
			Object said = Host.field(a, "player");
			// The next slot cyclically is always a wrong one. (sx+90, 320) is below its own slot,
			// in its box.
			for (int[] to : new int[][] {{SLOT_X[(own + 1) % 3] + 90, y + 65}, {sx + 90, 320}}) {
				Host.drag(a, hx + 50, 525, to[0], to[1]);
				assertAt(piece, hx, 480);
			}
			// The player field is unchanged, so neither rejected drop said anything.
			assertSame(said, Host.field(a, "player"));
			Host.drag(a, hx + 50, 525, sx + 90, y + 65);
			// In MatchOne round one, numeral 2 snaps to (500, 115).
			assertAt(piece, sx + dx, y + dy);
			assertSays(a, "player", CLIP[Integer.parseInt(numeral[i]) - 1]);
			// A matched numeral stays locked even when dragged away.
			Host.drag(a, sx + dx + 50, y + dy + 45, hx + 50, 525);
			assertAt(piece, sx + dx, y + dy);
			// The stars show only after the third match.
			assertEquals(i == 2, shown(a, null).isVisible());
		}
		assertSays(a, "starplayer", R.raw.starmusic);
	}

	/** The last shown Number named name (the numeral; its slot comes first), or the stars for null. */
	private static Entity shown(SimpleBaseGameActivity a, String name) throws Exception {
		Entity found = null;
		// The last match is kept, because a slot with the same name is attached before its
		// numeral.
		for (Object child : Host.children(a.getEngine().getScene())) {
			if (name == null ? child instanceof AnimatedSprite
					: child instanceof Number && name.equals(((Number) child).getName())) {
				found = (Entity) child;
			}
		}
		return found;
	}

	private static void assertAt(Entity piece, float x, float y) {
		// Compares the exact float values through their strings, e.g. "500.0,115.0".
		assertEquals(x + "," + y, piece.getX() + "," + piece.getY());
	}

	private static void assertSays(Activity a, String player, int clip) throws Exception {
		MediaPlayer playing = (MediaPlayer) Host.field(a, player);
		assertEquals(clip, shadowOf(playing).getSourceResId());
		assertTrue(playing.isPlaying());
	}

}
