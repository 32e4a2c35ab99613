/*
 * Shows a number-picking screen: a background picture, ten number tiles across the top and a word
 * tile, all drawn in a 1024 by 580 AndEngine scene with an ad banner laid over it. The number
 * audio starts as soon as the scene is built. Tapping tile one, or any empty part of the scene,
 * rebuilds the players through initializeAudio, replays the number audio and then background
 * music, and starts a burst of fire particles. Tapping the word tile replays the number audio
 * alone. Tapping tiles two to ten releases the players and moves to another screen with a fade.
 * The three MediaPlayer fields are shared by every handler, which stop and release the old players
 * before initializeAudio replaces them.
 */
package com.torvoto.android.number.lite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * An activity whose engine setup, resource loading, scene building and content view run in the
 * order SimpleBaseGameActivity calls them: onCreateEngineOptions, onCreateResources,
 * onCreateScene, with onSetContentView supplying the view the engine draws into.
 */
public class One extends SimpleBaseGameActivity { 
	
	/**
	 * Sizes of the scene's coordinate space. Every sprite position below is given in these units,
	 * and the background atlas is made the same size so house2.png fits it when placed at (0, 0).
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 580;
	
	
	private Camera mCamera;
	
	private BitmapTextureAtlas mBgTextureAtlas;
	private TextureRegion mBgTexture;
	
	
	/**
	 * Made and released inside initializeAudio and released again in onDestroy; none of the touch
	 * handlers plays it.
	 */
	MediaPlayer foneplayer;
	Sound testSound;
	Music housemusic;
	Music onesound;
	/**
	 * The player for the number audio. Handlers stop and release it, then set it to null, so each
	 * null check before stop() is what keeps a second release from running on a player that is
	 * already gone.
	 */
	MediaPlayer oneplayer;
	/**
	 * The background music player. It starts only from the completion listener that is set on
	 * oneplayer in the tile-one and scene touch handlers.
	 */
	MediaPlayer houseaudio;
	Scene scene;
 
	
	//Particle Fire
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mParticleTextureRegion;
	
