/*
 * Shows the number five screen. On open it plays the spoken number and requests an interstitial ad
 * that shows itself once it has loaded. Tapping the background or the five tile replays the spoken
 * number, then the frog sound, while five frog animations run from the start. Tapping the word
 * image replays only the spoken number. The other number tiles release both players and switch to
 * that number's screen. Every handler shares the two MediaPlayer fields, so each one releases and
 * nulls them before initializeAudio creates new ones.
 */
package com.torvoto.android.number.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Five extends Activity 
{
    /**
     * Frog images whose backgrounds are set to the anifrog frame animation in onCreate.
     */
    ImageView frog1,frog2,frog3,frog4,frog5;
	/**
	 * Tone through tten, except tfive, open other number screens; tfive and the background replay
	 * the frog scene, and five is the word image.
	 */
	ImageView tone,ttwo,tthree,tfour,tfive,five,tsix,tseven,teight,tnine,tten,ffive,first,scrowfirst;
	RelativeLayout contentlayout;
	private InterstitialAd interstitial;
	/**
	 * Set to 1 when adViewInterstial starts the ad request.
	 */
	int ival=0;
	
	  /**
	   * Plays the spoken number; it is null after a release until initializeAudio runs again.
	   */
	  MediaPlayer fiveplayer;
	    /**
	     * Plays the frog sound after the number; it follows the same null-after-release rule as
	     * fiveplayer.
	     */
	    MediaPlayer frogmusic;
	    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);         
        setContentView(R.layout.five);
        // Both players must exist before start is called, and initializeAudio assigns both at
        // once.
        initializeAudio();         
        fiveplayer.start();
        adViewInterstial();
         frog1=(ImageView) findViewById(R.id.frog1);
        frog2=(ImageView) findViewById(R.id.frog2);
        frog3=(ImageView) findViewById(R.id.frog3);
        frog4=(ImageView) findViewById(R.id.frog4);
        frog5=(ImageView) findViewById(R.id.frog5);
        tone=(ImageView) findViewById(R.id.tone);
        ttwo=(ImageView) findViewById(R.id.ttwo);
        tthree=(ImageView) findViewById(R.id.tthree);
        tfour=(ImageView) findViewById(R.id.tfour);
        tfive=(ImageView) findViewById(R.id.tfive);
        five=(ImageView) findViewById(R.id.wordfive);
        tsix=(ImageView) findViewById(R.id.tsix);
        tseven=(ImageView)findViewById(R.id.tseven);
		teight=(ImageView)findViewById(R.id.teight);
		tnine=(ImageView)findViewById(R.id.tnine);
		tten=(ImageView)findViewById(R.id.tten);		
		frog1.setBackgroundResource(R.drawable.anifrog);
		frog2.setBackgroundResource(R.drawable.anifrog);
		frog3.setBackgroundResource(R.drawable.anifrog);
		frog4.setBackgroundResource(R.drawable.anifrog);
		frog5.setBackgroundResource(R.drawable.anifrog);
		// The casts only work if anifrog is a frame-animation drawable; the references are final
		// so the click listeners below can use them.
		final AnimationDrawable anifrog1=(AnimationDrawable) frog1.getBackground();
		final AnimationDrawable anifrog2=(AnimationDrawable) frog2.getBackground();
		final AnimationDrawable anifrog3=(AnimationDrawable) frog3.getBackground();
		final AnimationDrawable anifrog4=(AnimationDrawable) frog4.getBackground();
		final AnimationDrawable anifrog5=(AnimationDrawable) frog5.getBackground();
		contentlayout=(RelativeLayout)findViewById(R.id.contentlayout);		
        // Tapping anywhere on the content layout runs the same frog sequence as the tfive tile.
        contentlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{		
			    		// Each animation is stopped first so the start calls at the end of this
			    		// handler begin a fresh run.
			    		frog1.clearAnimation();		
					anifrog1.stop();
					frog2.clearAnimation();		
					anifrog2.stop();
					frog3.clearAnimation();		
					anifrog3.stop();
					frog4.clearAnimation();		
					anifrog4.stop();
					frog5.clearAnimation();		
					anifrog5.stop();		
					// The old players are released and nulled before initializeAudio replaces
					// them; skipping this would leave the previous players unreleased and let
					// their sounds overlap.
					if(fiveplayer!=null){
						fiveplayer.stop();
						fiveplayer.release();
						fiveplayer=null;
						}		
					if(frogmusic!=null){
						frogmusic.stop();
						frogmusic.release();
						frogmusic=null;
					    }				    				    						    					    					    					
					initializeAudio();
					fiveplayer.start();
					// play the frog sound once the number has been spoken
					fiveplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {	
				    
				    	 @Override
				    	public void onCompletion(MediaPlayer mp) {
						// The frog sound is started only after the number has finished, using the
						// player created by the same initializeAudio call.
						frogmusic.start();
		
					  }
				  });
					anifrog1.start();			
					anifrog2.start();			
					anifrog3.start();		
					anifrog4.start();			
					anifrog5.start();
				}catch(Exception e){
					e.printStackTrace();
				}
			  }				
		   });  	
		
        // Each navigation tile follows the same order: stop and free the number player, free both
        // players, finish, then open the target screen.
        tone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				// ReleaseAudio also frees frogmusic and already finishes this activity, so the
				// finish call below repeats it.
				releaseAudio();
			    Intent i=new Intent(Five.this, One.class);
			    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			    finish();
			    startActivity(i);
		    }
		});
        ttwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				releaseAudio();
				Intent i=new Intent(Five.this,Two.class);				
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		 }
		});
        tthree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				releaseAudio();
			    // The third tile opens TwoActivity.
			    Intent i=new Intent(Five.this,TwoActivity.class);
			    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			    finish();
			    startActivity(i);
		}
		});
        tfour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				releaseAudio();
				Intent i=new Intent(Five.this,Four.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		      }
		});
        // Replays the spoken number without a completion listener, so the frog sound is not played
        // and the animations are left as they are.
        five.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}		
				if(frogmusic!=null){
					frogmusic.stop();
					frogmusic.release();
					frogmusic=null;
				}
				// This also creates a new frogmusic player, which is held until the next release.
				initializeAudio();
				fiveplayer.start();
			 }
		});
        tsix.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
					}
				releaseAudio();
				Intent i=new Intent(Five.this,Six.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		}
		});
      tseven.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				releaseAudio();
				Intent i=new Intent(Five.this,Seven.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		}
		});
      teight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				releaseAudio();
				Intent i=new Intent(Five.this,Eight.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		}
		});
      tnine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
					fiveplayer.stop();
					fiveplayer.release();
					fiveplayer=null;
				}
				releaseAudio();
				Intent i=new Intent(Five.this,Nineth.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		}
		});
      tten.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fiveplayer!=null){
				fiveplayer.stop();
				fiveplayer.release();
				fiveplayer=null;
				}
				releaseAudio();
				Intent i=new Intent(Five.this,Ten.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
				startActivity(i);
		}
		});
      // The same sequence as the content-layout tap: stop the animations, rebuild both players,
      // play the number then the frog sound, and restart the animations.
      tfive.setOnClickListener(new View.OnClickListener() {

			
					@Override
					public void onClick(View v) {
						try{		
					    		frog1.clearAnimation();		
							anifrog1.stop();
							frog2.clearAnimation();		
							anifrog2.stop();
							frog3.clearAnimation();		
							anifrog3.stop();
							frog4.clearAnimation();		
							anifrog4.stop();
							frog5.clearAnimation();
							anifrog5.stop();
							if(fiveplayer!=null){
								fiveplayer.stop();						
								fiveplayer.release();						
								fiveplayer=null;
							}														
							if(frogmusic!=null){							
								frogmusic.stop();							
								frogmusic.release();							
							    frogmusic=null;
							}							
							initializeAudio();							
							fiveplayer.start();							
							fiveplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {								
								@Override
								public void onCompletion(MediaPlayer mp) {
									frogmusic.start();						
								}						
							});
					
							anifrog1.start();
							anifrog2.start();
							anifrog3.start();
							anifrog4.start();						
							anifrog5.start();						
						}catch(Exception e){							
							e.printStackTrace();
						}
					}
				});
		
}
	/**
	 * Creates new players each time, so callers must release the previous ones first.
	 */
	private void initializeAudio(){         
		fiveplayer=MediaPlayer.create(this,R.raw.five);		
		frogmusic=MediaPlayer.create(this,R.raw.frog);
	}
	

	// releases both players and closes this screen
	private void releaseAudio(){
		if(fiveplayer!=null){
			fiveplayer.release();
			fiveplayer=null;
		}
		if(frogmusic!=null){
			frogmusic.release();
			frogmusic=null;
		}
		Five.this.finish();
	}
	  
	/**
	 * Frees both players without finishing the activity, for use in onDestroy while the activity
	 * is already closing.
	 */
	private void releaseAudio1(){
		if(fiveplayer!=null){
			fiveplayer.release();
			fiveplayer=null;
		}		
		if(frogmusic!=null){
			frogmusic.release();
			frogmusic=null;
		}		
	}
	
	 /**
	  * Builds and requests the interstitial on the UI thread, with the request marked as
	  * child-directed and the emulator registered as a test device.
	  */
	 public void adViewInterstial(){
	    	ival=1;
	   	 runOnUiThread(new Runnable() {

	      public void run() {
	    	  interstitial=new InterstitialAd(Five.this );
	    	 interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");	          
	    	 AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
	                 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();	          
	          interstitial.loadAd(adRequest);
	          // The listener is attached after loadAd, and the ad shows from its onAdLoaded
	          // callback.
	          interstitial.setAdListener(new AdListener() {
	       	   
	   	    public void onAdLoaded() {
	    	    // The isLoaded check makes sure show is called only on an ad that is ready.
	    	    if (interstitial.isLoaded()) {
	    	    	interstitial.show();
	   	    }
	   	  }
	   	});
	                
	      }
	    });
	  }
	@Override
	    public void onPause(){
	        super.onPause();	        
	    }
	    
	    public void onStop(){
	        super.onStop();
	    }

	    // The players are kept while the screen lives, so they are released when it is destroyed.
	    @Override
	    protected void onDestroy(){
	        // Players are freed before the superclass tears the activity down.
	        releaseAudio1();
	        super.onDestroy();
	    }
	    
	    /**
	     * Back frees the audio and finishes this screen, then opens Menuscreen; home finishes,
	     * then frees the audio. Both cases still pass the key to the superclass.
	     */
	    public boolean onKeyDown(int keyCode,KeyEvent event){        
	        if(keyCode==KeyEvent.KEYCODE_BACK){            
	            Intent in=new Intent(this, Menuscreen.class);
	            releaseAudio();
	            startActivity(in);
	        }else if(keyCode==KeyEvent.KEYCODE_HOME){
	        	Five.this.finish();
	        	releaseAudio();
	        }
	    	return super.onKeyDown(keyCode, event);
	    }
}
