/*
 * An Android screen that plays a narration clip when it opens and animates a flower image on
 * request. Tapping the word view replays the narration. Tapping saseven or the background layout
 * restarts the flower animation, plays the narration, and then plays the flower music once the
 * narration finishes. The other numbered image views release both players, finish this screen and
 * open another activity with a fade. The two MediaPlayer fields are shared by every handler: they
 * are nulled after release and recreated together by initializeAudio.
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

public class Seven extends Activity {
	ImageView seven;
	ImageView flower1;
	ImageView saone,satwo,sathree,safour,safive,sasix,saseven,saeight,sanine,saten;
    ImageView flower2,flower3,flower4,flower5,flower6,flower7;
    /**
     * Every handler tests these for null before stopping or releasing them, because after a
     * release they are set to null until initializeAudio recreates both.
     */
    MediaPlayer sevenplayer, flowermusic;
	RelativeLayout contentlayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seven);
		initializeAudio();
		// initializeAudio must run first because both fields are null until then. No completion
		// listener is set here, so at launch the flower music does not follow the narration.
		sevenplayer.start();
		flower1 = (ImageView)findViewById(R.id.flower1);
		saone = (ImageView)findViewById(R.id.tone);
	    satwo = (ImageView)findViewById(R.id.ttwo);
	    sathree = (ImageView)findViewById(R.id.tthree);
	    safour = (ImageView)findViewById(R.id.tfour);
	    safive = (ImageView)findViewById(R.id.tfive);
	    sasix = (ImageView)findViewById(R.id.tsix);
	    seven = (ImageView)findViewById(R.id.wordseven);
	    saseven = (ImageView)findViewById(R.id.tseven);
	    saeight = (ImageView)findViewById(R.id.teight);
	    sanine = (ImageView)findViewById(R.id.tnine);
	    saten = (ImageView)findViewById(R.id.tten);
	    contentlayout = (RelativeLayout)findViewById(R.id.contentlayout);
		 
		
		// The handler releases both players and builds fresh ones instead of restarting them,
		// because a stopped MediaPlayer cannot start again without being prepared.
		seven.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
				}
				if(flowermusic != null){
					flowermusic.stop();
					flowermusic.release();
					flowermusic = null;
				}
				initializeAudio();
				sevenplayer.start();
			}
		});
		
		 //Animation Music & Stop
				 flower1.setBackgroundResource(R.drawable.aniflower);
			        
				

			     // The variable is final so the anonymous listeners can capture it, and both
			     // replay handlers stop and restart this same drawable.
			     final AnimationDrawable aniflower = (AnimationDrawable) flower1.getBackground();
			    
			     saseven.setOnClickListener(new OnClickListener() {
			    	 public void onClick(View v) {
			    		// Any exception from the animation or playback calls is printed and the
			    		// tap otherwise has no effect.
			    		try {
							 flower1.clearAnimation();
						     aniflower.stop();
						     					     
							  if(sevenplayer != null){
								  sevenplayer.stop();
								  sevenplayer.release();
								  sevenplayer = null;

								  }
							  if(flowermusic != null){
								  flowermusic.stop();
								  flowermusic.release();
								  flowermusic = null;
							  }
							  
							 // Both players are recreated on each tap, so sevenplayer is never
							 // null when start runs on the next line.
							 initializeAudio();
							    sevenplayer.start();
							    
								// The listener is attached to the player just created. Its
								// callback starts whatever flowermusic refers to when the
								// narration completes.
								sevenplayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
								            @Override
								            public void onCompletion(MediaPlayer mp) {
								            	
								            	flowermusic.start();
								            }
								        });
							     // The frame animation is stopped above and started here, so each
							     // tap restarts it while the new narration begins.
							     aniflower.start();

						 } catch (Exception e) {
							e.printStackTrace();
						}	
			    		
			    		
			    	
						
				}
			       
			    });
			    
			    // A tap anywhere on the layout runs the same replay sequence as saseven.
			    contentlayout.setOnClickListener(new OnClickListener() {
			    	 public void onClick(View v) {
			    		 try {
							 flower1.clearAnimation();
						     aniflower.stop();
						     					     
							  if(sevenplayer != null){
								  sevenplayer.stop();
								  sevenplayer.release();
								  sevenplayer = null;

								  }
							  if(flowermusic != null){
								  flowermusic.stop();
								  flowermusic.release();
								  flowermusic = null;
							  }
							  
							 initializeAudio();
							    sevenplayer.start();
							    
								sevenplayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
								            @Override
								            public void onCompletion(MediaPlayer mp) {
								            	
								            	flowermusic.start();
								            }
								        });
							     aniflower.start();

						 } catch (Exception e) {
							e.printStackTrace();
						}	
			    	 }
			    	 
			     });
		
		
		
		// Each navigation handler follows this pattern: stop and release the narration, let
		// releaseAudio release the flower player and finish, then start the next screen. Audio is
		// released before the new activity starts.
		saeight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Eight.class);
				// This replaces the default transition with a fade-in and fade-out.
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);

			}
		});

		saone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, One.class);
				   overridePendingTransition(R.anim.fadein, R.anim.fadeout);  
				finish();
				startActivity(i);

			}
		});
		
		satwo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Two.class);
				 overridePendingTransition(R.anim.fadein, R.anim.fadeout);  
				finish();
				startActivity(i);

			}
		});
		
		sathree.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, TwoActivity.class);
				 overridePendingTransition(R.anim.fadein, R.anim.fadeout);  
				finish();
				startActivity(i);

			}
		});
		
		safour.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Four.class);
				 overridePendingTransition(R.anim.fadein, R.anim.fadeout);  
				finish();
				startActivity(i);

			}
		});
		
		safive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Five.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);  
				finish();
				startActivity(i);

			}
		});
		
		sasix.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Six.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);

			}
		});
		
		saten.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Ten.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);

			}
		});
		
		sanine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(sevenplayer != null){
					sevenplayer.stop();
					sevenplayer.release();
					sevenplayer = null;
			}

				releaseAudio();
				
				Intent i = new Intent(Seven.this, Nineth.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);

			}
		});
		
	}
	
	/**
	 * Both players are released without being stopped and then set to null. The method always ends
	 * with finish, so every caller closes this screen.
	 */
	private void releaseAudio() {
		if (sevenplayer != null) {
			sevenplayer.release();
			sevenplayer = null;
		}
		
		if (flowermusic != null) {
			flowermusic.release();
			flowermusic = null;
		}
		
		finish();
	}
