/*
 * Runs a number screen with three animated pig images: it plays a spoken clip when it opens and
 * lets taps replay that clip followed by a pig sound while the pigs animate, or open another
 * number screen. threeplayer and pigaudio are created as a pair by initializeAudio. Each replay
 * handler stops, releases and nulls both players before creating a new pair. Navigation taps and
 * the back key release both players through releaseAudio, which also finishes the screen, and
 * onDestroy releases whatever is left.
 */
package com.torvoto.android.number.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TwoActivity extends Activity {

	RelativeLayout contentlayout;
	ImageView pig1, pig2, pig3, tthree, three, tone, ttwo, tfour, tfive, tsix,
			tseven, teight, tnine, tten;
	/**
	 * threeplayer plays the spoken clip and pigaudio the pig sound; each is null once it has been
	 * released.
	 */
	MediaPlayer threeplayer, pigaudio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two);
		initializeAudio();
		// The clip starts right after creation because MediaPlayer.create returns a prepared
		// player.
		threeplayer.start();
		contentlayout = (RelativeLayout) findViewById(R.id.contentlayout);
		pig1 = (ImageView) findViewById(R.id.pig1);
		pig2 = (ImageView) findViewById(R.id.pig2);
		pig3 = (ImageView) findViewById(R.id.pig3);
		tone = (ImageView) findViewById(R.id.tone);
		ttwo = (ImageView) findViewById(R.id.ttwo);
		three = (ImageView) findViewById(R.id.wordthree);
		tthree = (ImageView) findViewById(R.id.tthree);
		tfour = (ImageView) findViewById(R.id.tfour);
		tfive = (ImageView) findViewById(R.id.tfive);
		tsix = (ImageView) findViewById(R.id.tsix);
		tseven = (ImageView) findViewById(R.id.tseven);
		teight = (ImageView) findViewById(R.id.teight);
		tnine = (ImageView) findViewById(R.id.tnine);
		tten = (ImageView) findViewById(R.id.tten);

		// Each pig's AnimationDrawable is read back once and kept in a final local, so the tap
		// handlers can stop and restart it without looking it up again.
		pig1.setBackgroundResource(R.drawable.anipig);
		final AnimationDrawable anipig1 = (AnimationDrawable) pig1.getBackground();
		pig2.setBackgroundResource(R.drawable.anipig);
		final AnimationDrawable anipig2 = (AnimationDrawable) pig2.getBackground();
		pig3.setBackgroundResource(R.drawable.anipig);
		final AnimationDrawable anipig3 = (AnimationDrawable) pig3.getBackground();
		// A tap on the background replays the spoken clip, chains the pig sound after it and
		// restarts all three pig animations.
		contentlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Any exception inside the handler is printed and ignored, so a failure skips the
				// remaining steps of this tap instead of ending the app.
				try {
					// Each animation is stopped before it is restarted below, because start has no
					// effect on an animation that is running; this order makes every tap replay it
					// from the first frame.
					pig1.clearAnimation();
					anipig1.stop();
					pig2.clearAnimation();
					anipig2.stop();
					pig3.clearAnimation();
					anipig3.stop();

					// The old pair must be released before initializeAudio overwrites the fields,
					// or the old players would keep playing and hold their resources.
					if (threeplayer != null) {
						threeplayer.stop();
						threeplayer.release();
						threeplayer = null;
					}
					if (pigaudio != null) {
						pigaudio.stop();
						pigaudio.release();
						pigaudio = null;
					}
					initializeAudio();
					threeplayer.start();
					// The pig sound starts only when the spoken clip finishes, so the two do not
					// overlap.
					threeplayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							pigaudio.start();
						}
					});
					anipig1.start();
					anipig2.start();
					anipig3.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Tapping the word replays only the spoken number; the pig sound stops and the animations
		// are left as they are.
		three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				if (pigaudio != null) {
					pigaudio.stop();
					pigaudio.release();
					pigaudio = null;
				}
				initializeAudio();
				threeplayer.start();
			}
		});

		// The tthree image does the same as a tap on the background.
		tthree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					pig1.clearAnimation();
					anipig1.stop();
					pig2.clearAnimation();
					anipig2.stop();
					pig3.clearAnimation();
					anipig3.stop();

					if (threeplayer != null) {
						threeplayer.stop();
						threeplayer.release();
						threeplayer = null;
					}
					if (pigaudio != null) {
						pigaudio.stop();
						pigaudio.release();
						pigaudio = null;
					}
					initializeAudio();
					threeplayer.start();
					threeplayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							pigaudio.start();
						}
					});
					anipig1.start();
					anipig2.start();
					anipig3.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Each navigation tap stops the spoken clip, lets releaseAudio free both players and
		// finish this screen, sets a fade transition, then starts the chosen screen.
		tone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, One.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});

		ttwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Two.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tfour.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Four.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tfive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Five.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tsix.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Six.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tseven.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Seven.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		teight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Eight.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tnine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(TwoActivity.this, Nineth.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tten.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
					threeplayer = null;
				}
				releaseAudio();
				// This button opens the Ten screen.
				Intent i = new Intent(TwoActivity.this, Ten.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});

	}

	/**
	 * Releases both players without stopping them and then finishes the activity, so each caller
	 * leaves this screen.
	 */
	private void releaseAudio() {
		if (threeplayer != null) {
			threeplayer.release();
			threeplayer = null;
		}
		if (pigaudio != null) {
			pigaudio.release();
			 pigaudio = null;
		}
		finish();
	}

	/**
	 * Releases both players like releaseAudio but does not finish the activity.
	 */
	private void releaseAudio1() {
		if (threeplayer != null) {
			threeplayer.release();
			threeplayer = null;
		}
		if (pigaudio != null) {
			pigaudio.release();
			 pigaudio = null;
		}
	}

	/**
	 * Replaces both fields with newly prepared players; any pair already held must be released
	 * first.
	 */
	private void initializeAudio() {
		threeplayer = MediaPlayer.create(this, R.raw.three);
		pigaudio = MediaPlayer.create(this, R.raw.pig);
	}

	/**
	 * onPause and onStop only defer to the superclass and leave the players alone.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The players are kept while the screen lives, so they are released when it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// releaseAudio1 is used here rather than releaseAudio because the activity is already
		// being destroyed and needs no finish call.
		releaseAudio1();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the menu screen after releasing the audio and finishing; the superclass still
		// receives the key afterwards, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(TwoActivity.this, Menuscreen.class);
			releaseAudio();
			startActivity(in);
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();
		}
		return super.onKeyDown(keyCode, event);
	}

}
