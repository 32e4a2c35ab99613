/*
 * Runs one screen that plays a narration clip from R.raw.eight on entry and lets taps replay it,
 * play a duck sound after it, restart eight duck animations, or leave for another screen. Two
 * MediaPlayer fields are shared by all the click listeners, the key handler and the lifecycle
 * methods. Each replay path releases the old pair of players before initializeAudio builds a new
 * pair. Each exit path frees the players through releaseAudio, which also finishes the activity,
 * and onDestroy releases whatever is still held.
 */
package com.torvoto.android.number.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Eight  extends Activity{
	  /**
	   * Filled by findViewById in onCreate. duck1 to duck8 are the animated images; the number
	   * images other than eeight open another screen when tapped; eeight and contentlayout replay
	   * narration plus ducks; eight replays the narration alone.
	   */
	  ImageView etwo,ethree,efour,eone,efive,eight,eeight,esix,eseven,enine,eten,duck4,duck5,duck8,duck6,duck7,duck1,duck2,duck3;
	  /**
	   * Narration player built from R.raw.eight. Each replay path stops, releases and nulls it
	   * before initializeAudio overwrites it, so one instance is held at a time.
	   */
	  MediaPlayer eightplayer;
	  /**
	   * Second player built from R.raw.ducks. It is started only from the completion listeners set
	   * by the contentlayout and eeight taps, so the narration that plays on entry is not followed
	   * by it.
	   */
	  MediaPlayer duckmusic;
	  RelativeLayout contentlayout;
	  
	  
	    /**
	     * Builds both players before any view is wired, so eightplayer is non-null for the
	     * immediate start. Each listener below works on the same two fields and must free the
	     * current pair before replacing it; otherwise the overwritten players would keep their
	     * native resources and could go on sounding.
	     */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.eight);        
	        initializeAudio();
	        // No completion listener is attached on this first start, so the duck sound does not
	        // follow the entry narration.
	        eightplayer.start();
	        duck1=(ImageView)this.findViewById(R.id.duck1);
	        duck2=(ImageView)this.findViewById(R.id.duck2);
	        duck3=(ImageView)this.findViewById(R.id.duck3);
	        duck4=(ImageView)this.findViewById(R.id.duck4);
	        duck5=(ImageView)this.findViewById(R.id.duck5);
	        duck6=(ImageView)this.findViewById(R.id.duck6);
	        duck7=(ImageView)this.findViewById(R.id.duck7);
	        duck8=(ImageView)this.findViewById(R.id.duck8);
	        eone=(ImageView)this.findViewById(R.id.tone);
	        etwo=(ImageView)this.findViewById(R.id.ttwo);
	        ethree=(ImageView)this.findViewById(R.id.tthree);
	        efour=(ImageView)this.findViewById(R.id.tfour);
	        efive=(ImageView)this.findViewById(R.id.tfive);
	        esix=(ImageView)this.findViewById(R.id.tsix);
	        eseven=(ImageView)this.findViewById(R.id.tseven);
	        eeight=(ImageView)this.findViewById(R.id.teight);
	        eight=(ImageView)this.findViewById(R.id.wordeight);
	        enine=(ImageView)this.findViewById(R.id.tnine);
	        eten=(ImageView)this.findViewById(R.id.tten);
	        contentlayout=(RelativeLayout)this.findViewById(R.id.contentlayout);
	        // A tap anywhere on the background restarts the narration, queues the duck sound after
	        // it, and restarts all eight duck animations.
	        contentlayout.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
			   	
			              // A failure anywhere inside is printed, and the remaining steps are
			              // skipped. Examples are a null returned by MediaPlayer.create or a
			              // background that is not an AnimationDrawable.
			              try{
			            	  	if (eightplayer!= null) 
			      				{
			      					eightplayer.stop();
			      					eightplayer.release();			      				
			      					eightplayer= null;
			      					
			      		        }
			      				if (duckmusic!= null) 
			      				{
			      					duckmusic.stop();
			      					duckmusic.release();			      				
			      					duckmusic=null;
			      					
			      		        }
			            	  	initializeAudio();
				              	eightplayer.start();
				              	// The listener belongs to the new eightplayer, so it must be set
				              	// after initializeAudio. When that narration ends, the duckmusic
				              	// created in the same call starts.
				              	eightplayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
				              	public void onCompletion(MediaPlayer mp) {
				              	duckmusic.start();
				              		
				              	}
				              	});  
				              	
				              	// This per-duck sequence repeats for duck2 to duck8: set the
				              	// frame-animation background, load a fresh transfirst tween, clear
				              	// any running tween, stop the frame animation so it can be started
				              	// again, then start both the tween and the frames.
				              	duck1.setBackgroundResource(R.drawable.aniduck);
				            	// The cast holds only if R.drawable.aniduck yields an
				            	// AnimationDrawable; any other drawable type throws
				            	// ClassCastException, which the catch below takes.
				            	AnimationDrawable aa = (AnimationDrawable) duck1.getBackground();
				              	Animation aaa=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck1.clearAnimation();
				              	aa.stop();
				              	aaa.start();
				              	duck1.startAnimation(aaa);					                       
								aa.start();
								
								duck2.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable bb = (AnimationDrawable) duck2.getBackground();
				              	Animation bbb=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck2.clearAnimation();
				              	bb.stop();
				              	bbb.start();
				              	duck2.startAnimation(bbb);					                       
								bb.start();
								
								duck3.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable cc = (AnimationDrawable) duck3.getBackground();
				              	Animation ccc=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck3.clearAnimation();
				              	cc.stop();
				              	ccc.start();
				              	duck3.startAnimation(ccc);					                       
								cc.start();
								
								duck4.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable dd = (AnimationDrawable) duck4.getBackground();
				              	Animation ddd=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck4.clearAnimation();
				              	dd.stop();
				              	ddd.start();
				              	duck4.startAnimation(ddd);					                       
								dd.start();
								
								duck5.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable ee = (AnimationDrawable) duck5.getBackground();
				              	Animation eee=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck5.clearAnimation();
				              	ee.stop();
				              	eee.start();
				              	duck5.startAnimation(eee);					                       
								ee.start();
								
								duck6.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable ff = (AnimationDrawable) duck6.getBackground();
				              	Animation fff=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck6.clearAnimation();
				              	ff.stop();
				              	fff.start();
				              	duck6.startAnimation(fff);					                       
								ff.start();
								
								duck7.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable gg = (AnimationDrawable) duck7.getBackground();
				              	Animation ggg=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck7.clearAnimation();
				              	gg.stop();
				              	ggg.start();
				              	duck7.startAnimation(ggg);					                       
								gg.start();
								
								// This is the last of the eight identical restarts; a duck added
								// to the layout needs its own block here and in the eeight
								// handler.
								duck8.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable hh = (AnimationDrawable) duck8.getBackground();
				              	Animation hhh=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck8.clearAnimation();
				              	hh.stop();
				              	hhh.start();
				              	duck8.startAnimation(hhh);					                       
								hh.start();
								
			              }catch(Exception e){
			            	  // The exception is only logged, so players or animations already
			            	  // changed in this tap stay as they are.
			            	  e.printStackTrace();
			              }
			              
			           }
			        });
	        // Tapping the word replays only the narration. This tap also re-creates duckmusic, so
	        // the previous duckmusic instance is stopped and released first.
	        eight.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
			   	
			              if (eightplayer!= null) 
							{
								eightplayer.stop();
								eightplayer.release();			      				
								eightplayer= null;
								
					        }
			              if (duckmusic!= null)
							{
								duckmusic.stop();
								duckmusic.release();
								duckmusic= null;
					        }
			              // The duckmusic built here is never started by this handler. A later
			              // background or eeight tap releases it before building another, or an
			              // exit path frees it.
			              initializeAudio();
			              eightplayer.start();	  	              
		             					                       
						}
						
			              
			        });
	        // Tapping eeight does the same as a background tap (narration, then ducks, plus the
	        // eight animations) instead of leaving the screen like the other number images.
	        eeight.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
			   	
			              try{
			            	  	if (eightplayer!= null) 
			      				{
			      					eightplayer.stop();
			      					eightplayer.release();			      				
			      					eightplayer= null;
			      					
			      		        }
			      				if (duckmusic!= null) 
			      				{
			      					duckmusic.stop();
			      					duckmusic.release();			      				
			      					duckmusic=null;
			      					
			      		        }
			            	  	initializeAudio();
				              	eightplayer.start();
				              	eightplayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
				              	public void onCompletion(MediaPlayer mp) {
				              	duckmusic.start();
				              		
				              	}
				              	});  
				              	
				              	duck1.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable aa = (AnimationDrawable) duck1.getBackground();
				              	Animation aaa=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck1.clearAnimation();
				              	aa.stop();
				              	aaa.start();
				              	duck1.startAnimation(aaa);					                       
								aa.start();
								
								duck2.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable bb = (AnimationDrawable) duck2.getBackground();
				              	Animation bbb=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck2.clearAnimation();
				              	bb.stop();
				              	bbb.start();
				              	duck2.startAnimation(bbb);					                       
								bb.start();
								
								duck3.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable cc = (AnimationDrawable) duck3.getBackground();
				              	Animation ccc=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck3.clearAnimation();
				              	cc.stop();
				              	ccc.start();
				              	duck3.startAnimation(ccc);					                       
								cc.start();
								
								duck4.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable dd = (AnimationDrawable) duck4.getBackground();
				              	Animation ddd=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck4.clearAnimation();
				              	dd.stop();
				              	ddd.start();
				              	duck4.startAnimation(ddd);					                       
								dd.start();
								
								duck5.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable ee = (AnimationDrawable) duck5.getBackground();
				              	Animation eee=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck5.clearAnimation();
				              	ee.stop();
				              	eee.start();
				              	duck5.startAnimation(eee);					                       
								ee.start();
								
								duck6.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable ff = (AnimationDrawable) duck6.getBackground();
				              	Animation fff=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck6.clearAnimation();
				              	ff.stop();
				              	fff.start();
				              	duck6.startAnimation(fff);					                       
								ff.start();
								
								duck7.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable gg = (AnimationDrawable) duck7.getBackground();
				              	Animation ggg=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck7.clearAnimation();
				              	gg.stop();
				              	ggg.start();
				              	duck7.startAnimation(ggg);					                       
								gg.start();
								
								duck8.setBackgroundResource(R.drawable.aniduck);
				            	AnimationDrawable hh = (AnimationDrawable) duck8.getBackground();
				              	Animation hhh=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.transfirst);
				              	duck8.clearAnimation();
				              	hh.stop();
				              	hhh.start();
				              	duck8.startAnimation(hhh);					                       
								hh.start();
								
			              }catch(Exception e){
			            	  e.printStackTrace();
			              }
			              
			           }
			        });
	        // Number taps leave this screen. For eone: eightplayer is stopped, released and nulled
	        // here, so releaseAudio finds it null, releases only duckmusic and calls finish. The
	        // finish below then runs again, and One is started with the fadein/fadeout transition
	        // requested.
	        eone.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,One.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        
	        // This is the same exit sequence as eone, targeting Two.
	        etwo.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
			releaseAudio();
			Intent i =new Intent(Eight.this,Two.class);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        // This is the same exit sequence; this image opens TwoActivity.
	        ethree.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				
			
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
			releaseAudio();
				Intent i =new Intent(Eight.this,TwoActivity.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        
	        // This is the same exit sequence, targeting Four.
	        efour.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,Four.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        
	        
	      
	        // This is the same exit sequence, targeting Five.
	        efive.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,Five.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        
	        // This is the same exit sequence, targeting Six.
	        esix.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,Six.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		    	Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        
	        // This is the same exit sequence, targeting Seven.
	        eseven.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,Seven.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	       
	        // This is the same exit sequence, targeting Nineth.
	        enine.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,Nineth.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		    	Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	        
	        
	        // This is the same exit sequence, targeting Ten. eeight has no exit handler because
	        // its listener above replays this screen.
	        eten.setOnClickListener(new View.OnClickListener()
			{
			public void onClick(View v) {
				if (eightplayer!= null) 
				{
					eightplayer.stop();
					eightplayer.release();			      				
					eightplayer= null;
					
		        }
				releaseAudio();
				Intent i =new Intent(Eight.this,Ten.class);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		    	Eight.this.finish();
				Eight.this.startActivity(i);
			}
			        });
	}
	
	/**
	 * Releases both players without stopping them and nulls the fields, then finishes the
	 * activity. The null checks skip a player that a handler already freed, and the nulled fields
	 * let releaseAudio1 in onDestroy find nothing left to release.
	 */
	private void releaseAudio() {
		if (eightplayer!= null) 
		{
			eightplayer.release();
			eightplayer= null;
	    }
		if (duckmusic!= null) 
		{
			duckmusic.release();
			duckmusic= null;
	    }
		// Because finish is called here, every caller ends this activity, including the back-key
		// path, whether or not it starts another screen.
		finish();
		}
	/**
	 * Does the same release as releaseAudio but without finish. onDestroy calls it while the
	 * activity is already ending.
	 */
	private void releaseAudio1() {
		if (eightplayer!= null) 
		{
			eightplayer.release();
			eightplayer= null;
	    }
		if (duckmusic!= null) 
		{
			duckmusic.release();
			duckmusic= null;
	    }
		}
	/**
	 * Overwrites both fields with new players, so callers must release the previous pair first or
	 * lose the references. MediaPlayer.create returns a prepared player, which is why callers can
	 * call start() right after.
	 */
	private void initializeAudio() {
		
		
		eightplayer = MediaPlayer.create(this,R.raw.eight);

		duckmusic = MediaPlayer.create(this,R.raw.ducks);
		
	
		
		
	
		
	}
	/**
	 * Audio is not released on pause or stop, so sound keeps playing while the screen is hidden.
	 * The players are freed through the tap and key paths, and at onDestroy.
	 */
	@Override
	public void onPause(){
	    super.onPause();
	  }
	 @Override
	public void onStop() 
	{
		super.onStop();
		
		
		
		
	}
	 @Override
	public void onDestroy() 
	{
		// Frees any player still held when the activity is destroyed without a tap or key path
		// having run. After those paths both fields are null, so nothing is released twice.
		releaseAudio1();
		super.onDestroy();
	}
	 /**
	  * The back branch releases audio, finishes and opens Menuscreen; the home branch finishes and
	  * then releases. In both cases the event still goes to super.onKeyDown, whose result is
	  * returned.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) 
	 {
	     if(keyCode == KeyEvent.KEYCODE_BACK)
	     {
	    	 Intent in = new Intent(Eight.this,Menuscreen.class);
	    	 releaseAudio();
	    	 startActivity(in);	    	 
	     }
	     else if(keyCode==KeyEvent.KEYCODE_HOME)
	     {
	         // finish runs before releaseAudio here, and releaseAudio calls finish again. The
	         // order is the reverse of the back branch, but the end state is the same: both
	         // players freed and the activity finishing.
	         finish();
	         releaseAudio();
	     }
	     return super.onKeyDown(keyCode, event);    

    
}}
