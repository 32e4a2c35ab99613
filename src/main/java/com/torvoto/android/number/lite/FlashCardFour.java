/*
 * Shows the flash card for the number four as an AndEngine scene with a background, the numeral,
 * forward and backward arrows, a banner ad and an interstitial ad, and plays the spoken four once
 * as resources load. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene
 * in turn, and onSetContentView lays the banner over the render surface. Tapping an arrow, or
 * pressing Back, releases the MediaPlayer, finishes this activity and starts the next card, the
 * previous card or the menu. releaseAudio and releaseAudio1 null the player after releasing it, so
 * later calls from onPause, onStop or the key handler skip it.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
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

public class FlashCardFour extends SimpleBaseGameActivity  {
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	/**
	 * Created and started in onCreateResources; set to null by releaseAudio and releaseAudio1 so
	 * each later call sees no player.
	 */
	MediaPlayer fourplayer;
	/**
	 * Also used as the atlas size in onCreateResources, so the background image placed at 0,0 must
	 * fit within 1000x580.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT =580;
	
	Scene scene = null;
	
    ITextureRegion mBackgroundTextureRegion;
	BitmapTextureAtlas mBitmapTextureAtlas;
	TextureRegion mBgTexture;
	ITextureRegion mfour;
	ITextureRegion mBackwardTextureRegion; 
	ITextureRegion mForwardTextureRegion;
	Camera mCamera;
	SpriteBackground bg1;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 1000x580 camera over the whole screen without keeping
		// its aspect ratio; the first argument makes the engine full screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	@Override
	protected void onCreateResources() {
		// This base path applies only to createFromAsset below; the BitmapTexture openers spell
		// out "gfx/" themselves.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// MediaPlayer.create returns an already prepared player, so start needs no prepare call;
		// if it returns null, the start below throws and the catch prints it.
		fourplayer = MediaPlayer.create(this, R.raw.four);
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.BILINEAR);
		
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "numfourback.png", 0, 0); 
		try 
		{
			// The BitmapTexture constructor reads the stream to learn the image size, which is why
			// it can throw IOException and sits inside this try.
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
			ITexture fourTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/numfour.png");
				}
				});
			// Sound starts while textures are still loading, so the number is heard as the card
			// appears; any failure is only printed and loading goes on.
			try{
				  fourplayer.start();
				    } catch(Exception e){
				      e.printStackTrace();
				    }
			
			
			// load hands each texture to the texture manager; extractFromTexture then wraps the
			// whole texture, so each sprite takes its image's own width and height.
			backwardTexture.load();
			forwardTexture.load();
			fourTexture.load();
			mBackwardTextureRegion = TextureRegionFactory.extractFromTexture(backwardTexture);
			mForwardTextureRegion = TextureRegionFactory.extractFromTexture(forwardTexture);

			
			mfour= TextureRegionFactory.extractFromTexture(fourTexture);
			
			mBitmapTextureAtlas.load();
		} catch (IOException e) {
			// An IOException from any opener skips every step after it, leaving those region
			// fields null when onCreateScene builds its sprites.
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {

		scene = new Scene();
		mEngine.registerUpdateHandler(new FPSLogger());	
		
		// The background sprite sits at 0,0 at the size of the numfourback image region.
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture, getVertexBufferObjectManager()));
		scene.setBackground(bg);
		// Requests an interstitial each time the scene is built; its listener shows it as soon as
		// it loads.
		adViewInterstial();
		// The numeral sits at (70,120); the empty subclass keeps Sprite's default touch handling,
		// so registering it as a touch area adds no action.
		Sprite four = new Sprite(70, 120, mfour, getVertexBufferObjectManager()){
	
	};	
		
		// Forward arrow at x=860 near the right of the 1000-wide camera; on action down it
		// releases the player, finishes this card through releaseAudio and opens FlashCardFive
		// with a fade. Returning true consumes every event on the arrow, not only action down.
		Sprite forward = new Sprite(860, 8, mForwardTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardFour.this, FlashCardFive.class);	
					if (fourplayer != null) {
					      fourplayer.stop();
					      fourplayer.release();
					    }
					releaseAudio();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};
		// Backward arrow at the top-left corner; same steps as forward, but opens FlashCardThree.
		Sprite backward = new Sprite(8, 8, mBackwardTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardFour.this, FlashCardThree.class);	
					if (fourplayer != null) {
					      fourplayer.stop();
					      fourplayer.release();
					    }
					releaseAudio();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
			
		};	
		
		
		// The numeral starts 15% larger and the timer below sets it back to 1.0 after 0.5 seconds,
		// giving a short pop.
		four.setScale(1.15f);
	
		scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{ @Override
		    public void onTimePassed(final TimerHandler pTimerHandler) 
					{ four.setScale(1.0f);
					  overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				      // The callback unregisters its own handler so it fires once and does not
				      // stay in the scene's update list.
				      scene.unregisterUpdateHandler(pTimerHandler);
					}
		}));
		
		scene.attachChild(forward);
		scene.attachChild(backward);
		scene.attachChild(four);
		scene.registerTouchArea(forward);
		scene.registerTouchArea(backward);
		scene.registerTouchArea(four);
		// Once an action down lands on a sprite, its later move and up events go to that sprite
		// even if the finger slides off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		return scene;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		// The frame stacks the render surface and the banner; the ad is added second, so it draws
		// over the game at the bottom-left.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);

		final AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");     
		adView.setAdSize(AdSize.BANNER);
        adView.setVisibility(AdView.VISIBLE);
		adView.refreshDrawableState();
        // The request is tagged for child-directed treatment and treats the emulator as a test
        // device.
        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        // setLayerType exists only from API 11, hence the version check and the NewApi
        // suppression.
        if (Build.VERSION.SDK_INT > 10)
        {
        	  adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        
		// Replaces the engine's default content view; the surface renders through mEngine.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = android.view.Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	/**
	 * Frees the player and finishes the activity, so the card leaving through an arrow or Back
	 * does not stay on the back stack.
	 */
	public void releaseAudio() {
	    if (fourplayer != null) {
	      fourplayer.release();
	      fourplayer = null;
	    }
	    finish();
	  }
	/**
	 * Frees the player without finishing; used from onPause and onStop.
	 */
	public void releaseAudio1() {
	    if (fourplayer != null) {
	      fourplayer.release();
	      fourplayer = null;
	    }
	  }
	@Override
	public void onPause() {
	    // Releasing before super.onPause stops the sound as soon as the card is hidden.
	    releaseAudio1();  
	    super.onPause();    
	}
	 public void onStop() {
		    super.onStop();
		    releaseAudio1();
		  }
	  /**
	   * Written only inside the UI-thread runnable in adViewInterstial.
	   */
	  private InterstitialAd interstitial;
	  
	  
		public void adViewInterstial() {
			
			ival=1;
	    	// Ad creation is posted with runOnUiThread, so it runs on the UI thread whichever
	    	// thread builds the scene.
	    	runOnUiThread(new Runnable() {
				public void run() {
					
			 interstitial = new InterstitialAd(FlashCardFour.this);
			 interstitial.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
			  
			 AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			 interstitial.loadAd(adRequest);
	    
	    	
	    	// The listener shows the ad only after it has loaded; the isLoaded check guards the
	    	// show call.
	    	interstitial.setAdListener(new AdListener() {
				   public void onAdLoaded() {
				     if (interstitial.isLoaded()) {
				        interstitial.show();
				      }
				    }
		    });
		    }
		 });
		}
		
		  @Override
		  public boolean onKeyDown(int keyCode, KeyEvent event) {
			    // Back finishes this card through releaseAudio and then starts Menuscreen; the
			    // event still goes to super below.
			    if(keyCode == KeyEvent.KEYCODE_BACK) 
			        { 
			    	Intent in = new Intent(this,Menuscreen.class);
			    	releaseAudio();
			    	startActivity(in);
			        } 
			  
			  // Home only releases the player and finishes, with no new activity started.
			  if(keyCode == KeyEvent.KEYCODE_HOME) 
			        {
				  	releaseAudio();
			        } 
			  
			  return super.onKeyDown(keyCode, event);
			}
		  int ival=0;
}
