/*
 * Shows the flash card for the number nine as an AndEngine scene with a background, the numeral
 * and forward and backward arrows, and plays the spoken nine once as resources load. The engine
 * calls onCreateEngineOptions, onCreateResources and onCreateScene in turn. Tapping an arrow, or
 * pressing Back, releases the MediaPlayer, finishes this activity and opens FlashCardTen,
 * FlashCardEight or the menu. releaseAudio and releaseAudio1 null the player after releasing it,
 * so repeated calls from the lifecycle and key handlers skip it.
 */
package com.torvoto.android.number.lite;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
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
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class FlashCardNine extends SimpleBaseGameActivity  {
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	/**
	 * Created and started in onCreateResources; set to null on release so later calls see no
	 * player.
	 */
	MediaPlayer nineplayer;
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT =580;
	Scene scene = null;
	
    ITextureRegion mBackgroundTextureRegion;
	BitmapTextureAtlas mBitmapTextureAtlas;
	TextureRegion mBgTexture;
	ITextureRegion mnine;
	ITextureRegion mBackwardTextureRegion;
	ITextureRegion mForwardTextureRegion;
	Camera mCamera;
	SpriteBackground bg1;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A prepared player; if create returns null, the start below throws and the catch prints
		// it.
		nineplayer = MediaPlayer.create(this, R.raw.nine);
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT,
				TextureOptions.BILINEAR);
		
		// Only this call uses the "gfx/" base path; the openers below give full asset paths.
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "numnineback.png", 0, 0); 
		try 
		{
			// The BitmapTexture constructor reads the image size from the stream, so it can throw
			// IOException inside this try.
			ITexture backwardTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/backward.png");
				}
			});
			ITexture forwardTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/forward.png");
						}
			});
			
			ITexture nineTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/numnine.png");
				}
				});
			// Sound starts during loading; a failure is printed and loading continues.
			try{
				  nineplayer.start();
				    } catch(Exception e){
				      e.printStackTrace();
				    }
			backwardTexture.load();
			forwardTexture.load();
			// After load, extractFromTexture wraps the whole texture, so each sprite takes its
			// image's own size.
			nineTexture.load();
			mBackwardTextureRegion = TextureRegionFactory.extractFromTexture(backwardTexture);
			mForwardTextureRegion = TextureRegionFactory.extractFromTexture(forwardTexture);
			mnine= TextureRegionFactory.extractFromTexture(nineTexture);
			mBitmapTextureAtlas.load();
		} catch (IOException e) {
			// Any IOException skips the remaining loads, leaving later region fields null for
			// onCreateScene.
			Debug.e(e);
		}
	}
	
	@Override
	protected Scene onCreateScene() {

		scene = new Scene();
		mEngine.registerUpdateHandler(new FPSLogger());	

		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture, getVertexBufferObjectManager()));
		scene.setBackground(bg);
		
		
		// The numeral sits at (110,120) with Sprite's default touch handling.
		Sprite nine = new Sprite(110, 120, mnine, getVertexBufferObjectManager()){
	};	
		
		// On action down, releases the player, finishes this card and opens FlashCardTen with a
		// fade; returning true consumes every event on the arrow.
		Sprite forward = new Sprite(860, 8, mForwardTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardNine.this, FlashCardTen.class);	
					if (nineplayer != null) {
					      nineplayer.stop();
					      nineplayer.release();
					    }
					releaseAudio();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};
		// Same steps as forward, but opens FlashCardEight from the top-left corner.
		Sprite backward = new Sprite(8, 8, mBackwardTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardNine.this, FlashCardEight.class);	
					if (nineplayer != null) {
					      nineplayer.stop();
					      nineplayer.release();
					    }
					releaseAudio();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
			
		};	
		
		// Starts 15% larger; the timer restores scale 1.0 after 0.5 seconds.
		nine.setScale(1.15f);
	
		scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{ @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) 
					{ nine.setScale(1.0f);
					  overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				      // The handler unregisters itself so it runs only once.
				      scene.unregisterUpdateHandler(pTimerHandler);
					}
		}));
		
		scene.attachChild(forward);
		scene.attachChild(backward);
		scene.attachChild(nine);
		scene.registerTouchArea(forward);
		scene.registerTouchArea(backward);
		scene.registerTouchArea(nine);
		// Move and up events keep going to the sprite that took the action down.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		return scene;
	}
	/**
	 * Frees the player and finishes this card so it leaves the back stack.
	 */
	public void releaseAudio() {
	    if (nineplayer != null) {
	      nineplayer.release();
	      nineplayer = null;
	    }
	    finish();
	  }
	/**
	 * Frees the player without finishing; called from onPause and onStop.
	 */
	public void releaseAudio1() {
	    if (nineplayer != null) {
	      nineplayer.release();
	      nineplayer = null;
	    }
	  }
	@Override
	public void onPause() {
	    releaseAudio1();    
	    super.onPause();    
	}
	 public void onStop() {
		    super.onStop();
		    releaseAudio1();
		  }
	@Override
	  public boolean onKeyDown(final int keyCode, KeyEvent event) {
		     // Back finishes this card and starts Menuscreen; super still receives the event.
		     if(keyCode == KeyEvent.KEYCODE_BACK)
		        {  
		    	Intent in = new Intent(this,Menuscreen.class);
		    	releaseAudio();
		    	startActivity(in);
		    	
		        }
		 
		  // Home only releases the player and finishes.
		  if(keyCode == KeyEvent.KEYCODE_HOME) 
		        {  
		  releaseAudio();
		        } 
		  
		  return super.onKeyDown(keyCode, event);
		}
}