	/**
	 * Whole-image regions for the ten tiles, filled at the end of the try block in
	 * onCreateResources. If any image fails to load, these stay null and the sprites are built
	 * with a null region.
	 */
	ITextureRegion m1TextureRegion;
	ITextureRegion m2TextureRegion;
	ITextureRegion m3TextureRegion;
	ITextureRegion m4TextureRegion;
	ITextureRegion m5TextureRegion;
	ITextureRegion m6TextureRegion;
	ITextureRegion m7TextureRegion;
	ITextureRegion m8TextureRegion;
	ITextureRegion m9TextureRegion;
	ITextureRegion m10TextureRegion;
	ITextureRegion moneTextureRegion;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// The camera's top-left is (0, 0), so a sprite at (908, 8) sits 908 units from the left
		// edge and 8 from the top.
		mCamera = new Camera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 1024 by 580 camera to fill the whole screen, so the
		// aspect ratio is not kept on screens of other shapes.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		
	}

	@Override
	protected void onCreateResources() {
	// Asset names given to createFromAsset below are looked up under gfx/, so "house2.png" reads
	// gfx/house2.png.
	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
	
	// Bilinear filtering smooths the background when FillResolutionPolicy scales it to a screen
	// size that differs from 1024 by 580.
	mBgTextureAtlas = new BitmapTextureAtlas(getTextureManager(),CAMERA_WIDTH,CAMERA_HEIGHT,TextureOptions.BILINEAR);
	mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTextureAtlas, this, "house2.png", 0, 0);
	
	
	// A 32 by 32 atlas for the fire particle image, placed at (0, 0). The image has to fit inside
	// these bounds.
	mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(),32,32,TextureOptions.BILINEAR);
	mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "particle_fire.png", 0, 0);
	
	// Sets the base path for sounds made through SoundFactory; the players in this class come from
	// raw resources instead.
	SoundFactory.setAssetBasePath("mfx/");
	
	
	// An IOException from any image ends the block at that point. Regions for that image and later
	// ones stay null, and mBgTextureAtlas.load() is skipped.
	try{
	// Each tile image is its own texture, opened straight from the assets through this opener. The
	// gfx/ prefix is written out here because the factory base path does not apply to
	// BitmapTexture.
	ITexture oneTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/laone.png");
		}
	});	
	
	
	ITexture twoTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/latwo.png");
		}
	});

	ITexture threeTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/lathree.png");
		}
	});
	
	ITexture fourTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/lafour.png");
		}
	});
	ITexture fiveTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/lafive.png");
		}
	});
	ITexture sixTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/lasix.png");
		}
	});
	ITexture sevenTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/laseven.png");
		}
	});
	ITexture eightTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/laeight.png");
		}
	});
	ITexture nineTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/lanine.png");
		}
	});
	ITexture tenTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/laten.png");
		}
	});
	ITexture wordoneTexture = new BitmapTexture(this.getTextureManager(),new IInputStreamOpener(){

		@Override
		public InputStream open() throws IOException {
			return One.this.getAssets().open("gfx/wone.png");
		}
	});
	
	// load() hands each texture to the engine's texture manager so it is sent to the GPU; a region
	// made from a texture that was never loaded would draw nothing.
	oneTexture.load();
	twoTexture.load();
	threeTexture.load();
	fourTexture.load();
	fiveTexture.load();
	sixTexture.load();
	sevenTexture.load();
	eightTexture.load();
	nineTexture.load();
	tenTexture.load();
	wordoneTexture.load();
	// extractFromTexture makes a region that covers the full texture, so every tile is drawn at
	// the image's own pixel size.
	m1TextureRegion = TextureRegionFactory.extractFromTexture(oneTexture);
	m2TextureRegion = TextureRegionFactory.extractFromTexture(twoTexture);
	m3TextureRegion = TextureRegionFactory.extractFromTexture(threeTexture);
	m4TextureRegion = TextureRegionFactory.extractFromTexture(fourTexture);
	m5TextureRegion = TextureRegionFactory.extractFromTexture(fiveTexture);
	m6TextureRegion = TextureRegionFactory.extractFromTexture(sixTexture);
	m7TextureRegion = TextureRegionFactory.extractFromTexture(sevenTexture);
	m8TextureRegion = TextureRegionFactory.extractFromTexture(eightTexture);
	m9TextureRegion = TextureRegionFactory.extractFromTexture(nineTexture);
	m10TextureRegion = TextureRegionFactory.extractFromTexture(tenTexture);
	moneTextureRegion = TextureRegionFactory.extractFromTexture(wordoneTexture);
	mBgTextureAtlas.load();
} catch (IOException e){
	e.printStackTrace();
}	
	

	// Registers the particle atlas with the texture manager. This is outside the try block, so the
	// fire texture loads even when a tile image failed.
	mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
	mEngine.getTextureManager().loadTexture(mBgTextureAtlas);
	
	
	
	}

	@Override
	protected Scene onCreateScene() {
		
        // Logs the frame rate through the engine's update loop while the scene runs.
        mEngine.registerUpdateHandler(new FPSLogger()); 
        
        // This local scene is final so the anonymous handlers below can use it. It hides the scene
        // field, which is never set.
        final Scene scene = new Scene();
     final SpriteBackground bg = new SpriteBackground(new Sprite(0,0,mBgTexture,mEngine.getVertexBufferObjectManager()));
         scene.setBackground(bg);
         
          
            
         
         // Creates the players before the first start(). Unlike the tap handlers, this start sets
         // no completion listener, so background music does not follow this first playback.
         initializeAudio();
         oneplayer.start();
 		
         
   //Choose two----------------------------------------------------------------
Sprite two = new Sprite(108,8,m2TextureRegion,mEngine.getVertexBufferObjectManager()){

// Each number tile from two to ten uses this same handler body and differs only in the target
// activity. Tiles sit in one row at y = 8 with x = 8 + 100 × (n − 1), so tile two is at 108 and
// tile ten at 908.
@Override
public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	

	// Only the down event acts, and returning true for every event tells the scene this tile
	// handled the touch, so the scene listener does not also fire.
	if (pSceneTouchEvent.isActionDown()) {
		Intent intent = new Intent(One.this,Two.class);
	
	
		// Stopping before release ends the sound at once. Setting the field to null lets later
		// null checks see that it is gone.
		if(oneplayer != null){
				oneplayer.stop();
				oneplayer.release();
				oneplayer = null;
			}
		if(houseaudio != null){
			houseaudio.stop();
			houseaudio.release();
			houseaudio = null;
		}
	
		// Both players are already null by now, so here releaseAudio only calls finish().
		releaseAudio();
		// Request code 0 is passed, and this activity finishes right after, so no result is
		// handled here.
		startActivityForResult(intent,0);
		// Must follow startActivity so the fade in and fade out apply to this switch of screens.
		One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		finish();
	}

	
	return true;
}

    };

