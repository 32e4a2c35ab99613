/*
 * Shows the flash card for three as an AndEngine activity, with back and forward arrows to the
 * neighbouring cards and a banner ad over the game view. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so textures and the sound player exist before
 * the scene uses them, while onSetContentView builds the view layout that holds the engine's
 * surface. The sound starts during resource loading. The MediaPlayer field is shared by both arrow
 * handlers, the key handler and the pause and stop callbacks, and the release helpers null it
 * after freeing it.
 */
package com.torvoto.android.number.lite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class FlashCardThree extends SimpleBaseGameActivity {
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	Sprite three;
	BitmapTextureAtlas mBitmapTextureAtlas;
	ITextureRegion mBackwardTextureRegion, mForwardTextureRegion,  mnumthree;
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	MediaPlayer threeplayer;
	TextureRegion mBgTexture;
	Camera mCamera;
	SpriteBackground bg1;
	ITextureRegion mBackgroundTextureRegion;
	 
	Scene scene=null;
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fullscreen, fixed landscape; the ratio policy keeps the 1000:580 shape of the camera and
		// letterboxes other screens.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera); 	}
	protected void onCreateResources() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		threeplayer=MediaPlayer.create(this, R.raw.three);
	
		// The atlas matches the camera size, so the background placed at 0,0 fills the view.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
        this.mBgTexture= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "numthreeback.png", 0, 0);   
		 
		
		try {
			// The arrow and numeral textures read their PNGs through openers with the full gfx/
			// path, since the asset base path applies only to createFromAsset; an IOException here
			// is logged and leaves later regions unset.
			final ITexture backwardTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				public InputStream open() throws IOException {
					return FlashCardThree.this.getAssets().open("gfx/backward.png");
				}
			});
			
			final ITexture forwardTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return FlashCardThree.this.getAssets().open("gfx/forward.png");
				}
			});
			final ITexture threeTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				public InputStream open() throws IOException {
					return FlashCardThree.this.getAssets().open("gfx/numthree.png");
				}
			});
	        // A failed start, including one on a null player from MediaPlayer.create, is swallowed
	        // without a trace and loading continues.
	        try {
		            threeplayer.start();
		    	}
	        catch (Exception e) {
				
				    
			   }
			// Loading uploads each texture; the regions below each span a whole texture.
			backwardTexture.load();
			forwardTexture.load();
			threeTexture.load();
			mBackwardTextureRegion = TextureRegionFactory.extractFromTexture(backwardTexture);
		    mForwardTextureRegion = TextureRegionFactory.extractFromTexture(forwardTexture);
		    mnumthree = TextureRegionFactory.extractFromTexture(threeTexture);
			this.mBitmapTextureAtlas.load();
		} 
		catch (IOException e) {
			Debug.e(e);
}
	}
	@Override
	protected Scene onCreateScene() {
		scene  = new Scene(); 
		 this.mEngine.registerUpdateHandler(new FPSLogger());
		 
		final SpriteBackground bg= new SpriteBackground(new Sprite(0, 0, this.mBgTexture, getVertexBufferObjectManager()));
        scene.setBackground(bg);
	// Numeral at 70,120 in camera coordinates.
	Sprite three = new Sprite(70, 120, this.mnumthree, this.getVertexBufferObjectManager()) {
        };
	// Forward arrow at 860,8 opens FlashCardFour; like the back arrow it reacts only to the down
	// action and consumes every event.
	Sprite forward = new Sprite(860, 8, this.mForwardTextureRegion, this.getVertexBufferObjectManager()) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) { 
		if (pSceneTouchEvent.isActionDown()) {
			Intent i = new Intent(FlashCardThree.this,FlashCardFour.class); 
			 if (threeplayer != null) {
				  threeplayer.stop();
				  threeplayer.release();
				}
			 // releaseAudio finishes this card, so the new card replaces it rather than stacking
			 // on it.
			 releaseAudio();
		     startActivityForResult(i, 0);
		     overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		}
         return true;
		}															
	};     
	// Back arrow at the top-left corner opens FlashCardTwo with the same release, finish and fade
	// steps.
	Sprite backward = new Sprite(8, 8, this.mBackwardTextureRegion, this.getVertexBufferObjectManager()) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) { 
			if (pSceneTouchEvent.isActionDown()) {
				Intent i = new Intent(FlashCardThree.this,FlashCardTwo.class); 
				if (threeplayer != null) {
					threeplayer.stop();
					threeplayer.release();
				}
				releaseAudio();
	            startActivityForResult(i, 0);
	            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
            return true;
		}															
	};
	
	// The numeral starts at 115% and the 0.5 second timer sets it to 100%, then unregisters itself
	// so the pop happens once.
	three.setScale(1.15f);
	scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
		      
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
				        three.setScale(1.0f);
	                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				        scene.unregisterUpdateHandler(pTimerHandler);
				}}));
	// Children draw in attach order, so the numeral is drawn over both arrows where they overlap.
	scene.attachChild(forward);
	
	scene.attachChild(backward);
	scene.attachChild(three);
	scene.registerTouchArea(forward);
	scene.registerTouchArea(backward);
	scene.registerTouchArea(three);
	// With binding on, events after a down on a sprite keep going to it even when the finger
	// slides off.
	scene.setTouchAreaBindingOnActionDownEnabled(true);
	return scene;
}
	/**
	 * Replaces the activity's layout with a FrameLayout that stacks the engine's render surface
	 * and a banner ad; NewApi is suppressed because setLayerType is guarded by the version check
	 * below.
	 */
	@SuppressLint("NewApi")
	@Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,Gravity.FILL);
        // The ad wraps its content and sits at the bottom-left over the game view.
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.BOTTOM);
        
        AdView	adView	= new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize	(AdSize.BANNER);
        adView.setVisibility(View.VISIBLE);
        adView.refreshDrawableState();
        
        // The request marks the content as child-directed and treats the emulator as a test
        // device.
        final AdRequest adRequest =new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
    	// setLayerType exists from API 11, so older devices skip it.
    	if(Build.VERSION.SDK_INT>10)
        {// render the ad view with a software layer
        	adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The surface is created and bound to the engine here because this override supplies the
        // whole layout; setRenderer ties drawing to the engine.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);

        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceViewLayoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        // Added after the surface, so the ad draws on top of the game.
        frameLayout.addView(adView,adViewLayoutParams);	
        this.setContentView(frameLayout,frameLayoutLayoutParams);
    }

	/**
	 * Used by the arrows and the back key: frees the player if still held, then finishes the
	 * activity either way.
	 */
	public void releaseAudio() {
		if (threeplayer != null) {
			threeplayer.release();
			threeplayer = null;
		} finish();

	}
	/**
	 * Used by onPause and onStop: frees without finishing; nulling makes the second call a no-op.
	 */
	public void releaseAudio1() {
		if (threeplayer != null) {
			threeplayer.release();
			threeplayer = null;
	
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
		// Back opens the menu and finishes this card; super.onKeyDown still runs for every key.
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
