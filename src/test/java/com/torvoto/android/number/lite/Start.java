package com.torvoto.android.number.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the activity that the manifest names as launcher on the Robolectric host
 * (the phone here), lets the splash pass and prints which screen shows at each step. Not part of
 * the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Host.setUpMedia();
		Application app = RuntimeEnvironment.getApplication();
		// Null when the manifest names no launcher, and then the loop does not run.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// At most two screens: the launcher, then the one it starts once the splash has passed.
		for (int step = 1; step <= 2 && intent != null; step++) {
			Activity activity = Host.start(intent);
			System.out.println("step " + step + ": " + activity.getClass().getSimpleName()
					+ " shows");
			// 4 s of main looper clock for the splash to pass.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			// Null when nothing was started, which ends the loop.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}
}