//-------------------------------------------------------------------------------
    
    //Choose three----------------------------------------------------------------
    Sprite three = new Sprite(208,8,m3TextureRegion,mEngine.getVertexBufferObjectManager()){

    	@Override
    	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
    		

    		if (pSceneTouchEvent.isActionDown()) {
    			Intent intent = new Intent(One.this,TwoActivity.class);
    		
    		
    			if(oneplayer != null){
    					oneplayer.stop();
    					oneplayer.release();
    					oneplayer = null;
    				}
    			if(houseaudio != null){
    				houseaudio.stop();
    				houseaudio.release();
    				houseaudio = null;
    			}
    		
    			releaseAudio();
    			startActivityForResult(intent,0);
    			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    			finish();
    		}

    		
    		return true;
    	}

   };
    //-------------------------------------------------------------------------------
    
    
  //Choose four----------------------------------------------------------------
    Sprite four = new Sprite(308,8,m4TextureRegion,mEngine.getVertexBufferObjectManager()){

    	@Override
    	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
    		

    		if (pSceneTouchEvent.isActionDown()) {
    			Intent intent = new Intent(One.this,Four.class);
    		
    		
    			if(oneplayer != null){
    					oneplayer.stop();
    					oneplayer.release();
    					oneplayer = null;
    				}
    			if(houseaudio != null){
    				houseaudio.stop();
    				houseaudio.release();
    				houseaudio = null;
    			}
    		
    			releaseAudio();
    			startActivityForResult(intent,0);
    			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    			finish();
    		}
    		
    		return true;
    	}

   };

   //-------------------------------------------------------------------------------
   
   
 //Choose five ----------------------------------------------------------------
   Sprite five = new Sprite(408,8,m5TextureRegion,mEngine.getVertexBufferObjectManager()){

   	@Override
   	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
   		

   		if (pSceneTouchEvent.isActionDown()) {
   			Intent intent = new Intent(One.this,Five.class);
   		
   		
   			if(oneplayer != null){
   					oneplayer.stop();
   					oneplayer.release();
   					oneplayer = null;
   				}
   			if(houseaudio != null){
   				houseaudio.stop();
   				houseaudio.release();
   				houseaudio = null;
   			}
   		
   			releaseAudio();
   			// From five to ten, the transition and finish() run before startActivityForResult is
   			// called.
   			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
   			finish();
   			startActivityForResult(intent,0);
   		}
   		
   		return true;
   	}

  };

  //-------------------------------------------------------------------------------
  
//Choose six ----------------------------------------------------------------
  Sprite six = new Sprite(508,8,m6TextureRegion,mEngine.getVertexBufferObjectManager()){

  	@Override
  	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
  		

  		if (pSceneTouchEvent.isActionDown()) {
  			Intent intent = new Intent(One.this,Six.class);
  		
  		
  			if(oneplayer != null){
  					oneplayer.stop();
  					oneplayer.release();
  					oneplayer = null;
  				}
  			if(houseaudio != null){
  				houseaudio.stop();
  				houseaudio.release();
  				houseaudio = null;
  			}
  		
  			releaseAudio();
  			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
  			finish();
  			startActivityForResult(intent,0);
  		}
  		return true;
  	}

 };

 //-------------------------------------------------------------------------------
 
 //Choose seven ----------------------------------------------------------------
 Sprite seven= new Sprite(608,8,m7TextureRegion,mEngine.getVertexBufferObjectManager()){

 	@Override
 	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
 		

 		if (pSceneTouchEvent.isActionDown()) {
 			Intent intent = new Intent(One.this,Seven.class);
 		
 		
 			if(oneplayer != null){
 					oneplayer.stop();
 					oneplayer.release();
 					oneplayer = null;
 				}
 			if(houseaudio != null){
 				houseaudio.stop();
 				houseaudio.release();
 				houseaudio = null;
 			}
 		
 			releaseAudio();
 			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
 			finish();
 			startActivityForResult(intent,0);
 		}
 		
 		return true;
 	}

};

//Choose eight ----------------------------------------------------------------
Sprite eight = new Sprite(708,8,m8TextureRegion,mEngine.getVertexBufferObjectManager()){

	@Override
	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		

		if (pSceneTouchEvent.isActionDown()) {
			Intent intent = new Intent(One.this,Eight.class);
		
		
			if(oneplayer != null){
					oneplayer.stop();
					oneplayer.release();
					oneplayer = null;
				}
			if(houseaudio != null){
				houseaudio.stop();
				houseaudio.release();
				houseaudio = null;
			}
		
			releaseAudio();
			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			finish();
			startActivityForResult(intent,0);
		}
		
		return true;
	}

};

