/*
 * Runs the number ten screen: it plays a spoken clip when it opens, loads a full-screen ad, and
 * lets taps replay the sound with a candle animation or open another number screen. Two
 * MediaPlayer fields hold the spoken clip and the candle sound, and initializeAudio always creates
 * them together. Every replay handler therefore stops, releases and nulls any existing player
 * before asking for a fresh pair. Navigation taps and the back key release both players and finish
 * this screen, and onDestroy releases whatever is left.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ten extends Activity {
	RelativeLayout contentlayout;
	ImageView candle, teone, tetwo, tethree, tefour, tefive, tesix, teseven,
			teeight, tenine, teten, ten;
	/**
	 * tenplayer plays the spoken number and candlemusic the candle sound; a field is null once its
	 * player has been released, which is why each handler checks for null before stopping.
	 */
	MediaPlayer tenplayer, candlemusic;
	int ival = 0;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle saved) {
		super.onCreate(saved);
		setContentView(R.layout.ten);
		initializeAudio();
		// MediaPlayer.create hands back a player that is already prepared, so start can follow
		// with no prepare step.
		tenplayer.start();
		// The ad is requested once per creation of this screen.
		adViewInterstial();
		candle = (ImageView) findViewById(R.id.candle);
		teone = (ImageView) findViewById(R.id.tone);
		tetwo = (ImageView) findViewById(R.id.ttwo);
		tethree = (ImageView) findViewById(R.id.tthree);
		tefour = (ImageView) findViewById(R.id.tfour);
		tefive = (ImageView) findViewById(R.id.tfive);
		tesix = (ImageView) findViewById(R.id.tsix);
		teseven = (ImageView) findViewById(R.id.tseven);
		teeight = (ImageView) findViewById(R.id.teight);
		tenine = (ImageView) findViewById(R.id.tnine);
		teten = (ImageView) findViewById(R.id.tten);
		ten = (ImageView) findViewById(R.id.wordten);

		contentlayout = (RelativeLayout) findViewById(R.id.contentlayout);
		// A tap on the background replays the spoken clip, then the candle sound, and restarts the
		// candle animation.
		contentlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// initializeAudio overwrites both fields, so without this release the old players
				// would keep playing and holding resources with nothing left pointing at them.
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				if (candlemusic != null) {
					candlemusic.stop();
					candlemusic.release();
					candlemusic = null;
				}
				initializeAudio();
				tenplayer.start();
				// The candle sound is chained to the end of the spoken clip, so the two never
				// overlap.
				tenplayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// initializeAudio here replaces tenplayer as well as candlemusic, so the
						// tenplayer that just finished and the unplayed candlemusic are released first.
						releaseAudio1();
						initializeAudio();
						candlemusic.start();
					}
				});

				// Setting the background and reading it back yields the AnimationDrawable; stop
				// comes before start because start does nothing on an animation that is already
				// running, and this order makes each tap replay it from the first frame.
				candle.setBackgroundResource(R.drawable.anicandle);
				final AnimationDrawable anicandle = (AnimationDrawable) candle
						.getBackground();
				candle.clearAnimation();
				anicandle.stop();
				anicandle.start();
			}

		});

		// Each navigation tap follows the same steps: stop the spoken clip, let releaseAudio free
		// both players and finish this screen, set a fade transition, then start the chosen
		// screen.
		teone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, One.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});

		tetwo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Two.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});

		tethree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				// This button opens TwoActivity.
				Intent i = new Intent(Ten.this, TwoActivity.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tefour.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Four.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tefive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Five.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tesix.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Six.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		teseven.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Seven.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		teeight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Eight.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});
		tenine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Ten.this, Nineth.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}

		});

		// A tap on the word replays only the spoken clip; the candle sound is released and not
		// restarted, and the animation is left as it is.
		ten.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				if (candlemusic != null) {
					candlemusic.stop();
					candlemusic.release();
					candlemusic = null;
				}
				initializeAudio();
				tenplayer.start();
			}
		});

		// Same replay as the background tap, except that on completion the candle sound from the
		// new pair starts directly.
		teten.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tenplayer != null) {
					tenplayer.stop();
					tenplayer.release();
					tenplayer = null;
				}
				if (candlemusic != null) {
					candlemusic.stop();
					candlemusic.release();
					candlemusic = null;
				}
				initializeAudio();
				tenplayer.start();
				tenplayer.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						candlemusic.start();
					}

				});

				candle.setBackgroundResource(R.drawable.anicandle);
				final AnimationDrawable anicandle = (AnimationDrawable) candle
						.getBackground();
				candle.clearAnimation();
				anicandle.stop();
				anicandle.start();
			}
		});
	}
	/**
	 * Builds an ad request tagged for child-directed treatment, with the emulator registered as a
	 * test device, and loads it. The listener shows the ad as soon as it reports loaded, so it
	 * appears over this screen with no user action. ival is set to 1 on each call.
	 */
	public void adViewInterstial() {
		ival = 1;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitial = new InterstitialAd(Ten.this);
				interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true)
			    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			    .build();
				interstitial.loadAd(adRequest);
				// Prepare an Interstitial Ad Listener
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
				});
			}
		});

	}
	/**
	 * Releases both players without stopping them first and then finishes the activity, so every
	 * caller leaves this screen.
	 */
	private void releaseAudio() {
		if (tenplayer != null) {
			tenplayer.release();
			tenplayer = null;
		}
		if (candlemusic != null) {
			candlemusic.release();
			candlemusic = null;
		}
		finish();
	}

	/**
	 * Releases both players like releaseAudio but leaves the activity running; it is used in the
	 * completion callback and in onDestroy.
	 */
	private void releaseAudio1() {
		if (tenplayer != null) {
			tenplayer.release();
			tenplayer = null;
		}
		if (candlemusic != null) {
			candlemusic.release();
			candlemusic = null;
		}
	}

	/**
	 * Replaces both fields with newly prepared players, so any pair already held must be released
	 * first, or it leaks.
	 */
	private void initializeAudio() {
		tenplayer = MediaPlayer.create(this, R.raw.ten);
		candlemusic = MediaPlayer.create(this, R.raw.candle);
	}

	/**
	 * onPause and onStop only defer to the superclass; neither pauses or releases the players.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Frees the players when the screen is destroyed, by whatever path.
		releaseAudio1();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the menu screen after releasing the audio and finishing; the call then still
		// goes to the superclass, so the default back handling runs too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(Ten.this, Menuscreen.class);
			releaseAudio();
			startActivity(in);
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();
		}
		return super.onKeyDown(keyCode, event);
	}
}
