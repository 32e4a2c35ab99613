/*
 * Runs the screen for the number nine: it plays a spoken "nine" clip, animates nine ladybug
 * images, and lets the user jump to the other number screens. Two MediaPlayer fields are shared by
 * every click handler. Each replay releases both players and then rebuilds them through
 * initializeAudio() before calling start(). In the digit-nine and background handlers, a
 * completion listener chains the ladybug tune after the spoken clip while the nine frame
 * animations run. Leaving through a digit button or the back key goes through releaseAudio(),
 * which frees both players and finishes the activity. onDestroy() uses the variant that does not
 * finish.
 */
package com.torvoto.android.number.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Nineth extends Activity {

	/**
	 * Bound in onCreate(): the n-prefixed digit images and nten navigate to the other screens,
	 * nnine replays the scene, and the word image nine replays only the spoken clip.
	 */
	ImageView none, ntwo, nthree, nfour, nfive, nsix, nseven, neight, nnine,
			nten, nine;
	ImageView ldybug1, ldybug2, ldybug3, ldybug4, ldybug5, ldybug6, ldybug7,
			ldybug8, ldybug9;
	/**
	 * Both players are null after a release and are recreated on each replay. Handlers test for
	 * null before stop() and release() so that a second tap does not touch a player that has
	 * already been freed.
	 */
	MediaPlayer nineplayer, ladybugmusic;
	RelativeLayout contentlayout;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.niness);
		
		
		// Must run before nineplayer.start(), because the field is null until initializeAudio()
		// assigns it.
		initializeAudio();

		nineplayer.start();

		ldybug1 = (ImageView) findViewById(R.id.ladybug1);
		ldybug2 = (ImageView) findViewById(R.id.ladybug2);
		ldybug3 = (ImageView) findViewById(R.id.ladybug3);
		ldybug4 = (ImageView) findViewById(R.id.ladybug4);
		ldybug5 = (ImageView) findViewById(R.id.ladybug5);
		ldybug6 = (ImageView) findViewById(R.id.ladybug6);
		ldybug7 = (ImageView) findViewById(R.id.ladybug7);
		ldybug8 = (ImageView) findViewById(R.id.ladybug8);
		ldybug9 = (ImageView) findViewById(R.id.ladybug9);
		none = (ImageView) findViewById(R.id.tone);
		ntwo = (ImageView) findViewById(R.id.ttwo);
		nthree = (ImageView) findViewById(R.id.tthree);
		nfour = (ImageView) findViewById(R.id.tfour);
		nfive = (ImageView) findViewById(R.id.tfive);
		nsix = (ImageView) findViewById(R.id.tsix);
		nseven = (ImageView) findViewById(R.id.tseven);
		neight = (ImageView) findViewById(R.id.teight);
		nnine = (ImageView) findViewById(R.id.tnine);
		nine = (ImageView) findViewById(R.id.wordnine);
		nten = (ImageView) findViewById(R.id.tten);
		contentlayout = (RelativeLayout) findViewById(R.id.contentlayout);

		// Frees both players and creates fresh ones, then starts only the spoken clip. No
		// completion listener is set here, so the ladybug tune does not follow.
		nine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				if (ladybugmusic != null) {
					ladybugmusic.stop();
					ladybugmusic.release();
					ladybugmusic = null;
				}
				

				initializeAudio();
				nineplayer.start();

			}
		});

		// The background resource must be set before getBackground() is called. The cast succeeds
		// only if the drawable is an animation list. Each lady variable is final so that the click
		// handlers below can capture it.
		ldybug1.setBackgroundResource(R.drawable.aniladybug);
		final AnimationDrawable lady1 = (AnimationDrawable) ldybug1
				.getBackground();

		ldybug2.setBackgroundResource(R.drawable.aniladybug2);
		final AnimationDrawable lady2 = (AnimationDrawable) ldybug2
				.getBackground();

		ldybug3.setBackgroundResource(R.drawable.aniladybug);
		final AnimationDrawable lady3 = (AnimationDrawable) ldybug3
				.getBackground();

		ldybug4.setBackgroundResource(R.drawable.aniladybug3);
		final AnimationDrawable lady4 = (AnimationDrawable) ldybug4
				.getBackground();

		ldybug5.setBackgroundResource(R.drawable.aniladybug6);
		final AnimationDrawable lady5 = (AnimationDrawable) ldybug5
				.getBackground();

		ldybug6.setBackgroundResource(R.drawable.aniladybug8);
		final AnimationDrawable lady6 = (AnimationDrawable) ldybug6
				.getBackground();

		ldybug7.setBackgroundResource(R.drawable.aniladybug5);
		final AnimationDrawable lady7 = (AnimationDrawable) ldybug7
				.getBackground();

		ldybug8.setBackgroundResource(R.drawable.aniladybug3);
		final AnimationDrawable lady8 = (AnimationDrawable) ldybug8
				.getBackground();

		ldybug9.setBackgroundResource(R.drawable.aniladybug3);
		final AnimationDrawable lady9 = (AnimationDrawable) ldybug9
				.getBackground();

		// Rebuilds the audio and stops every ladybug animation before restarting it. Stopping
		// first means the start() calls below begin a new run instead of doing nothing on an
		// animation that is already running.
		nnine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				if (ladybugmusic != null) {
					ladybugmusic.stop();
					ladybugmusic.release();
					ladybugmusic = null;
				}

				initializeAudio();
				ldybug1.clearAnimation();
				lady1.stop();
				ldybug2.clearAnimation();
				lady2.stop();
				ldybug3.clearAnimation();
				lady3.stop();
				ldybug4.clearAnimation();
				lady4.stop();
				ldybug5.clearAnimation();
				lady5.stop();
				ldybug6.clearAnimation();
				lady6.stop();
				ldybug7.clearAnimation();
				lady7.stop();
				ldybug8.clearAnimation();
				lady8.stop();
				ldybug9.clearAnimation();
				lady9.stop();
				nineplayer.start();
				// The listener is attached after start(), but it still fires when the spoken clip
				// ends. The ladybug tune therefore plays straight after the word.
				nineplayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								ladybugmusic.start();
							}
						});

				lady1.start();
				lady2.start();
				lady3.start();
				lady4.start();
				lady5.start();
				lady6.start();
				lady7.start();
				lady8.start();
				lady9.start();

			}
		});

		// A tap anywhere on the background layout repeats the same replay sequence as the digit
		// nine.
		contentlayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				if (ladybugmusic != null) {
					ladybugmusic.stop();
					ladybugmusic.release();
					ladybugmusic = null;
				}

				initializeAudio();
				ldybug1.clearAnimation();
				lady1.stop();
				ldybug2.clearAnimation();
				lady2.stop();
				ldybug3.clearAnimation();
				lady3.stop();
				ldybug4.clearAnimation();
				lady4.stop();
				ldybug5.clearAnimation();
				lady5.stop();
				ldybug6.clearAnimation();
				lady6.stop();
				ldybug7.clearAnimation();
				lady7.stop();
				ldybug8.clearAnimation();
				lady8.stop();
				ldybug9.clearAnimation();
				lady9.stop();
				nineplayer.start();
				nineplayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								ladybugmusic.start();
							}
						});

				lady1.start();
				lady2.start();
				lady3.start();
				lady4.start();
				lady5.start();
				lady6.start();
				lady7.start();
				lady8.start();
				lady9.start();

			}
		});
		// Each navigation handler frees the spoken-clip player, then calls releaseAudio(), which
		// also frees the ladybug player and calls finish(). After that it starts the target screen
		// with a fade transition.
		none.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
			
				
				releaseAudio();	
				Intent i = new Intent(Nineth.this, One.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});
		ntwo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				releaseAudio();
				Intent i = new Intent(Nineth.this, Two.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});
		nthree.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				
				releaseAudio();
				// This handler opens TwoActivity.
				Intent i = new Intent(Nineth.this, TwoActivity.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});
		nfour.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
			
				releaseAudio();
				Intent i = new Intent(Nineth.this, Four.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});
		nfive.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				
				releaseAudio();
				Intent i = new Intent(Nineth.this, Five.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});
		nsix.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				
				releaseAudio();
				Intent i = new Intent(Nineth.this, Six.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});
		nseven.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				
				releaseAudio();
				Intent i = new Intent(Nineth.this, Seven.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			
			}
		});
		neight.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
			
				releaseAudio();
				Intent i = new Intent(Nineth.this, Eight.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
			

			}
		});

		nten.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (nineplayer != null) {
					nineplayer.stop();
					nineplayer.release();
					nineplayer = null;
				}
				
				
				releaseAudio();
				Intent i = new Intent(Nineth.this, Ten.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
				

			}
		});

	}
	/**
	 * Calls release() without stop(), which also ends playback. Because it calls finish(), every
	 * caller ends this activity as a side effect.
	 */
	private void releaseAudio() {
		if (nineplayer != null) {
			nineplayer.release();
			nineplayer = null;
		}
		if (ladybugmusic != null) {
			ladybugmusic.release();
			ladybugmusic = null;
		}
		
		finish();
	}
	/**
	 * Frees the same two players but does not call finish(), so onDestroy() can use it while the
	 * activity is already being torn down.
	 */
	private void releaseAudio1() {
		if (nineplayer != null) {
			nineplayer.release();
			nineplayer = null;
		}
		if (ladybugmusic != null) {
			ladybugmusic.release();
			ladybugmusic = null;
		}
		
		
	}
	/**
	 * MediaPlayer.create returns a prepared player, or null if creation fails. Callers start
	 * nineplayer directly after this call.
	 */
	private void initializeAudio() {
		nineplayer = MediaPlayer.create(this, R.raw.nine);
		ladybugmusic = MediaPlayer.create(this, R.raw.ladybug);
	
	}

	/**
	 * Audio is not paused here, so a clip that is playing continues until a handler or onDestroy()
	 * releases it.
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
		releaseAudio1();
		super.onDestroy();
	}

	/**
	 * For the back key, releaseAudio() finishes this activity and then the menu screen is started.
	 * For the home key, only the audio is freed. Both cases still pass the event to the superclass
	 * and return its result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, Menuscreen.class);
			releaseAudio();
			startActivity(in);
		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();

		}

		return super.onKeyDown(keyCode, event);
	}

}
