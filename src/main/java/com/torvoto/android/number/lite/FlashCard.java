/*
 * Shows the first flash card as an AndEngine scene: a fixed landscape 1000 by 580 camera, a
 * full-size background, the numeral one sprite and a forward arrow, with a banner ad laid over the
 * render surface. The spoken number starts while resources load. The numeral starts enlarged and
 * returns to normal size after one second. Touching the arrow frees the audio, finishes this
 * activity and opens FlashCardTwo. Only onCreateResources creates the single MediaPlayer, and
 * pause, stop, back and home free it.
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

public class FlashCard extends  SimpleBaseGameActivity{
    public static final int CELLS_VERTICAL = 12;
    public static final int CELLS_HORIZONTAL = 16;
    public static final int CELL_WIDTH = 32;
    public static final int CELL_HEIGHT = 32;

	Scene scene=null;
	SpriteBackground bg1;
	    /**
	     * The camera size, which is also the atlas and background size, so the background covers
	     * the scene exactly.
	     */
	    private static int CAMERA_WIDTH = 1000;
	    private static int CAMERA_HEIGHT = 580;
	    ITextureRegion mBackwardTextureRegion, mForwardTextureRegion;
	    ITextureRegion mnumone;
		TextureRegion mBgTexture;
		BitmapTextureAtlas mBitmapTextureAtlas;
		ITextureRegion mBackgroundTextureRegion;
		Camera mCamera;
		 /**
		  * Null once released; later releases check for that.
		  */
		 MediaPlayer oneplayer;
		    /**
		     * The local Sprite named one in onCreateScene shadows this field, so the scene never
		     * assigns it.
		     */
		    Sprite one;
		  
	@Override
    public EngineOptions onCreateEngineOptions() {
		// Sprite positions below are in this 1000 by 580 scene space, with the origin at the top
		// left.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the 1000:580 aspect ratio (about 1.72), so screens with a
        // different ratio get bars rather than a stretched scene.
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
        return engineOptions;
    }

    protected void onCreateResources() {
        // Load all the textures this game needs.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Playback starts below, during resource loading, before the scene is built.
        oneplayer=MediaPlayer.create(this, R.raw.oneaudio);
                
		// The atlas matches the background size exactly, and the background is placed at 0,0, so
		// it fills the whole atlas.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
        mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "numoneback.png", 0,0);

       
        try {
            // Each BitmapTexture reads its file through the opener, and a failed read surfaces as
            // the IOException caught below.
            ITexture backwardTexture = new BitmapTexture(this.getTextureManager(),  new IInputStreamOpener() {

                @Override
                public InputStream open() throws IOException {
                    return getAssets().open("gfx/backward.png");
                }
            });
            ITexture forwardTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {

                @Override
                public InputStream open() throws IOException {
                    return getAssets().open("gfx/forward.png");
                }
            });
            ITexture oneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {

                @Override
                public InputStream open() throws IOException {
                    return getAssets().open("gfx/numone.png");
                }
            });
            // Playback has its own try block, so a playback failure only prints a trace and the
            // textures still load.
            try{
            	oneplayer.start();
            }catch(Exception e){
            	e.printStackTrace();
            }
            // Each region is extracted from a whole loaded texture, so it covers the full image.
            backwardTexture.load();
            forwardTexture.load();
            oneTexture.load();
            mBackwardTextureRegion = TextureRegionFactory.extractFromTexture(backwardTexture);
            mForwardTextureRegion = TextureRegionFactory.extractFromTexture(forwardTexture);
            mnumone = TextureRegionFactory.extractFromTexture(oneTexture);
            // The atlas is loaded last, after its only region has been placed.
            mBitmapTextureAtlas.load();
        } catch (IOException e) {
            Debug.e(e);
        }
    }

    @Override
    protected Scene onCreateScene() {
    		this.mEngine.registerUpdateHandler(new FPSLogger());
    		scene = new Scene();
            // The background sprite is sized like the camera and drawn at 0,0, so it fills the
            // view.
            SpriteBackground bg = new SpriteBackground(new Sprite(0, 0,  mBgTexture,getVertexBufferObjectManager()));
    		scene.setBackground(bg);
        
        final Sprite one = new Sprite(70, 120, this.mnumone, getVertexBufferObjectManager()) {
        };
       
        // The arrow sits near the top right; its touch handler is the only way forward from this
        // card.
        final Sprite forward = new Sprite(860, 8, this.mForwardTextureRegion, getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the down event triggers navigation, and returning true consumes every phase
				// of the touch.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent= new Intent(FlashCard.this, FlashCardTwo.class);
					if(oneplayer!=null){
					oneplayer.stop();
					oneplayer.release();
					oneplayer=null;
					}		
					releaseAudio();
				   // Request code 0; after releaseAudio this activity is already finishing when
				   // FlashCardTwo starts.
				   FlashCard.this.startActivityForResult(intent, 0);
				   FlashCard.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			    return true;
			}
        	
        };
        
        // show the number enlarged for one second, then back to normal size
        one.setScale(1.15f);
        // Fires once after one second because the callback unregisters its own handler.
        scene.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
		        one.setScale(1f);
				FlashCard.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		        scene.unregisterUpdateHandler(pTimerHandler);
			}
        }));

          
        
        scene.attachChild(forward);
        scene.attachChild(one);
        scene.registerTouchArea(forward);
        scene.registerTouchArea(one);
        // Later move and up events of a touch go to the area that received its down event.
        scene.setTouchAreaBindingOnActionDownEnabled(true);
        return scene;
    }

    /**
     * Replaces the default engine view with a FrameLayout that holds the render surface and the ad
     * banner.
     */
    @SuppressLint("NewApi") @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL);
        // The banner wraps its content and is anchored to the bottom-left corner.
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);          
        AdView adView=new AdView(this); 
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(AdView.VISIBLE);
		adView.refreshDrawableState();
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
        if (android.os.Build.VERSION.SDK_INT > 10) { // setLayerType was introduced with API 11
        	// Draws the banner with software rendering.
        	adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        		}
        // Assigned to the inherited field so the base activity manages this surface; setRenderer
        // binds it to the engine.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine,this);
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		// The surface is added before the banner, so the banner is drawn on top of the scene.
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);  
        frameLayout.addView(adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
    /**
     * Frees the player and finishes this activity, as the forward touch and key handlers need.
     */
    public void releaseAudio(){
   	 if(oneplayer!=null){
        	 oneplayer.release();
        	 oneplayer=null;
        	 }
   	 FlashCard.this.finish();
   }
    /**
     * Frees the player only; after a release the null check makes repeat calls do nothing.
     */
    public void releaseAudio1(){
      	 if(oneplayer!=null){
           	 oneplayer.release();
           	 oneplayer=null;
           	 }
      }
    /**
     * The player is freed when the activity pauses, and only onCreateResources creates one.
     */
    public void onPause(){
    	releaseAudio1();
        super.onPause();
    }
/**
 * Calls the release again; it does nothing if onPause already freed the player.
 */
public void onStop(){
    super.onStop();
	releaseAudio1();
}
    /**
     * Back frees the audio and finishes, then opens Menuscreen; home finishes first, then frees
     * the audio.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
        if(keyCode==KeyEvent.KEYCODE_BACK){
            
            Intent in=new Intent(this, Menuscreen.class);
            releaseAudio();
            startActivity(in);    
        }else if(keyCode==KeyEvent.KEYCODE_HOME){
        	FlashCard.this.finish();
        	releaseAudio();
        }
    	return super.onKeyDown(keyCode, event);
    }
}
