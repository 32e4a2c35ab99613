/*
 * Main menu: six image views each open another activity, and a star plays a frame animation and
 * opens a feedback dialog linking to the store listing. The back key reads the int ratingVal from
 * the "rating" SharedPreferences. At 0 it shows a managed rating dialog; otherwise it closes the
 * menu and its affinity. In that dialog, "rate now" and "no thanks" store 1 so the prompt stops
 * appearing, while "later" leaves the value unchanged.
 */
package com.torvoto.android.number.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Menuscreen extends Activity {

	ImageView counting;
	ImageView number;
	ImageView flashcard;
	ImageView count;
	ImageView matchnum;
	ImageView help;
	ImageView ratingStar;
	/**
	 * Shared by onCreateDialog's listeners and onKeyDown; both assign sp before any listener uses
	 * it.
	 */
	SharedPreferences sp = null;
	SharedPreferences.Editor editor = null;
	/**
	 * Passed to showDialog and removeDialog; onCreateDialog builds a dialog only for this id and
	 * returns null for any other.
	 */
	public static final int DIALOG_ID = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuscreen);

		number = (ImageView) findViewById(R.id.numbers);
		flashcard = (ImageView) findViewById(R.id.flashcard);
		matchnum = (ImageView) findViewById(R.id.match);
		count = (ImageView) findViewById(R.id.count);
		help = (ImageView) findViewById(R.id.help);
		counting = (ImageView) findViewById(R.id.counting);
		ratingStar = (ImageView) this.findViewById(R.id.ratingstar);

		counting.setOnClickListener(mCounting_Listener);
		// Posting delays the work until after onCreate returns, so the frame animation starts once
		// the view is attached rather than during setup.
		ratingStar.post(new Runnable() {

			@Override
			public void run() {
				ratingStar.setBackgroundResource(R.drawable.anistar);
				// Get the background, which has been compiled to an
				// AnimationDrawable object.
				AnimationDrawable frameAnimation = (AnimationDrawable) ratingStar
						.getBackground();
				frameAnimation.stop();
				ratingStar.clearAnimation();
				frameAnimation.start();
			}
		});

		number.setOnClickListener(mNumbers_Listener);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ratingStar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A new dialog is built on each tap, and the text2 view from the layout gets the
				// feedback prompt.
				final Dialog helpDialog = new Dialog(v.getContext());
				helpDialog.getWindow();
				helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				helpDialog.setContentView(R.layout.help_addgeneralrem);
				helpDialog.setCancelable(true);

				TextView text2 = (TextView) helpDialog
						.findViewById(R.id.text2);
				text2.setText("Your feedback is very valuable to us to improve the app and provide you an excellent experience.Got a minute ?");

				ImageButton ok = (ImageButton) helpDialog.findViewById(R.id.ok);

				ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(final View v) {

						// A market: URI opens the store listing for this package when a store app
						// handles it.
						final Intent intent = new Intent(
								Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("market://details?id=com.torvoto.android.number.lite"));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No store app on this device: the dialog still closes.
						}
						helpDialog.dismiss();

					}

				});

				ImageView cancel = (ImageView) helpDialog
						.findViewById(R.id.cancel);
				cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						helpDialog.dismiss();
					}
				});

				helpDialog.show();

			}
		});

		flashcard.setOnClickListener(mFlashCard_Listener);

		count.setOnClickListener(mCount_Listener);
		matchnum.setOnClickListener(mMatch_Listener);

		help.setOnClickListener(mHelp_Listener);

	}

	/**
	 * Each navigation listener calls finish before startActivity, so the menu leaves the back
	 * stack, then replaces the default window animation with a fade.
	 */
	private OnClickListener mCounting_Listener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final Intent counting = new Intent(Menuscreen.this,
					CountActivity.class);
			finish();
			startActivity(counting);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		}

	};

	private OnClickListener mNumbers_Listener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final Intent i = new Intent(Menuscreen.this, One.class);
			finish();
			startActivity(i);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		}

	};

	private OnClickListener mFlashCard_Listener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final Intent flash = new Intent(Menuscreen.this, FlashCard.class);
			finish();
			startActivity(flash);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}

	};

	private OnClickListener mCount_Listener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final Intent intent = new Intent(Menuscreen.this,
					NumberActivityOne.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}

	};

	private OnClickListener mMatch_Listener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final Intent match = new Intent(Menuscreen.this, MatchOne.class);
			finish();
			startActivity(match);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		}

	};

	private OnClickListener mHelp_Listener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			final Intent intent = new Intent(Menuscreen.this,
					NumberStones.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);

		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog helpDialog = null;
		// Managed dialog: the activity calls this once per id and reuses the result for later
		// showDialog calls, so each button calls removeDialog to drop the cached one.
		switch (id) {
		case DIALOG_ID:
			helpDialog = new Dialog(Menuscreen.this);
			helpDialog.getWindow();
			helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			helpDialog.setContentView(R.layout.ratingdialog);
			helpDialog.setCancelable(true);
			sp = getSharedPreferences("rating", MODE_PRIVATE);
			int ratingVal = 0;
			if (sp.contains("ratingVal")) {
				ratingVal = sp.getInt("ratingVal", ratingVal);
			}

			ImageView ratenow;
			ratenow = (ImageView) helpDialog.findViewById(R.id.ratenow);

			// This later call overrides setCancelable(true) above, so back cannot dismiss the
			// prompt and only its three buttons close it.
			helpDialog.setCancelable(false);

			ratenow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					removeDialog(DIALOG_ID);

					// commit writes synchronously, so the stored 1 is saved before the store opens
					// and the menu finishes.
					editor = sp.edit();
					editor.putInt("ratingVal", 1);
					editor.commit();
					final Intent intent = new Intent(
							Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("market://details?id=com.torvoto.android.number.lite"));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No store app on this device: the menu still closes.
					}

					Menuscreen.this.finish();

				}
			});

			ImageView later = (ImageView) helpDialog.findViewById(R.id.later);
			later.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Later leaves ratingVal as it was, so the next back press from a new menu
					// asks again.
					removeDialog(DIALOG_ID);
					Menuscreen.this.finish();

				}
			});

			ImageView nothanks = (ImageView) helpDialog
					.findViewById(R.id.nothanks);
			nothanks.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					removeDialog(DIALOG_ID);
					// No thanks also stores 1, ending the prompt without opening the store.
					editor = sp.edit();
					editor.putInt("ratingVal", 1);
					editor.commit();
					Menuscreen.this.finish();

				}
			});

			break;
		default:
			break;

		}
		return helpDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode,
			android.view.KeyEvent event) {

		// Starts at 0 so a missing key counts as not yet rated. Example: on first use the key is
		// absent, ratingVal stays 0 and back shows the prompt; after rate now or no thanks it
		// reads 1 and back closes the menu.
		int ratingVal = 0;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			sp = getSharedPreferences("rating", MODE_PRIVATE);
			if (sp.contains("ratingVal")) {
				ratingVal = sp.getInt("ratingVal", ratingVal);
			}

			Log.d("val", ratingVal + "");

			if ((ratingVal == 0)) {
				showDialog(DIALOG_ID);

			} else {
				finish();
				// finishAffinity also closes the activities below this one in the task that share
				// its affinity.
				finishAffinity();

			}
		}
		// Home closes the same way without checking ratingVal, so the prompt is never shown for
		// it.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			finishAffinity();
		}
		return super.onKeyDown(keyCode, event);

	}

}
