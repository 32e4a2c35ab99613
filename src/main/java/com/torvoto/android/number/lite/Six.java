/*
 * Runs a screen that plays the raw sound six when it opens; tapping the background or the tsix
 * image replays it, starts the spider music when the word ends, and restarts the frame and tween
 * animations of six sprites. Each other number image releases both players and opens its own
 * activity, finishing this one. The two players live in fields that every handler releases and
 * nulls before initializeAudio replaces them, so at most one instance of each sound is alive. Back
 * opens Menuscreen, and onDestroy releases whatever players remain.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Six extends Activity {

	/**
	 * Ten number images; each one except tsix opens another activity, while tsix replays the word
	 * with music and animation.
	 */
	ImageView tone;
	ImageView ttwo;
	ImageView tthree;
	ImageView tfour;
	ImageView tfive;
	ImageView tsix;
	ImageView tseven;
	ImageView teight;
	ImageView tnine;
	ImageView tten;
	/**
	 * Spider sprites restarted on each replay; their numbering is shifted from the layout ids, so
	 * spider1 is bound to spidertwo and spider6 to spiderone.
	 */
	ImageView spider1;
	ImageView spider2;
	ImageView spider3;
	ImageView spider4;
	ImageView spider5;
	ImageView spider6;
	ImageView six;
	RelativeLayout contentlayout;
	/**
	 * sixplayer holds the spoken word and spidermusic the background track; initializeAudio
	 * replaces both together, and each is set to null once released, which every null check in
	 * this class relies on.
	 */
	MediaPlayer sixplayer;
	MediaPlayer spidermusic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.six);
		
		// Only the word plays on first display: no completion listener is attached yet, so the
		// music waits for a tap on the background or tsix. MediaPlayer.create returns null when it
		// cannot prepare a resource, so start() here requires the raw sound to load.
		initializeAudio();
		sixplayer.start();

		// Basic UI Assigning
		spider1 = (ImageView) findViewById(R.id.spidertwo);
		spider2 = (ImageView) findViewById(R.id.spiderthree);
		spider3 = (ImageView) findViewById(R.id.spiderfour);
		spider4 = (ImageView) findViewById(R.id.spiderfive);
		spider5 = (ImageView) findViewById(R.id.spidersix);
		spider6 = (ImageView) findViewById(R.id.spiderone);

		tone = (ImageView) findViewById(R.id.tone);
		ttwo = (ImageView) findViewById(R.id.ttwo);
		tthree = (ImageView) findViewById(R.id.tthree);
		tfour = (ImageView) findViewById(R.id.tfour);
		tfive = (ImageView) findViewById(R.id.tfive);
		six = (ImageView) findViewById(R.id.wordsix);
		tsix = (ImageView) findViewById(R.id.tsix);
		tseven = (ImageView) findViewById(R.id.tseven);
		teight = (ImageView) findViewById(R.id.teight);
		tnine = (ImageView) findViewById(R.id.tnine);
		tten = (ImageView) findViewById(R.id.tten);

		contentlayout = (RelativeLayout) findViewById(R.id.contentlayout);
		contentlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					
					// Stop, release and null both players before creating new ones, so a tap
					// during playback does not leave the earlier players holding audio resources.
					if (sixplayer != null) {
						sixplayer.stop();
						sixplayer.release();
						sixplayer = null;
					}
					if (spidermusic != null) {
						spidermusic.stop();
						spidermusic.release();
						spidermusic = null;
					}
					initializeAudio();
					sixplayer.start();
					// background music follows once the spoken number ends
					sixplayer.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// Reads the field when the word finishes, so it starts whichever music
							// player is current at that moment.
							spidermusic.start();

						}
					});
					// setBackgroundResource must come before getBackground; the cast requires the
					// drawable to be an animation list, and a failed cast lands in the catch
					// below, skipping the sprites after it.
					spider1.setBackgroundResource(R.drawable.spiderman1);
					AnimationDrawable aa = (AnimationDrawable) spider1
							.getBackground();
					Animation aaa = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anigrass);
					// Clearing the tween and stopping the frame animation first makes a repeat tap
					// restart both from the beginning, because AnimationDrawable.start does
					// nothing while the animation is already running.
					spider1.clearAnimation();
					aa.stop();
					aaa.start();
					spider1.startAnimation(aaa);
					aa.start();

					spider2.setBackgroundResource(R.drawable.spiderman2);
					AnimationDrawable bb = (AnimationDrawable) spider2
							.getBackground();
					Animation bbb = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp2);
					spider2.clearAnimation();
					bb.stop();
					bbb.start();
					spider2.startAnimation(bbb);
					bb.start();

					spider3.setBackgroundResource(R.drawable.spiderman3);
					AnimationDrawable cc = (AnimationDrawable) spider3
							.getBackground();
					Animation ccc = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp3);
					spider3.clearAnimation();
					cc.stop();
					ccc.start();
					spider3.startAnimation(ccc);
					cc.start();

					spider4.setBackgroundResource(R.drawable.spiderman4);
					AnimationDrawable dd = (AnimationDrawable) spider4
							.getBackground();
					Animation ddd = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp4);
					spider4.clearAnimation();
					dd.stop();
					ddd.start();
					spider4.startAnimation(ddd);
					dd.start();

					spider5.setBackgroundResource(R.drawable.spiderman5);
					AnimationDrawable ee = (AnimationDrawable) spider5
							.getBackground();
					Animation eee = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp5);
					spider5.clearAnimation();
					ee.stop();
					eee.start();
					spider5.startAnimation(eee);
					ee.start();

					// spider6 reuses the spiderman1 frames and anigrass motion given to spider1,
					// so the two move alike.
					spider6.setBackgroundResource(R.drawable.spiderman1);
					AnimationDrawable ff = (AnimationDrawable) spider6
							.getBackground();
					Animation fff = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anigrass);
					spider6.clearAnimation();
					ff.stop();
					fff.start();
					spider6.startAnimation(fff);
					ff.start();
				} catch (Exception e) {
					// Any exception, such as a null player or a failed cast, is printed and the
					// rest of this tap's setup is skipped.
					e.printStackTrace();
				}
			}
		});

		// Replays only the spoken word. The music stops; the animations are left as they are.
		six.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				if (spidermusic != null) {
					spidermusic.stop();
					spidermusic.release();
					spidermusic = null;
				}
				// A new music player is created, but with no completion listener set it stays
				// unstarted until a later tap on the background or tsix.
				initializeAudio();
				sixplayer.start();
			}
		});

		// Same sequence as the background tap: new players, the word, music once the word
		// completes, then all six sprite animations restarted.
		tsix.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					
					if (sixplayer != null) {
						sixplayer.stop();
						sixplayer.release();
						sixplayer = null;
					}
					if (spidermusic != null) {
						spidermusic.stop();
						spidermusic.release();
						spidermusic = null;
					}
					initializeAudio();
					sixplayer.start();
					sixplayer.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							spidermusic.start();

						}
					});
					spider1.setBackgroundResource(R.drawable.spiderman1);
					AnimationDrawable aa = (AnimationDrawable) spider1
							.getBackground();
					Animation aaa = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anigrass);
					spider1.clearAnimation();
					aa.stop();
					aaa.start();
					spider1.startAnimation(aaa);
					aa.start();

					spider2.setBackgroundResource(R.drawable.spiderman2);
					AnimationDrawable bb = (AnimationDrawable) spider2
							.getBackground();
					Animation bbb = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp2);
					spider2.clearAnimation();
					bb.stop();
					bbb.start();
					spider2.startAnimation(bbb);
					bb.start();

					spider3.setBackgroundResource(R.drawable.spiderman3);
					AnimationDrawable cc = (AnimationDrawable) spider3
							.getBackground();
					Animation ccc = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp3);
					spider3.clearAnimation();
					cc.stop();
					ccc.start();
					spider3.startAnimation(ccc);
					cc.start();

					spider4.setBackgroundResource(R.drawable.spiderman4);
					AnimationDrawable dd = (AnimationDrawable) spider4
							.getBackground();
					Animation ddd = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp4);
					spider4.clearAnimation();
					dd.stop();
					ddd.start();
					spider4.startAnimation(ddd);
					dd.start();

					spider5.setBackgroundResource(R.drawable.spiderman5);
					AnimationDrawable ee = (AnimationDrawable) spider5
							.getBackground();
					Animation eee = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anisp5);
					spider5.clearAnimation();
					ee.stop();
					eee.start();
					spider5.startAnimation(eee);
					ee.start();

					spider6.setBackgroundResource(R.drawable.spiderman1);
					AnimationDrawable ff = (AnimationDrawable) spider6
							.getBackground();
					Animation fff = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.anigrass);
					spider6.clearAnimation();
					ff.stop();
					fff.start();
					spider6.startAnimation(fff);
					ff.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// sixplayer is stopped here before releaseAudio runs; releaseAudio then releases
				// spidermusic without stopping it and calls finish, so the finish call below
				// repeats that request.
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, One.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

		ttwo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, Two.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

		tfour.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, Four.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);

			}
		});

		tfive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				// Unlike the other number images, no fade transition is requested for this one.
				Intent i = new Intent(Six.this, Five.class);
				finish();
				startActivity(i);
			}
		});

		tthree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				// tthree opens TwoActivity.
				Intent i = new Intent(Six.this, TwoActivity.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

		tseven.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, Seven.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

		teight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, Eight.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

		tnine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, Nineth.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

		tten.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sixplayer != null) {
					sixplayer.stop();
					sixplayer.release();
					sixplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Six.this, Ten.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			}
		});

	}

	/**
	 * Releases both players and finishes the activity; each navigation handler and the Back and
	 * Home key branches call it.
	 */
	private void releaseAudio() {
		if (sixplayer != null) {
			sixplayer.release();
			sixplayer = null;
		}
		if (spidermusic != null) {
			spidermusic.release();
			spidermusic = null;
		}
		this.finish();
	}

	/**
	 * Same release as releaseAudio but without finishing, for onDestroy; the null checks make it a
	 * no-op for players a handler or key has already released.
	 */
	private void releaseAudio1() {
		if (sixplayer != null) {
			sixplayer.release();
			sixplayer = null;
		}
		if (spidermusic != null) {
			spidermusic.release();
			spidermusic = null;
		}

	}

	/**
	 * Creates fresh players on each call without releasing existing ones, so callers must release
	 * and null the old fields first or the earlier players stay allocated.
	 */
	private void initializeAudio() {
		
		sixplayer = MediaPlayer.create(this, R.raw.six);
		spidermusic = MediaPlayer.create(this, R.raw.spider);

	}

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
		// Frees players still held when the activity is destroyed without a navigation tap or key
		// having released them first.
		releaseAudio1();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			 // Back releases both players, finishes this activity and opens Menuscreen; the event
			 // is still passed to the superclass afterwards.
			 Intent in = new Intent(Six.this,Menuscreen.class);
			 releaseAudio();
			 startActivity(in);

		}
		// Home gets the same release and finish, without opening another screen.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();

		}
		
		return super.onKeyDown(keyCode, event);
	}

}
