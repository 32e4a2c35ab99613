/*
 * Exercises the splash and menu screens: the splash is started with the package's launcher intent,
 * and the main-looper clock is advanced until it opens the menu. launch() builds that menu from
 * the intent the splash started, and most tests begin from it. Menu buttons are clicked, and each
 * test then reads the application's started-activity queue and whether the menu is finishing. The
 * rating flows share the "rating" preferences file, whose "ratingVal" entry decides whether back
 * shows the rating dialog. pressBack returns ShadowDialog's latest dialog, so a test can click its
 * buttons.
 */
package com.torvoto.android.number.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The splash and the menu, started from the launcher as the phone starts them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The rating paths must open exactly this string as the data of an ACTION_VIEW intent.
	 */
	private static final String STORE = "market://details?id=com.torvoto.android.number.lite";

	private final Application app = RuntimeEnvironment.getApplication();

	/** Launches the app and lets the splash pass; returns the menu that the splash opened. */
	private Menuscreen launch() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Frontscreen splash = Robolectric.buildActivity(Frontscreen.class, launcher).setup().get();
		// 4000 ms is when the splash opens the menu; the next test shows that nothing is started
		// at 3900 ms.
		Host.advance(4000);
		Intent menu = shadowOf(app).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		// The menu is built from the intent the splash started, so any extras it carries reach the
		// menu.
		return Robolectric.buildActivity(Menuscreen.class, menu).setup().get();
	}

	private static Dialog pressBack(Menuscreen menu) {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void splashShowsFourSecondsThenOpensTheMenu() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Frontscreen splash = Robolectric.buildActivity(Frontscreen.class, launcher).setup().get();
		Host.advance(3900);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		Host.advance(100);
		assertEquals(Menuscreen.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashHoldsTheMenuBackUntilItReturnsThenOpensItOnce() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<Frontscreen> splash = Robolectric.buildActivity(Frontscreen.class,
				launcher).setup();
		Host.advance(1000);
		// Paused and stopped 1000 ms in, the splash must not open the menu during the next 4000
		// ms.
		splash.pause().stop();
		Host.advance(4000);
		assertNull(shadowOf(app).getNextStartedActivity());
		// After restart and resume, a full further 4000 ms is waited, and the second read requires
		// the menu to be opened once, not once per start.
		splash.restart().resume();
		Host.advance(4000);
		assertEquals(Menuscreen.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull("started twice", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void eachMenuEntryOpensItsScreenAndClosesTheMenu() {
		// entries and screens are index-aligned, so R.id.match should open MatchOne.
		int[] entries = { R.id.counting, R.id.numbers, R.id.flashcard, R.id.count, R.id.match,
				R.id.help };
		Class<?>[] screens = { CountActivity.class, One.class, FlashCard.class,
				NumberActivityOne.class, MatchOne.class, NumberStones.class };
		for (int i = 0; i < entries.length; i++) {
			// A fresh launch is needed for each entry because every click finishes the menu.
			Menuscreen menu = launch();
			menu.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void ratingStarOpensFeedbackWhoseOkOpensTheStoreAndCancelCloses() {
		Menuscreen menu = launch();
		menu.findViewById(R.id.ratingstar).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		// Cancel must hide the dialog and start nothing.
		feedback.findViewById(R.id.cancel).performClick();
		assertFalse(feedback.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());

		menu.findViewById(R.id.ratingstar).performClick();
		feedback = ShadowDialog.getLatestDialog();
		assertTrue(feedback.isShowing());
		feedback.findViewById(R.id.ok).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		assertFalse(feedback.isShowing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void withoutAStoreAppRatingStillClosesTheDialogAndTheMenu() {
		Menuscreen menu = launch();
		// With checkActivities(true), starting an intent that no activity resolves throws, as when
		// no store app is present; OK must still hide the dialog, and rate-now must still finish
		// the menu.
		shadowOf(app).checkActivities(true);
		menu.findViewById(R.id.ratingstar).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		feedback.findViewById(R.id.ok).performClick();
		assertFalse(feedback.isShowing());
		pressBack(menu).findViewById(R.id.ratenow).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backAsksForARatingUntilOneIsStoredThenClosesTheApp() {
		// This is the same preferences file the menu writes, read directly to see what each button
		// stored.
		SharedPreferences rating = app.getSharedPreferences("rating", Application.MODE_PRIVATE);

		Menuscreen menu = launch();
		// Later finishes the menu without storing a rating or opening the store.
		pressBack(menu).findViewById(R.id.later).performClick();
		assertTrue(menu.isFinishing());
		assertFalse(rating.contains("ratingVal"));
		assertNull(shadowOf(app).getNextStartedActivity());

		menu = launch();
		pressBack(menu).findViewById(R.id.ratenow).performClick();
		assertEquals(1, rating.getInt("ratingVal", 0));
		assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(menu.isFinishing());

		// The stored rating is cleared so that the next back press asks again.
		rating.edit().clear().commit();
		menu = launch();
		Dialog asked = pressBack(menu);
		assertTrue(asked.isShowing());
		// No-thanks stores 1 as rate-now does, but opens nothing.
		asked.findViewById(R.id.nothanks).performClick();
		assertEquals(1, rating.getInt("ratingVal", 0));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(menu.isFinishing());

		menu = launch();
		// Once a rating is stored, back shows no new dialog: the latest dialog is still the
		// earlier one, and the menu finishes at once.
		assertSame(asked, pressBack(menu));
		assertTrue(menu.isFinishing());
	}
}
