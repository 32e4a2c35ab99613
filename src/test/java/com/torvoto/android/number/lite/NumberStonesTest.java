package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The stones game: numbered coconuts dragged (through the game view) onto the plain coconuts in
 * order 1 to 10, and the chain NumberStones → One → Two → Three → Four → menu.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberStonesTest {

	/** x of the plain coconuts 1..10 (y 500), and of the home slots left to right (y 103). */
	private static final int[] X = {60, 140, 220, 300, 380, 460, 550, 640, 740, 830};

	/** Per screen of the chain: which piece sits in each home slot, left to right. */
	private static final int[][] HOMES = {
			{1, 2, 3, 4, 5, 6, 7, 8, 9, 10},
			{2, 1, 4, 3, 6, 5, 8, 7, 10, 9},
			{4, 1, 2, 5, 6, 3, 9, 10, 7, 8},
			{5, 8, 4, 2, 7, 9, 10, 1, 3, 6},
			{10, 9, 8, 7, 6, 5, 4, 3, 2, 1}};

	/**
	 * Indexed like the rows of HOMES; the menu last is where the fifth screen leads.
	 */
	private static final List<Class<?>> CHAIN = List.of(NumberStones.class, NumberStonesOne.class,
			NumberStonesTwo.class, NumberStonesThree.class, NumberStonesFour.class, Menuscreen.class);

	@Before
	public void setUp() {
		Host.setUpMedia();
	}

	/**
	 * From the menu's help entry, each screen in turn: at every step the next piece dropped out of
	 * order goes back to its own home slot, the right piece stays on its coconut with "yippy" (the
	 * tenth "yay") and the bug hops there; 5 s after the tenth the next screen opens.
	 */
	@Test
	public void eachScreenPlaysThroughInOrderAndOpensTheNext() throws Exception {
		Menuscreen menu = Robolectric.setupActivity(Menuscreen.class);
		menu.findViewById(R.id.help).performClick();
		Intent intent = next();
		for (int s = 0; s < 5; s++) {
			assertEquals(CHAIN.get(s).getName(), intent.getComponent().getClassName());
			SimpleBaseGameActivity game = Host.start(intent);
			Music waves = Host.field(game, "mBgSound");
			for (int n = 1; n <= 10; n++) {
				if (n < 10) {
					// Piece n + 1 dropped on its own coconut before piece n is out of order. It is
					// skipped for n = 10, since there is no piece 11.
					dropOnTarget(game, s, n + 1, n + 1);
					assertAt(piece(game, n + 1), X[slot(s, n + 1)], 103);
				}
				dropOnTarget(game, s, n, n);
				// 1000 ms lets the clip player and the bug's hop get under way before the checks.
				Host.advance(1000);
				// The piece snaps to coconut n, for example (60, 500) for n = 1, though it was
				// dropped at y 535.
				assertAt(piece(game, n), X[n - 1], 500);
				MediaPlayer player = Host.field(game, "player");
				// yippy for pieces 1 to 9 and yay for the tenth.
				assertEquals(n < 10 ? R.raw.yippy : R.raw.yay, shadowOf(player).getSourceResId());
				assertEquals(X[n - 1], ((Entity) Host.field(game, "ladybug")).getX(), 0);
			}
			Host.advance(3900); // the 500 ms waves clip still plays: it loops
			// 1000 + 3900 = 4900 ms after the tenth drop, under 5 s, so no screen has started yet.
			assertNull(next());
			assertTrue(waves.isPlaying());
			// Now 5100 ms have passed, over 5 s, so the next screen has started.
			Host.advance(200);
			intent = next();
			assertTrue(game.isFinishing());
			assertFalse(waves.isPlaying());
		}
		assertEquals(Menuscreen.class.getName(), intent.getComponent().getClassName());
	}

	/** A drop on another coconut or in the water goes home; a placed piece can't be dragged off. */
	@Test
	public void wrongDropGoesHomeAndPlacedPieceStays() throws Exception {
		SimpleBaseGameActivity game = Host.start(new Intent(RuntimeEnvironment.getApplication(),
				NumberStonesThree.class));
		dropOnTarget(game, 3, 1, 2); // piece 1's home here is the slot at x 640
		assertAt(piece(game, 1), 640, 103);
		// Grabs piece 1 at its home slot and drops it in the water; it stays home.
		Host.drag(game, 675, 138, 500, 300);
		assertAt(piece(game, 1), 640, 103);
		// Null means neither wrong drop made the clip player.
		assertNull(Host.field(game, "player"));
		dropOnTarget(game, 3, 1, 1);
		// Grabs the placed piece on coconut 1 and drags it to the water; it stays on the coconut.
		Host.drag(game, 95, 535, 500, 300);
		assertAt(piece(game, 1), 60, 500);
	}

	/** Back on any of the five screens stops the waves and opens the menu. */
	@Test
	public void backOpensTheMenu() throws Exception {
		for (Class<?> screen : CHAIN.subList(0, 5)) {
			SimpleBaseGameActivity game = Host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
			// Only the key-down event is sent; it alone must open the menu.
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(Menuscreen.class.getName(), next().getComponent().getClassName());
			assertTrue(game.isFinishing());
			assertFalse(((Music) Host.field(game, "mBgSound")).isPlaying());
		}
	}

	/**
	 * On each screen: leaving it pauses the waves and coming back plays them on; once gone, its
	 * clip player is released.
	 */
	@Test
	public void leavingPausesTheWavesAndGoneReleasesTheClip() throws Exception {
		for (int s = 0; s < 5; s++) {
			ActivityController<? extends Activity> controller = Robolectric
					.buildActivity(CHAIN.get(s).asSubclass(Activity.class)).setup();
			SimpleBaseGameActivity game = (SimpleBaseGameActivity) controller.get();
			Music waves = Host.field(game, "mBgSound");
			assertTrue(waves.isPlaying());
			controller.pause();
			assertFalse(waves.isPlaying());
			controller.resume();
			assertTrue(waves.isPlaying());
			// A correct drop makes the clip player, which is null until then.
			dropOnTarget(game, s, 1, 1);
			MediaPlayer clip = Host.field(game, "player");
			controller.pause().stop().destroy();
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
		}
	}

	/** The next screen started, of those not yet looked at. */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Drags piece n of screen s from its home slot onto the plain coconut `target`. */
	private static void dropOnTarget(SimpleBaseGameActivity game, int s, int n, int target) {
		// Grabs 35 px in from each top-left corner. Piece 1 of screen 0 goes from (95, 138) to
		// (95, 535).
		Host.drag(game, X[slot(s, n)] + 35, 138, X[target - 1] + 35, 535);
	}

	private static int slot(int s, int n) {
		// No bound: a piece missing from the row runs off the end and throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0;; i++) {
			if (HOMES[s][i] == n) {
				return i;
			}
		}
	}

	/** The draggable coconut n: a Stone of an anonymous subclass among the scene's children. */
	private static Stone piece(SimpleBaseGameActivity game, int n) throws Exception {
		Scene scene = Host.field(game, "scene");
		for (Object child : Host.children(scene)) {
			// Plain coconuts are exact Stones with numbers too; only the draggable pieces are
			// subclasses.
			if (child.getClass() != Stone.class && child instanceof Stone
					&& ((Stone) child).getNum() == n) {
				return (Stone) child;
			}
		}
		throw new AssertionError("no piece " + n);
	}

	private static void assertAt(Entity entity, float x, float y) {
		// Compared as one string, so a failure shows both coordinates together.
		assertEquals(x + "," + y, entity.getX() + "," + entity.getY());
	}

}
