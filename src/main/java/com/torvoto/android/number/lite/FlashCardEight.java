/*
 * Shows the flash card for eight full screen in AndEngine, with a banner ad and an interstitial
 * that shows itself, and plays the card's sound while resources load. The engine calls
 * onCreateEngineOptions, then onCreateResources, then onCreateScene, so the textures and player
 * set up by onCreateResources exist when the scene builds its sprites. The arrows open the
 * neighbouring card activities and the back key opens Menuscreen; each of these paths frees
 * eightplayer and finishes this activity. The player field is shared by the touch handlers, the
 * lifecycle callbacks and the two release methods, which null it so later releases skip it.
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

public class FlashCardEight extends SimpleBaseGameActivity {

	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;

	/**
	 * The camera and the background atlas have the same 1000 by 580 size, so the background region
	 * drawn at 0,0 covers the whole view.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	// ===========================================================
	// Fields
	// ===========================================================
	ITextureRegion meight;
	private InterstitialAd interstitial ;

	Camera mCamera;
	MediaPlayer eightplayer;

	SpriteBackground bg1;
	TextureRegion mBgTexture;

	Scene scene = null;
	ITextureRegion mBackgroundTextureRegion, mForwardTextureRegion,
			mBackwardTextureRegion;
	BitmapTextureAtlas mBitmapTextureAtlas;
	int ival = 0;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// FillResolutionPolicy stretches the 1000 by 580 camera over the whole screen, so the
		// aspect ratio is not kept.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Playback starts further down, before the textures load, so the sound is heard while the
		// card is still being set up.
		eightplayer = MediaPlayer.create(this, R.raw.eight);

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "numeightback.png", 0, 0);

		// Each BitmapTexture reads its PNG through its opener only when load() is called; an
		// IOException from any load skips the rest of this block, including the atlas load, and is
		// only logged, leaving the later regions null.
		try {
			final ITexture backwardTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						public InputStream open() throws IOException {
							return getAssets().open("gfx/backward.png");
						}
					});
			final ITexture forwardTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						public InputStream open() throws IOException {
							return getAssets().open("gfx/forward.png");
						}
					});

			final ITexture eightTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						public InputStream open() throws IOException {
							return getAssets().open("gfx/numeight.png");
						}
					});
			// Any exception from start() is caught here, so a sound failure does not stop the
			// textures from loading.
			try {
				eightplayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			backwardTexture.load();
			forwardTexture.load();
			eightTexture.load();
			// extractFromTexture returns a region spanning the whole texture, so each sprite is
			// drawn at the image's full size.
			mBackwardTextureRegion = TextureRegionFactory
					.extractFromTexture(backwardTexture);
			mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(forwardTexture);
			meight = TextureRegionFactory.extractFromTexture(eightTexture);
			this.mBitmapTextureAtlas.load();
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {

		scene = new Scene();
		this.mEngine.registerUpdateHandler(new FPSLogger());

		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				this.getVertexBufferObjectManager()));
		scene.setBackground(bg);
		// The interstitial request starts when the scene is built, and the ad appears as soon as
		// it finishes loading.
		adViewInterstial();

		final Sprite eight = new Sprite(70,120, meight,getVertexBufferObjectManager()) {

		};
		final Sprite forward = new Sprite(860, 8, mForwardTextureRegion,
				getVertexBufferObjectManager()) {
			// Acts on the down only, so navigation happens once, on touch-down rather than on
			// release.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// On touch-down the player is stopped and released, then releaseAudio finishes
				// this activity before FlashCardNine starts with a fade.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardEight.this,
							FlashCardNine.class);
					if (eightplayer != null) {
						eightplayer.stop();
						eightplayer.release();
					}
					releaseAudio();
					FlashCardEight.this.startActivityForResult(intent, 0);
					FlashCardEight.this.overridePendingTransition(
							R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};

		final Sprite backward = new Sprite(8, 8, mBackwardTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// This is the same sequence as the forward arrow, but it opens FlashCardSeven;
				// returning true marks every touch on the arrow as handled.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardEight.this,
							FlashCardSeven.class);
					if (eightplayer != null) {
						eightplayer.stop();
						eightplayer.release();
					}
					releaseAudio();
					FlashCardEight.this.startActivityForResult(intent, 0);
					FlashCardEight.this.overridePendingTransition(
							R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};

		// The digit starts at 115% size, and the timer below sets it back to 100% after half a
		// second, giving a single pop.
		eight.setScale((float) 1.15);
		scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

			public void onTimePassed(final TimerHandler pTimerHandler) {

				eight.setScale((float) 1.0);
				FlashCardEight.this.overridePendingTransition(
						R.anim.fadein, R.anim.fadeout);

				// Unregistering inside the callback makes the timer fire once rather than every
				// half second.
				scene.unregisterUpdateHandler(pTimerHandler);
			}
		}));

		scene.attachChild(forward);
		scene.attachChild(backward);
		scene.attachChild(eight);
		scene.registerTouchArea(forward);
		scene.registerTouchArea(backward);
		scene.registerTouchArea(eight);
		// With binding on, move and up events that follow a touch-down keep going to the sprite
		// that got the down, even after the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		return scene;

	}
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.LEFT);
		AdView adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		// The request is tagged for child-directed treatment and asks for test ads on the
		// emulator.
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);


		// View.setLayerType exists only from API 11, hence the version check and the NewApi
		// suppression; on newer devices the banner gets a software layer.
		if (Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}


	this.mRenderSurfaceView = new RenderSurfaceView(this);
	mRenderSurfaceView.setRenderer(mEngine, this);

	final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.FILL_PARENT,
			FrameLayout.LayoutParams.FILL_PARENT);
	surfaceViewLayoutParams.gravity = Gravity.CENTER;
	// The render surface is added first and the banner second, so the banner is drawn on top in
	// the bottom-left corner.
	frameLayout.addView(this.mRenderSurfaceView,
			surfaceViewLayoutParams);
	frameLayout.addView(adView, adViewLayoutParams);
	this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	/**
	 * Frees the player and nulls the field so a repeat call skips it, then finishes the activity,
	 * so the card closes once the next screen opens.
	 */
	public void releaseAudio() {
		if (eightplayer != null) {
			eightplayer.release();
			eightplayer = null;
		}
		finish();
	}

	/**
	 * Does the same release as releaseAudio without calling finish(); onPause and onStop both call
	 * it, and whichever runs second finds null.
	 */
	public void releaseAudio1() {

		if (eightplayer != null) {
			eightplayer.release();
			eightplayer = null;
		}
	}
	public void adViewInterstial(){//Interstial advert 

		ival=1;

		   // The interstitial is created, loaded and shown on the UI thread through runOnUiThread.
		   runOnUiThread(new Runnable() 
		    {
		        public void run() 
		        {

		        	  interstitial = new InterstitialAd(FlashCardEight.this);
		        	  interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		      	    // Create ad request.
		        	  AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		      	    // Begin loading your interstitial.
		      	    interstitial.loadAd(adRequest);

		      	    // Set Ad Listener to use the callbacks below
		      	    interstitial.setAdListener(new AdListener() {
		      	        @Override
		      	        public void onAdLoaded() {
		      	        	 // The ad is shown as soon as its load completes, with no user action
		      	        	 // needed.
		      	        	 if (interstitial.isLoaded()) {
		      	                    interstitial.show();
		      	                }

		      	        }

		      	    });

		        	
		        }
		    });
		 }
	@Override
	public void onPause() {
		// Releasing in onPause stops the sound once the card leaves the foreground, and the later
		// call in onStop does nothing.
		releaseAudio1();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		releaseAudio1();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the player, finishes this card and opens Menuscreen; super.onKeyDown still
		// runs for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent in = new Intent(FlashCardEight.this, Menuscreen.class);

			releaseAudio();
			startActivity(in);

		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {

			finish();
			releaseAudio();

		}

		return super.onKeyDown(keyCode, event);
	}

}
