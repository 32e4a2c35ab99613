/*
 * Runs one flash card as an AndEngine activity: the engine calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, so the camera, textures and sound exist before the scene
 * uses them. The numeral's sound starts while resources load, and the numeral is drawn enlarged
 * until a one-shot timer resets it. The MediaPlayer field is shared by the touch handler, the key
 * handler and the pause and stop callbacks. The release helpers null it after freeing it, so later
 * calls skip it.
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

/**
 * Flash card for ten: shows the number over its background, plays its sound once, and links back
 * to FlashCardNine.
 */
public class FlashCardTen extends SimpleBaseGameActivity {
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	BitmapTextureAtlas mBitmapTextureAtlas;
	ITextureRegion mBackwardTextureRegion, mForwardTextureRegion,  mten;
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	TextureRegion mBgTexture;
	Camera mCamera;
	SpriteBackground bg1;
	ITextureRegion mBackgroundTextureRegion;
	MediaPlayer tenplayer;
	Scene scene=null;
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for fullscreen; the ratio policy keeps the 1000:580 aspect and
		// letterboxes on screens of another shape.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera); 	}
	protected void onCreateResources() {
		
		// The base path only affects createFromAsset; the BitmapTexture openers below read assets
		// directly and so spell out gfx/ themselves.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// create can return null; the start call below sits inside a catch of Exception, so a null
		// player only prints a trace.
		tenplayer=MediaPlayer.create(this, R.raw.ten);
	
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
	        this.mBgTexture= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "numtenback.png", 0, 0);   
		 
		
		try {
			// Each texture reads its own PNG through an opener; an IOException from any of them
			// skips the rest of this block and is logged, leaving later regions unset.
			final ITexture backwardTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				public InputStream open() throws IOException {
					return FlashCardTen.this.getAssets().open("gfx/backward.png");
				}
			});
			
			final ITexture forwardTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return FlashCardTen.this.getAssets().open("gfx/forward.png");
				}
			});
			final ITexture tenTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				public InputStream open() throws IOException {
					return FlashCardTen.this.getAssets().open("gfx/numten.png");
				}
			});
			
			
		    try {
			    	tenplayer.start();
			   }
		    catch (Exception e) {
				
			    e.printStackTrace();
			   }
	        
			// Textures must be loaded before their regions are drawn; each region below spans its
			// whole texture.
			backwardTexture.load();
			forwardTexture.load();
			tenTexture.load();
			mBackwardTextureRegion = TextureRegionFactory.extractFromTexture(backwardTexture);
		    mForwardTextureRegion = TextureRegionFactory.extractFromTexture(forwardTexture);
		    mten = TextureRegionFactory.extractFromTexture(tenTexture);
			this.mBitmapTextureAtlas.load();
		} 
		catch (IOException e) {
			Debug.e(e);
}}
	@Override
	protected Scene onCreateScene() {
		scene  = new Scene(); 
		 this.mEngine.registerUpdateHandler(new FPSLogger());
		 
		 final SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, this.mBgTexture, getVertexBufferObjectManager()));
        scene.setBackground(bg);
        Sprite ten = new Sprite(70, 120, this.mten, this.getVertexBufferObjectManager()) {
        };
	        
        Sprite backward = new Sprite(8, 8, this.mBackwardTextureRegion, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) { 
				// Only the down action navigates, so one tap opens one screen; returning true
				// consumes every event on this sprite.
				if (pSceneTouchEvent.isActionDown()) {
					Intent i = new Intent(FlashCardTen.this,FlashCardNine.class); 
					if (tenplayer != null) {
						tenplayer.stop();
						tenplayer.release();
					}
					// releaseAudio also calls finish, so this card leaves the back stack before
					// the next one starts.
					releaseAudio();
		            startActivityForResult(i, 0);
		            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
                return true;
			}													
		};
	
		// Pop effect: the numeral starts at 115% size and the 0.5 second timer returns it to 100%,
		// then unregisters itself so it fires once.
		ten.setScale(1.15f);
		scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
		      
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
				        ten.setScale(1.0f);
	                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				        scene.unregisterUpdateHandler(pTimerHandler);
				}}));
		scene.attachChild(backward); 
		scene.attachChild(ten);
		
		scene.registerTouchArea(backward);
		scene.registerTouchArea(ten);
		// With binding on, moves and ups after a down on a sprite keep going to that sprite even
		// when the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		 return scene;
}
	/**
	 * Used by the navigation paths: frees the player if still held, then finishes the activity
	 * whether or not it was.
	 */
	public void releaseAudio() {
		if (tenplayer != null) {
			tenplayer.release();
			tenplayer = null;
			
		} finish();

	}
	/**
	 * Used by the lifecycle callbacks: frees the player without finishing; nulling makes the
	 * second call from onStop a no-op.
	 */
	public void releaseAudio1() {
		if (tenplayer != null) {
			tenplayer.release();
			tenplayer = null;
	
		}
	}
	@Override
	public void onPause() {
		releaseAudio1();
	  super.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();
		
		releaseAudio1();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back opens the menu and finishes this card; the call still falls through to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK)

		{
			Intent in =new Intent(this,Menuscreen.class);
			releaseAudio();
			startActivity(in);
		}
		if (keyCode == KeyEvent.KEYCODE_HOME)

		{
			
			
			
			
			releaseAudio();
		}
		return super.onKeyDown(keyCode, event);
	}
}
