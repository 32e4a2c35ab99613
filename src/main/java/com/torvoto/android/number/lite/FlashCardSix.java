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

/**
 * Flash card for the digit six: it plays the spoken number, shows the digit, links to
 * FlashCardFive and FlashCardSeven, and shows a banner ad.
 */
public class FlashCardSix extends SimpleBaseGameActivity {
	/*Define variables for textures and sounds objects */
	TextureRegion mBgTexture;
	Camera mCamera;

	ITextureRegion mBackwardTextureRegion;
	ITextureRegion mForwardTextureRegion;
	ITextureRegion msix;
	ITextureRegion mBackgroundTextureRegion;

	BitmapTextureAtlas mBitmapTextureAtlas;

	SpriteBackground bg1;
	Scene scene = null;
	/*a media player is to handle the play audio activity */
	MediaPlayer sixplayer;
	
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;

	/**
	 * The atlas is sized to match this camera so the background at 0,0 fills it.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;

	/**
	 * FillResolutionPolicy stretches the 1000x580 camera over the whole screen and ignores the
	 * aspect ratio.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		/* Load main game camera */
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		/* Create engineoptions */
			return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
					new FillResolutionPolicy(), mCamera);
		
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		/* declare audio files */
		sixplayer = MediaPlayer.create(this, R.raw.six);

		/*
		 * Tell the texture atlas the image size 
		 */
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000,
				580, TextureOptions.BILINEAR);

		/*
		 * Set the textures background from assets
		 */
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "numsixback.png", 0, 0);
		// The BitmapTexture constructors declare IOException; any failure skips the rest of the
		// block and leaves the regions null.
		try {
			/*
			 * set textures for other images from assets
			 */
			
			ITexture mBackwardTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {

							// backward.png becomes mBackwardTextureRegion,
							// which is shown on the left "backward" sprite.
							return getAssets().open("gfx/" + "backward.png");

						}

					});

			ITexture mForwardTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {

							// forward.png becomes mForwardTextureRegion, which is shown on the
							// right "forward" sprite.
							return getAssets().open("gfx/" + "forward.png");

						}

					});
			ITexture mSixTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {

							return getAssets().open("gfx/" + "numsix.png");
						}

					});

			/*
			 * start media player that plays the number name and represent in
			 * words
			 */
			try {
				// It has its own catch so a failed start does not stop the textures from loading.
				sixplayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			/*
			 * load textures
			 */

			mBackwardTexture.load();
			mForwardTexture.load();
			mSixTexture.load();

			mBackwardTextureRegion = TextureRegionFactory
					.extractFromTexture(mBackwardTexture);
			mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(mForwardTexture);
			msix = TextureRegionFactory
					.extractFromTexture(mSixTexture);

			// This uploads the background placed at 0,0 in the atlas.
			mBitmapTextureAtlas.load();
		} catch (IOException e) {
			Debug.e(e);
		}

	}

	@Override
	protected Scene onCreateScene() {
		/*
		 * On the CreateScene section, where we put and define the position of
		 * textures, etc
		 */
		
		/* define a new scene object */
		scene = new Scene();
		/* register an FPSLogger that logs the frame rate */
		mEngine.registerUpdateHandler(new FPSLogger());

		/*
		 * set the background *
		 */
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager()));
		scene.setBackground(bg);
		
		/* attach the number textures into the scenes */
		
		 final Sprite six = new Sprite(70, 120, msix,
				getVertexBufferObjectManager()) {
			
		};
		
		final Sprite forward = new Sprite(860, 8, mForwardTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					/*
					 * tapping on this image, it will bring user to the next digital
					 * activity section.
					 */
					Intent moveon = new Intent(FlashCardSix.this,
							FlashCardSeven.class);
					/*if it is currently playing, stop playing it first before being
					 * leading to the next activity
					 */
					if (sixplayer != null) {
						sixplayer.stop();
						sixplayer.release();

					}
				
					/* release all audio for this activity */
					releaseAudio();
					// releaseAudio has already finished this activity; request code 0 is not read in
					// this class.
					startActivityForResult(moveon, 0);
					// Android only applies this when it is called right after startActivity or finish.
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};
		/*redirection to the previous digit activity when this image is tapped*/
		Sprite backward = new Sprite(8, 8, mBackwardTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					/*
					 * go back to the previous digital activity section
					 */
					Intent moveon = new Intent(FlashCardSix.this,
							FlashCardFive.class);
					/*if it is currently playing, stop playing it first before being
					 * led to the next activity
					 */
					if (sixplayer != null) {
						sixplayer.stop();
						sixplayer.release();

					}
					/* release all audio files */
				    releaseAudio();
					startActivityForResult(moveon, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};
		
		/* set the scale value of the image */
		six.setScale(1.15f);

		// The digit shows at 1.15 scale for half a second, then returns to 1.
		scene.registerUpdateHandler(new TimerHandler(0.5f,
		/*
		 * a method to simulate pressing effect on the image
		 */
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						six.setScale(1f);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						scene.unregisterUpdateHandler(pTimerHandler);
					}
				}));

		// we attach the sprite to the scene
		
		scene.attachChild(forward);
		scene.attachChild(backward);
		// It is attached last so it draws above the arrows.
		scene.attachChild(six);
		
		/* The activity will now respond to touch input events */
		
		scene.registerTouchArea(forward);
		scene.registerTouchArea(backward);
		// The six sprite has no onAreaTouched override, so touches on it do nothing.
		scene.registerTouchArea(six);
		
		// The sprite hit on ACTION_DOWN receives the rest of that gesture.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		return scene;
	}
	
	/*
	 * Lays out the render surface with an Admob banner in the bottom left corner
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {

		// This replaces the default content view so a banner can sit over the game surface.
		final FrameLayout frameLayout = new FrameLayout(this);
		// FILL_PARENT is the older name for MATCH_PARENT.
		final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT,
				Gravity.FILL);
		/* Admob section */
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.BOTTOM);
		
		final AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();

		// Requests are tagged as child-directed; emulators receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true)
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		
		// setLayerType exists only from API 11, hence the check and the NewApi suppression.
		if (Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// The inherited field must be set because the base activity uses mRenderSurfaceView for
		// the engine.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// It is added after the surface so FrameLayout draws the banner on top, in the bottom-left
		// corner.
		frameLayout.addView(adView, adViewLayoutParams);
					
		this.setContentView(frameLayout, frameLayoutParams);
		
	}
	
	/* a method to release all audio objects used in this opened activity and finish it */
	public void releaseAudio() {
		// Nulling the field lets onPause and onStop call this again without a second release.
		if (sixplayer != null) {
			sixplayer.release();
			sixplayer = null;

		}
		// This runs whether or not a player was held.
		finish();
	}

	/* releases the audio without finishing the activity */
	public void releaseAudio1() {
		if (sixplayer != null) {
			sixplayer.release();
			sixplayer = null;

		}
	}

	@Override
	/* when the activity is paused, release all audio */
	public void onPause() {
		// The sound is released before the pause; only onCreateResources creates a player.
		releaseAudio1();
		super.onPause();

	}
	/* when the activity is stopped, release all audio */
	public void onStop() {
		super.onStop();
		releaseAudio1();
	}

	/* when user presses the back key on their devices, then it will release all audio */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the menu, not the previous card, and finishes this one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, Menuscreen.class);
			releaseAudio();
			startActivity(in);
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();
		}
		// Every key, back included, still reaches the default handling.
		return super.onKeyDown(keyCode, event);

	}
}
