/*
 * Shows the frontscreen layout as a splash, then opens Menuscreen after SPLASH_DISPLAY_LENGTH
 * milliseconds, or opens Number at once when the isSplashEnabled preference is false. Because the
 * wait is posted in onResume and cancelled in onPause, leaving and returning starts the full wait
 * over.
 */
package com.torvoto.android.number.lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

public class Frontscreen extends Activity {

	/**
	 * 4000 ms, so the splash stays up for four seconds.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 4000;

	/** Posts the delayed start of the menu; onPause removes it, and onResume posts it again. */
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.frontscreen);

	}

	@Override
	protected void onResume() {

		super.onResume();
		// A missing key counts as true, so the splash is shown unless the preference was set to
		// false.
		final boolean isSplashEnabled = PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean("isSplashEnabled",
						true);
		if (isSplashEnabled) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					/* Create an Intent that will start the Menu-Activity. */

					Frontscreen.this.finish();
					// The splash finishes before the menu starts, so back from the menu does not
					// show it again.
					Intent mainIntent = new Intent(Frontscreen.this,
							Menuscreen.class);
					Frontscreen.this.startActivity(mainIntent);

				}
			}, SPLASH_DISPLAY_LENGTH);

		}

		else {
			finish();
			/* Skip the splash delay and start the Number activity */
			Intent mainIntent = new Intent(this, Number.class);
			this.startActivity(mainIntent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// A null token removes every pending callback and message, including the delayed menu
		// start.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onStop() {

		super.onStop();

	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean retval = true;

		// Back sends the whole task to the background and finishes the splash, returning true so
		// the key counts as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			super.onStop();
			finish();
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				finish();
				onStop();
			}
		}

		else
			retval = super.onKeyDown(keyCode, event);

		return retval;

	}

}