/**
 * Both players are released without calling finish. onDestroy uses this method because the
 * activity is already being torn down there.
 */
private void releaseAudio1() {
		
		if (sevenplayer != null) {
			sevenplayer.release();
			sevenplayer = null;
		}
		
		if (flowermusic != null) {
			flowermusic.release();
			flowermusic = null;
		}
		
	}
	/**
	 * MediaPlayer.create returns a player that is already prepared, which is why callers call
	 * start right after this.
	 */
	private void initializeAudio() {
		sevenplayer = MediaPlayer.create(Seven.this, R.raw.seven);
		flowermusic = MediaPlayer.create(Seven.this, R.raw.flower);
		
	}
	@Override
    public void onPause() {
        super.onPause();
    }
	@Override
	public void onStop() {
	    super.onStop();
	}
	/**
	 * onDestroy frees any player still held, for example when the screen ends without a navigation
	 * tap having released them.
	 */
	@Override
	public void onDestroy() {
	    releaseAudio1();
	    super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key releases the audio, finishes this screen and opens Menuscreen. The super
	    // call still runs the default back handling afterwards.
	    if( keyCode == KeyEvent.KEYCODE_BACK )
	    {
       	    Intent in = new Intent(Seven.this,  Menuscreen.class);

	    	releaseAudio();
	        startActivity(in);
	        
	    }
	    // The home key only releases the audio and finishes. It does not start another screen.
	    if( keyCode == KeyEvent.KEYCODE_HOME )
	    {
           
	    	releaseAudio();
	        
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