//-------------------------------------------------------------------------------

//Choose nine ----------------------------------------------------------------
Sprite nine = new Sprite(808,8,m9TextureRegion,mEngine.getVertexBufferObjectManager()){

	@Override
	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		

		if (pSceneTouchEvent.isActionDown()) {
			Intent intent = new Intent(One.this,Nineth.class);
		
		
			if(oneplayer != null){
					oneplayer.stop();
					oneplayer.release();
					oneplayer = null;
				}
			if(houseaudio != null){
				houseaudio.stop();
				houseaudio.release();
				houseaudio = null;
			}
		
			releaseAudio();
			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			finish();
			startActivityForResult(intent,0);
		}
		
		return true;
	}

};

//Choose ten ----------------------------------------------------------------
Sprite ten = new Sprite(908,8,m10TextureRegion,mEngine.getVertexBufferObjectManager()){

	@Override
	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		

		if (pSceneTouchEvent.isActionDown()) {
			Intent intent = new Intent(One.this,Ten.class);
		
		
			if(oneplayer != null){
					oneplayer.stop();
					oneplayer.release();
					oneplayer = null;
				}
			if(houseaudio != null){
				houseaudio.stop();
				houseaudio.release();
				houseaudio = null;
			}
		
			releaseAudio();
			One.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			finish();
			startActivityForResult(intent,0);
		}
		
		return true;
	}

};

// word one sound---------------------------------------------------------------------------

Sprite wordone = new Sprite(700,100,moneTextureRegion,mEngine.getVertexBufferObjectManager()){

	@Override
	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		
		// Replays the number audio with no particles and no completion listener, so background
		// music does not follow this replay.
		if(pSceneTouchEvent.isActionDown()){	
			
			if(oneplayer != null){
  				oneplayer.stop();
  				oneplayer.release();
  				oneplayer = null;
  			}
			if(houseaudio != null){
  				houseaudio.stop();
  				houseaudio.release();
  				houseaudio = null;
  			}
  		
		// initializeAudio makes new players, so oneplayer is not null when start() is called here.
		initializeAudio();
		oneplayer.start();
		}
		return true;
	}

};

