package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.util.Arrays;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The count game: the menu's count entry opens NumberActivityOne (1 sheep, 2 umbrellas), which
 * leads to NumberActivitySeven (9 fish, 10 seahorses), which ends at the menu. Pieces are dragged
 * through the game view in camera units; a piece is centred under the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class CountGameTest {

	/** The spoken counts 1..10. */
	private static final int[] SAID = { R.raw.oneaudio, R.raw.two, R.raw.three, R.raw.four,
			R.raw.five, R.raw.six, R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten };
	/** Fish silhouettes, 90x90, top-left; fish piece k (90x90) starts at (10+100k, 30). */
	private static final int[][] FISH = { { 30, 400 }, { 170, 380 }, { 310, 400 },
			{ 450, 400 }, { 600, 400 }, { 720, 400 }, { 450, 200 }, { 350, 200 }, { 850, 400 } };
	/** Seahorse silhouettes, 55x90, top-left; seahorse pieces are 70x100 at y=30. */
	private static final int[][] SEAHORSE = { { 50, 350 }, { 150, 300 }, { 210, 400 },
			{ 300, 300 }, { 375, 400 }, { 470, 300 }, { 545, 400 }, { 630, 300 }, { 730, 400 },
			{ 850, 300 } };
	/**
	 * Home x of seahorse k+1, in order, at y 30; index 10 is the spare seahorse 11. With 70x100
	 * pieces, (x+35, 80) grabs a piece near its centre.
	 */
	private static final int[] SEAHORSE_HOME = { 10, 100, 190, 280, 370, 460, 550, 640, 720, 810,
			900 };

	@Before
	public void setUp() {
		// Robolectric media must be set up before any activity builds its players.
		Host.setUpMedia();
	}

	/** Menu → sheep (1) → umbrellas (2) → NumberActivitySeven, with drops that go home. */
	@Test
	public void levelOneCountsSheepThenUmbrellasThenOpensLevelSeven() throws Exception {
		Menuscreen menu = Robolectric.buildActivity(Menuscreen.class).setup().get();
		menu.findViewById(R.id.count).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NumberActivityOne.class.getName(), intent.getComponent().getClassName());
		NumberActivityOne act = Robolectric.buildActivity(NumberActivityOne.class, intent)
				.setup().get();
		Scene sheep = act.getEngine().getScene();

		// Pieces are 90x90 and centred under the finger, so sheep1 is grabbed at its home (310,
		// 30) plus 45. A drop off every silhouette sends it back there.
		Host.drag(act, 355, 75, 200, 250); // sheep1 onto the grass: home
		assertAt(act, "sheep1", 310, 30);
		// The finger at the silhouette's centre, (460+45, 350+45), snaps sheep2 to the
		// silhouette's corner.
		Host.drag(act, 655, 75, 505, 395); // sheep2 onto the silhouette
		assertAt(act, "sheep2", 460, 350);
		// The unplaced sheep1 is the spare that must end hidden.
		finale(act, R.raw.oneaudio, "sheep1");
		assertNotSame("the umbrella scene follows", sheep, act.getEngine().getScene());

		// umbrella1's home is (160, 30), grabbed at its centre.
		Host.drag(act, 205, 75, 355, 395); // umbrella1 onto the first silhouette: 1
		assertAt(act, "umbrella1", 310, 350);
		assertCount(act, 1);
		// A silhouette that is already filled rejects a second piece, which goes home.
		Host.drag(act, 405, 75, 355, 395); // umbrella2 onto the filled one: home
		assertAt(act, "umbrella2", 360, 30);
		Host.drag(act, 805, 75, 655, 395); // umbrella4 onto the second: 2, the finale
		assertAt(act, "umbrella4", 610, 350);
		finale(act, R.raw.two, "umbrella2", "umbrella3");
		assertStarted(act, NumberActivitySeven.class);
	}

	/**
	 * Fish (9) → seahorses (10) → the menu. Rejected seahorses 4..8 go back
	 * exactly to where they are built, and the spare seahorse 11 is hidden and untouchable.
	 */
	@Test
	public void levelSevenCountsFishThenSeahorsesThenOpensTheMenu() throws Exception {
		NumberActivitySeven act = Robolectric.buildActivity(NumberActivitySeven.class,
				new Intent(RuntimeEnvironment.getApplication(), NumberActivitySeven.class))
				.setup().get();
		Scene fish = act.getEngine().getScene();

		// Open water far from every silhouette sends fish1 home to (10, 30).
		Host.drag(act, 55, 75, 950, 250); // fish1 into open water: home
		assertAt(act, "fish1", 10, 30);
		for (int k = 0; k < 9; k++) {
			// 55 + 100k is the centre of fish piece k; the drop is the centre of silhouette k. For
			// k = 2 that is (100+45+210, ...), no: grab (255, 75), drop (355, 445).
			Host.drag(act, 55 + 100 * k, 75, FISH[k][0] + 45, FISH[k][1] + 45);
			assertAt(act, "fish" + (k + 1), FISH[k][0], FISH[k][1]);
			// The ninth fish says its number through the finale instead.
			if (k < 8)
				assertCount(act, k + 1);
		}
		finale(act, R.raw.nine, "fish10");
		assertNotSame("the seahorse scene follows", fish, act.getEngine().getScene());

		for (int k = 0; k < 10; k++) {
			// Silhouettes are 55x90, so +27.5 and +45 give their centre. For k = 0 the drop is
			// (77.5, 395).
			slide(act, SEAHORSE_HOME[k] + 35, 80, SEAHORSE[k][0] + 27.5f, SEAHORSE[k][1] + 45);
			assertAt(act, "seaHorse" + (k + 1), SEAHORSE[k][0], SEAHORSE[k][1]);
			// Runs only once seahorse 1 fills its silhouette; (77.5, 395) is that silhouette's
			// centre.
			for (int j = 3; k == 0 && j < 8; j++) { // seahorses 4..8 onto the filled one: home
				slide(act, SEAHORSE_HOME[j] + 35, 80, 77.5f, 395);
				assertAt(act, "seaHorse" + (j + 1), SEAHORSE_HOME[j], 30);
			}
			// The tenth seahorse is checked by the finale.
			if (k < 9)
				assertCount(act, k + 1);
		}
		finale(act, R.raw.ten, "seaHorse11");
		assertStarted(act, Menuscreen.class);
	}

	/** Back on either level opens the menu and ends the level. */
	@Test
	public void backOpensTheMenu() {
		for (Class<? extends Activity> level : Arrays.asList(NumberActivityOne.class,
				NumberActivitySeven.class)) {
			Activity act = Robolectric.buildActivity(level,
					new Intent(RuntimeEnvironment.getApplication(), level)).setup().get();
			act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(level.getSimpleName(), Menuscreen.class.getName(),
					next.getComponent().getClassName());
			assertTrue(level.getSimpleName(), act.isFinishing());
		}
	}

	/**
	 * The last silhouette was just filled: the numeral is said after the 0.5 s pulse, the
	 * celebration plays when it ends, the spares are hidden and untouchable at 3.3 s, and the clock
	 * is left past the 4 s wait that follows the celebration.
	 */
	private static void finale(SimpleBaseGameActivity act, int numeral, String... spares)
			throws Exception {
		// 520 ms is just past the 0.5 s pulse.
		Host.advance(520);
		assertEquals("the numeral is said", numeral, playing(act, "player"));
		// 1120 ms in all: past the numeral's 500 ms clip, so the celebration is playing.
		Host.advance(600);
		assertEquals("whistle", R.raw.whistle, playing(act, "whistle"));
		assertEquals("praise", R.raw.excellent, playing(act, "encourage"));
		// 3420 ms in all: past the 3.3 s mark where spares are hidden.
		Host.advance(2300);
		for (String name : spares) {
			Number spare = (Number) Host.field(act, name);
			float x = spare.getX(), y = spare.getY();
			assertFalse(name + " hidden", spare.isVisible());
			// A touch at the spare's centre, then a 10-unit move. A spare that still took touches
			// would follow the move and change its x.
			Host.touch(act, TouchEvent.ACTION_DOWN, x + 35, y + 45);
			Host.touch(act, TouchEvent.ACTION_MOVE, x + 45, y + 55);
			assertEquals(name + " untouchable", x, spare.getX(), 0);
			Host.touch(act, TouchEvent.ACTION_UP, x + 45, y + 55);
		}
		// 5220 ms in all, so the next scene or activity has been reached.
		Host.advance(1800);
	}

	/** The count so far is said after the 0.5 s pulse. */
	private static void assertCount(SimpleBaseGameActivity act, int count) throws Exception {
		Host.advance(520);
		assertEquals("count " + count + " said", SAID[count - 1], playing(act, "player"));
	}

	private static void assertStarted(Activity act, Class<?> next) {
		assertEquals(next.getName(), shadowOf(act).getNextStartedActivityForResult().intent
				.getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	private static void assertAt(Activity act, String name, float x, float y) throws Exception {
		Number piece = (Number) Host.field(act, name);
		assertEquals(name + " x", x, piece.getX(), 0.01);
		assertEquals(name + " y", y, piece.getY(), 0.01);
	}

	/** The clip a player field is playing, or -1. */
	private static int playing(Activity act, String name) throws Exception {
		MediaPlayer player = (MediaPlayer) Host.field(act, name);
		// -1 when the field is null or its player is not playing.
		return player != null && player.isPlaying() ? shadowOf(player).getSourceResId() : -1;
	}

	/**
	 * A finger drag in 20-unit steps, down then across: the seahorse scene does not bind a piece
	 * to the finger, so a piece follows only moves that stay on it.
	 */
	private static void slide(SimpleBaseGameActivity act, float x, float y, float toX, float toY) {
		Host.touch(act, TouchEvent.ACTION_DOWN, x, y);
		// Only moves downward. The last y sent is below toY, and the final move below sends the
		// target itself.
		for (; y < toY; y = Math.min(toY, y + 20))
			Host.touch(act, TouchEvent.ACTION_MOVE, x, y);
		// min/max clamp to toX, so the loop ends exactly there in either direction.
		for (; x != toX; x = x < toX ? Math.min(toX, x + 20) : Math.max(toX, x - 20))
			Host.touch(act, TouchEvent.ACTION_MOVE, x, toY);
		// Neither loop sends (toX, toY) itself, so this move is what lands the piece on the
		// target.
		Host.touch(act, TouchEvent.ACTION_MOVE, toX, toY);
		Host.touch(act, TouchEvent.ACTION_UP, toX, toY);
	}

}
