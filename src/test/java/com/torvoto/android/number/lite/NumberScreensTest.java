package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * The ten number screens: One, Two and Four on the engine, the others plain layouts. What a
 * screen says is read from its MediaPlayer fields (every clip lasts 500 ms here).
 */
@RunWith(RobolectricTestRunner.class)
public class NumberScreensTest {

	/**
	 * Entry i is the screen for number i + 1, and WORDS, ANIMALS, WORD_VIEWS and TILES are indexed
	 * the same way, so their orders must stay in step.
	 */
	private static final Class<?>[] SCREENS = { One.class, Two.class, TwoActivity.class,
			Four.class, Five.class, Six.class, Seven.class, Eight.class, Nineth.class, Ten.class };
	private static final int[] WORDS = { R.raw.oneaudio, R.raw.two, R.raw.three, R.raw.four,
			R.raw.five, R.raw.six, R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten };
	private static final int[] ANIMALS = { R.raw.housemusic, R.raw.elephantmusic, R.raw.pig,
			R.raw.fish, R.raw.frog, R.raw.spider, R.raw.flower, R.raw.ducks, R.raw.ladybug,
			R.raw.candle };
	/** The word view of the layout screens; the engine screens have a word sprite instead. */
	private static final int[] WORD_VIEWS = { 0, 0, R.id.wordthree, 0, R.id.wordfive,
			R.id.wordsix, R.id.wordseven, R.id.wordeight, R.id.wordnine, R.id.wordten };
	/**
	 * Only the layout screens use these ids; on the engine screens a tile is tapped by camera
	 * point instead.
	 */
	private static final int[] TILES = { R.id.tone, R.id.ttwo, R.id.tthree, R.id.tfour,
			R.id.tfive, R.id.tsix, R.id.tseven, R.id.teight, R.id.tnine, R.id.tten };

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Host.setUpMedia();
	}

	/** The screen's MediaPlayer fields whose player is playing. */
	private static List<MediaPlayer> playing(Activity screen) throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// getDeclaredFields sees only fields of the screen's own class, so players held in
		// inherited fields are not counted.
		for (Field field : screen.getClass().getDeclaredFields()) {
			if (field.getType() == MediaPlayer.class) {
				// Needed for private fields; without it get throws IllegalAccessException.
				field.setAccessible(true);
				MediaPlayer player = (MediaPlayer) field.get(screen);
				// Unset fields and players that are prepared, paused or ended do not count as
				// saying anything.
				if (player != null && shadowOf(player).getState() == State.STARTED) {
					players.add(player);
				}
			}
		}
		return players;
	}

	/** The clips that the screen is playing. */
	private static List<Integer> says(Activity screen) throws Exception {
		List<Integer> clips = new ArrayList<>();
		for (MediaPlayer player : playing(screen)) {
			clips.add(shadowOf(player).getSourceResId());
		}
		return clips;
	}

	/** A tap on the view (layout screens) or at camera point (x, y) (engine screens). */
	private static void tap(Activity screen, int view, float x, float y) {
		// Engine screens use only x and y. Layout screens use only the view, which must be in the
		// layout, or findViewById gives null.
		if (screen instanceof SimpleBaseGameActivity) {
			Host.tap((SimpleBaseGameActivity) screen, x, y);
		} else {
			screen.findViewById(view).performClick();
		}
	}

	@Test
	public void eachNumberScreenSaysItsWordAndItsTileRowOpensTheNext() throws Exception {
		Activity menu = Robolectric.buildActivity(Menuscreen.class).setup().get();
		menu.findViewById(R.id.numbers).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = Host.start(next);
			assertSame(SCREENS[i], screen.getClass());
			// Only the word plays on arrival; any other started player makes the list longer and
			// fails.
			assertEquals(Arrays.asList(WORDS[i]), says(screen));
			// Wraps to 0 after Ten, so Ten's tile row leads back to One.
			int n = (i + 1) % SCREENS.length;
			// Camera x is 8 + 100 n + 45. For example, n = 1 gives 153 (One to Two), and n = 4
			// gives 453 (Four to Five).
			tap(screen, TILES[n], 8 + 100 * n + 45, 50);
			// Each call takes the oldest started intent not yet taken, so this is the one the tap
			// opened.
			next = shadowOf(app).getNextStartedActivity();
			assertTrue(screen.isFinishing());
		}
		// The last intent comes from Ten's tap on tile 0.
		assertEquals(One.class.getName(), next.getComponent().getClassName());
	}

	/** Ten's background tap: when the word ends, the players it replaces are released. */
	@Test
	public void tensReplayReleasesThePlayersItReplacesWhenTheWordEnds() throws Exception {
		Activity ten = Host.start(new Intent(app, Ten.class));
		ten.findViewById(R.id.contentlayout).performClick();
		// Read after the tap, so these are the fields as the replay leaves them.
		MediaPlayer word = Host.field(ten, "tenplayer");
		MediaPlayer candle = Host.field(ten, "candlemusic");
		// 600 ms passes the end of the 500 ms word clip.
		Host.advance(600);
		assertEquals(State.END, shadowOf(word).getState());
		assertEquals(State.END, shadowOf(candle).getState());
	}

	/**
	 * A full replay says the word, then the animal; a tap on the word then stops and releases that
	 * animal player and says the word alone.
	 */
	@Test
	public void fullReplaySaysWordThenAnimalAndTheWordStopsTheAnimal() throws Exception {
		// Frames come at their vsync times, so the view animations of Six and Eight do not run
		// the clock past the 500 ms clips.
		ShadowChoreographer.setPaused(true);
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = Host.start(new Intent(app, SCREENS[i]));
			// Lets the clip that plays on arrival end before the replay tap.
			Host.advance(600);
			// On engine screens, camera point (500, 540) is a background point.
			tap(screen, R.id.contentlayout, 500, 540);
			assertEquals(SCREENS[i].getSimpleName(), Arrays.asList(WORDS[i]), says(screen));
			// The word ends within these 600 ms and the animal clip starts.
			Host.advance(600);
			// Kept before the word tap, since the tap may replace the screen's fields.
			List<MediaPlayer> animal = playing(screen);
			assertEquals(SCREENS[i].getSimpleName(), Arrays.asList(ANIMALS[i]), says(screen));
			// Engine screens tap the word sprite at y 110, x 710 on One and x 410 on Two and Four;
			// layout screens use WORD_VIEWS.
			tap(screen, WORD_VIEWS[i], screen instanceof One ? 710 : 410, 110);
			assertEquals(SCREENS[i].getSimpleName(), State.END, shadowOf(animal.get(0)).getState());
			assertEquals(SCREENS[i].getSimpleName(), Arrays.asList(WORDS[i]), says(screen));
		}
	}

	/** Five's own tile restarts frog 5 with the others on a second replay. */
	@Test
	public void fivesTileReplayRestartsFrogFive() throws Exception {
		Activity five = Host.start(new Intent(app, Five.class));
		AnimationDrawable frog5 = (AnimationDrawable) five.findViewById(R.id.frog5).getBackground();
		five.findViewById(R.id.tfive).performClick();
		// 400 ms is enough to leave frame 0 of the running animation.
		Host.advance(400);
		assertNotSame(frog5.getFrame(0), frog5.getCurrent());
		// The second tap must rewind to frame 0 and keep the animation running.
		five.findViewById(R.id.tfive).performClick();
		assertTrue(frog5.isRunning());
		assertSame(frog5.getFrame(0), frog5.getCurrent());
	}

	/** One tap on a tile of One, Two or Four starts one screen. */
	@Test
	public void tileTapOnTheEngineScreensStartsOneScreen() throws Exception {
		for (Class<?> type : new Class<?>[] { One.class, Two.class, Four.class }) {
			SimpleBaseGameActivity screen = Host.start(new Intent(app, type));
			// x 253 lies in tile 2, which is TwoActivity's, as in SCREENS.
			Host.tap(screen, 8 + 100 * 2 + 45, 50);
			assertEquals(type.getSimpleName(), TwoActivity.class.getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			// Null means the one tap started exactly one screen.
			assertNull(type.getSimpleName(), shadowOf(app).getNextStartedActivity());
		}
	}

	/** A drag on One's one adds one fire burst; a replay frees the spare player. */
	@Test
	public void onesDragAddsOneBurstAndItsReplayFreesTheSparePlayer() throws Exception {
		One one = Host.start(new Intent(app, One.class));
		int bursts = Host.children(one.getEngine().getScene()).size();
		// Kept before the drag, because the drag may replace the field.
		MediaPlayer spare = one.foneplayer;
		Host.drag(one, 50, 50, 60, 60);
		assertEquals(bursts + 1, Host.children(one.getEngine().getScene()).size());
		assertEquals(State.END, shadowOf(spare).getState());
	}

	/** When Two's word ends after an elephant or background tap, the old pair is freed. */
	@Test
	public void twosWordEndFreesThePairItReplaces() throws Exception {
		Two two = Host.start(new Intent(app, Two.class));
		// (150, 350) is on the elephant and (500, 540) is background; fields are read after each
		// tap.
		for (float[] at : new float[][] { { 150, 350 }, { 500, 540 } }) {
			Host.tap(two, at[0], at[1]);
			MediaPlayer word = two.twoplayer;
			MediaPlayer elephant = two.elephantaudio;
			Host.advance(600);
			assertEquals(State.END, shadowOf(word).getState());
			assertEquals(State.END, shadowOf(elephant).getState());
		}
	}

	/** 13 s after each tap on Two's elephant, both of its splashes stop spawning. */
	@Test
	public void twosSplashesAllStopAfterThirteenSeconds() throws Exception {
		Two two = Host.start(new Intent(app, Two.class));
		Host.tap(two, 150, 350);
		// The second tap is 1000 ms after the first, so the 13000 ms below end 13 s after it and
		// 14 s after the first.
		Host.advance(1000);
		Host.tap(two, 150, 350);
		Host.advance(13000);
		int stopped = 0;
		for (Entity child : Host.children(two.getEngine().getScene())) {
			if (child instanceof SpriteParticleSystem) {
				// Read by field name through reflection, so renaming it in the particle system
				// breaks this test.
				assertFalse(Host.<Boolean>field(child, "mParticlesSpawnEnabled"));
				stopped++;
			}
		}
		// Two splashes for each of the two taps.
		assertEquals(4, stopped);
	}

	/** Destroying a number screen releases every player that it holds. */
	@Test
	public void destroyingAScreenReleasesItsPlayers() throws Exception {
		// Paused for the same reason as in the replay test: view animations must not run the
		// clock.
		ShadowChoreographer.setPaused(true);
		for (Class<?> screenClass : SCREENS) {
			Class<? extends Activity> type = screenClass.asSubclass(Activity.class);
			// setup runs create, start and resume, so players made at any of these steps are set.
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
			List<MediaPlayer> players = new ArrayList<>();
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				// Collected before destroy, which may clear the fields. Players still unset here
				// are not checked.
				if (field.getType() == MediaPlayer.class && field.get(screen.get()) != null) {
					players.add((MediaPlayer) field.get(screen.get()));
				}
			}
			// The lifecycle order Android uses when a screen goes away.
			screen.pause().stop().destroy();
			for (MediaPlayer player : players) {
				assertEquals(type.getSimpleName(), State.END, shadowOf(player).getState());
			}
		}
	}
}