//--------------------------------------------------------------------------------------
		
  //Choose one----------------------------------------------------------------
 Sprite one = new Sprite(8,8,m1TextureRegion,mEngine.getVertexBufferObjectManager()){

	 	@Override
	 	public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY){
	 		
	 		// Each down event restarts the audio from the beginning, because the old players are
	 		// released and new ones are made, rather than resuming.
	 		if (pSceneTouchEvent.isActionDown()){	
	 			
	 			
	 			if(oneplayer != null){
	 				oneplayer.stop();
	 				oneplayer.release();
	 				oneplayer = null;
	 			}
	 			if(houseaudio != null){
	 				houseaudio.stop();
	 				houseaudio.release();
	 				houseaudio = null;
	 			}
	 			initializeAudio();
	 			 oneplayer.start();
	 			 // The listener is set on the new oneplayer after start(). The number audio is
	 			 // longer than this gap, so the listener is in place before playback ends and
	 			 // houseaudio then starts.
	 			 oneplayer.setOnCompletionListener(new OnCompletionListener() {
	 			     public void onCompletion(MediaPlayer  mp) {
	 			       // background music follows the number audio
	 			       houseaudio.start();
	 			    }
	 			    });
	 		// Every down adds another particle system to the scene. The emitter point is (264, 180),
	 		// the rate is 26 to 30 per second, and the cap is 250. With a 3.5 s lifetime, at most about
	 		// 30 * 3.5 = 105 particles are alive at once, well under the cap.
	 		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(264, 180), 26, 30, 250, mParticleTextureRegion, getVertexBufferObjectManager());

				      // Additive blending: each particle's colour is added to what is behind it,
				      // weighted by its alpha, so overlapping particles build up into a bright
				      // fire glow.
				      particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
				      // Start speed is random within x 70 to 100 and y −90 to −40. A negative y
				      // moves the particle up the screen, so particles rise and drift to the right
				      // from (264, 180).
				      particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(70, 100, -90, -40));
				      // A constant acceleration of 7 in x and 17 in y, which slowly bends the
				      // rising particles back down and to the right.
				      particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(7, 17));
				      particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3.5f));

				      // Scale grows from 0.5 to 2 over 5 s of particle life. At the 3.5 s expiry
				      // it has reached 0.5 + 1.5 × 3.5 / 5 = 1.55.
				      particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2f));
				      // Fades each particle from full to zero alpha between 2.5 s and 3.5 s,
				      // ending at the moment the particle expires.
				      particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1, 0));
				      particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f, 0, 1));
				      particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(4.5f, 11.5f, 1, 0));
				      scene.attachChild(particleSystem); 
				      // After 13 s the timer stops new particles from spawning and unregisters
				      // itself so it runs once. The system stays attached, and the particles still
				      // alive expire on their own 3.5 s lifetime.
				      scene.registerUpdateHandler(new TimerHandler(13, new ITimerCallback()
				        {         
				          public void onTimePassed(final TimerHandler pTimerHandler)
				          {            
				            particleSystem.setParticlesSpawnEnabled(false);
				            scene.unregisterUpdateHandler(pTimerHandler);          
				          }}));   
	 	}
	 		return true;
	 	}

	};
	
	
	
		// Children draw in the order they are attached, so the word tile, attached last, draws
		// above the number tiles.
		scene.attachChild(one);
		scene.attachChild(two);
		scene.attachChild(three);
		scene.attachChild(four);
		scene.attachChild(five);
		scene.attachChild(six);
		scene.attachChild(seven);
		scene.attachChild(eight);
		scene.attachChild(nine);
		scene.attachChild(ten);
		scene.attachChild(wordone);
		// A sprite only gets onAreaTouched calls once it is registered as a touch area. Attaching
		// it alone only draws it.
		scene.registerTouchArea(one);
		scene.registerTouchArea(two);
		scene.registerTouchArea(three);
		scene.registerTouchArea(four);
		scene.registerTouchArea(five);
		scene.registerTouchArea(six);
		scene.registerTouchArea(seven);
		scene.registerTouchArea(eight);
		scene.registerTouchArea(nine);
		scene.registerTouchArea(ten);
		scene.registerTouchArea(wordone);
		
		// The scene asks its touch areas first. This listener runs only when no area handled the
		// event, which means a tap on empty background.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener(){

			@Override
			public boolean onSceneTouchEvent(Scene pScene,	TouchEvent pSceneTouchEvent) {
			
				// Same sequence as the tile-one handler: restart the audio, chain background music
				// on completion, and start a new 13 s fire burst at the same point.
				if(pSceneTouchEvent.isActionDown()){	
					
					
					if(oneplayer != null){
		  				oneplayer.stop();
		  				oneplayer.release();
		  				oneplayer = null;
		  			}
		  			if(houseaudio != null){
		  				houseaudio.stop();
		  				houseaudio.release();
		  				houseaudio = null;
		  			}
		  			initializeAudio();
		  			 oneplayer.start();
		  			 oneplayer.setOnCompletionListener(new OnCompletionListener() {
		  			     public void onCompletion(MediaPlayer  mp) {
		  			       // background music follows the number audio
		  			       houseaudio.start();
		  			    }
		  			    });
		  			// A new particle system is attached on every down event, so quick repeated
		  			// taps stack several systems at once.
		  			final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(264, 180), 26, 30, 250, mParticleTextureRegion, mEngine.getVertexBufferObjectManager());

		  			particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		  		      particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(70, 100, -90, -40));
		  		      particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(7, 17));
		  		      particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3.5f));

		  		      particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 2f));
		  		      particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1, 0));
		  		      particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f, 0, 1));
		  		      particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(4.5f, 11.5f, 1, 0));
		  		      scene.attachChild(particleSystem); 
		  		      scene.registerUpdateHandler(new TimerHandler(13, new ITimerCallback()
		  		        {         
		  		          public void onTimePassed(final TimerHandler pTimerHandler)
		  		          {            
		  		            particleSystem.setParticlesSpawnEnabled(false);
		  		            scene.unregisterUpdateHandler(pTimerHandler);          
		  		          }}));   
			   		}
				
				
				return true;
			}
		});

	      
		// With binding on ACTION_DOWN, the sprite that took the down event also gets the later
		// move and up events, even off its bounds. The two to ten handlers act on the down event
		// alone, so one tap leaves this activity once.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		 

		   return scene;
	}
	
	/**
	 * setLayerType below exists only from API 11, so the lint warning for the newer API is
	 * suppressed here and the call is guarded at runtime.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
	  
		// A FrameLayout stacks its children, so the ad view added after the render surface draws
		// on top of the game.
		final FrameLayout frameLayout = new FrameLayout(this);
		
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);
		
		// The banner keeps its own size and is pinned to the bottom-right corner over the game
		// view.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
		         LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		
		//-------------------------------------------------------------------------	
		
		//Advertising banner
				
		AdView numberadView = new AdView(this);
		
			numberadView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			numberadView.setAdSize(AdSize.BANNER);
			numberadView.setVisibility(View.VISIBLE);
			numberadView.refreshDrawableState();

			
			// The request marks the content as directed at children, and the emulator is listed as
			// a test device so it receives test ads.
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();


			
			numberadView.loadAd(adRequest);
			
			
			// Software layer rendering for the banner is set only on SDK levels above 10, where
			// View.setLayerType exists.
			if(Build.VERSION.SDK_INT>10){
				numberadView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
			

			//-------------------------------------------------------------------------
			
			
		
		// we define the "game view" it's a surface view provided by the AndEngine library
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine draws into this surface, which is how onCreateScene's scene reaches the
		// screen.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				
		// Fills the frame at full width and height, centred, under the banner.
		surfaceViewLayoutParams.gravity= Gravity.CENTER; 
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
					
		frameLayout.addView(numberadView, adViewLayoutParams);				
				
				// The whole layout is set as the content view, replacing the default surface the
				// base activity would otherwise create.
				this.setContentView(frameLayout, frameLayoutLayoutParams);
			}
	
	//-------------------------audio----------------------------------------------------
	 
	private void initializeAudio() {
	
	// Each call overwrites all three fields with new players. Callers release oneplayer and
	// houseaudio first where needed; the unused foneplayer is released here. MediaPlayer.create
	// returns a player that is already prepared, so start() can follow directly.
	if(foneplayer != null){
		foneplayer.release();
	}
	// MediaPlayer.create returns null when it cannot create the player, so the start() calls that
	// follow depend on these resources being present.
	oneplayer= MediaPlayer.create(this, R.raw.oneaudio);
	foneplayer= MediaPlayer.create(this, R.raw.oneaudio);
	houseaudio = MediaPlayer.create(this, R.raw.housemusic);
	
	}
	//---------------------------------------------------------------
	
	public void releaseAudio() {
		// Release without stop(); releasing a playing MediaPlayer ends its sound as well.
		if(houseaudio != null)
		{
			houseaudio.release();
			houseaudio = null;
			}
	   if(oneplayer != null)
			{
		   oneplayer.release();
		   oneplayer = null;
			}
	   // Ends the activity after releasing the players, so any caller of releaseAudio leaves this
	   // screen.
	   finish();

	}
	
	/**
	 * Releases the same two players as releaseAudio but keeps the activity open, which suits
	 * onDestroy, where the activity is already ending.
	 */
	public void releaseAudio1() {
		if(houseaudio != null)
		{
			houseaudio.release();
			houseaudio = null;
			}
	   if(oneplayer != null)
			{
		   oneplayer.release();
		   oneplayer = null;
			}

	}
	//-----------------------------------------------------------------------
	 
	@Override
	public void onPause() {
	super.onPause();
	
	}
	 
	@Override
	public void onStop() {
	super.onStop();
	
	}
	
	// The players are kept while the screen lives, so they are released when it is destroyed.
	@Override
	protected void onDestroy() {
		// The tile handlers set the fields to null after releasing them, so by this point each
		// check skips players that are already gone.
		releaseAudio1();
		if(foneplayer != null){
			foneplayer.release();
			foneplayer = null;
		}
		super.onDestroy();
	}
	
	//-----------------call backkey event-----------------------------
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event){
			
		
			// Back opens the menu screen. releaseAudio also finishes this activity, so it does not
			// stay on the back stack under the menu.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				Intent in = new Intent(this,Menuscreen.class);
				releaseAudio();
				startActivity(in);
				
				
			}
			// Releases both players and finishes the activity when this key code reaches the
			// activity.
			if(keyCode == KeyEvent.KEYCODE_HOME){
				releaseAudio();
			}
			// The default handling still runs for every key; for Back it finishes the activity,
			// which has already been asked to finish.
			return super.onKeyDown(keyCode, event);
		}
		//-----------------------------------------------
}
