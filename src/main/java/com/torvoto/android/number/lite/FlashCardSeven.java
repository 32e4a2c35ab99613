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
 * Flash card for the digit seven: it plays the spoken number, shows the digit, and links to
 * FlashCardSix (left arrow) and FlashCardEight (right arrow).
 */
public class FlashCardSeven extends SimpleBaseGameActivity {
	/*Define variables for textures and sounds objects */
	TextureRegion mBgTexture;
	Camera mCamera;

	ITextureRegion mBackwardTextureRegion;
	ITextureRegion mForwardTextureRegion;
	ITextureRegion mseven;
	ITextureRegion mBackgroundTextureRegion;

	BitmapTextureAtlas mBitmapTextureAtlas;

	SpriteBackground bg1;
	Scene scene = null;

	MediaPlayer sevenplayer;

	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;

	/**
	 * The camera is 1000x580, the same size as the atlas, so the background drawn at 0,0 exactly
	 * fills the view; RatioResolutionPolicy keeps this aspect ratio on any screen.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;

	@Override
	public EngineOptions onCreateEngineOptions() {

		/* Load main game camera */
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		/* Create engineoptions */
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		/* declare audio files */
		sevenplayer = MediaPlayer.create(this, R.raw.seven);

		/*
		 * Tell the texture atlas the image size 
		 */
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000,
				580, TextureOptions.BILINEAR);

		/*
		 * Set the textures background from assets
		 */
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "numsevenback.png", 0, 0);
		// The BitmapTexture constructors declare IOException; if one fails, every later load and
		// region assignment is skipped and those regions stay null.
		try {
			/*
			 * set textures for other images from assets
			 */
			
			ITexture mBackwardTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {

							// This texture holds backward.png and ends up
							// on the left-hand "backward" sprite.
							return getAssets().open("gfx/" + "backward.png");

						}

					});

			ITexture mForwardTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {

							// This texture holds forward.png and ends up on the right-hand
							// "forward" sprite.
							return getAssets().open("gfx/" + "forward.png");

						}

					});
			ITexture mSevenTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {

							return getAssets().open("gfx/" + "numseven.png");
						}

					});
		
			/*
			 * start media player that plays the number name and represent in
			 * words
			 */
			try {
				// It has its own catch so a failed start cannot skip the texture loading below.
				sevenplayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			/*
			 * load textures
			 */

			mBackwardTexture.load();
			mForwardTexture.load();
			mSevenTexture.load();
		

			mBackwardTextureRegion = TextureRegionFactory
					.extractFromTexture(mBackwardTexture);
			mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(mForwardTexture);
			mseven = TextureRegionFactory
					.extractFromTexture(mSevenTexture);

			// This uploads the background region placed at 0,0 in the atlas above.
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
		

		final Sprite seven = new Sprite(120, 120, mseven,
				getVertexBufferObjectManager()) {

		};
		
		// At x=860 in a 1000-wide camera, this sits in the top-right corner.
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
					Intent moveon = new Intent(FlashCardSeven.this,
							FlashCardEight.class);
					/*if it is currently playing, stop playing it first before being
					 * leading to the next activity
					 */
					if (sevenplayer != null) {
						sevenplayer.stop();
						sevenplayer.release();

					}
					/* release all audio for this activity */
					releaseAudio();
					// releaseAudio has already called finish(), so this card closes as the next one
					// opens; request code 0 is never checked in this class.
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
					Intent moveon = new Intent(FlashCardSeven.this,
							FlashCardSix.class);
					/*if it is currently playing, stop playing it first before being
					 * led to the next activity
					 */
					if (sevenplayer != null) {
						sevenplayer.stop();
						sevenplayer.release();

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
		seven.setScale(1.15f);

		// The digit starts at 1.15 scale and drops to 1 after half a second, which reads as a
		// single press.
		scene.registerUpdateHandler(new TimerHandler(0.5f,
		/*
		 * a method to simulate pressing effect on the image
		 */
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						seven.setScale(1f);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						// This removes the spent handler so the scale is reset only once.
						scene.unregisterUpdateHandler(pTimerHandler);
					}
				}));

		// we attach the sprite to the scene
		
		scene.attachChild(forward);
		scene.attachChild(backward);
		// It is attached last so the digit is drawn above the arrows.
		scene.attachChild(seven);
		
		
		/* The activity will now respond to touch input events */
		scene.registerTouchArea(forward);
		// Only the arrows take touches; the digit sprite is not registered.
		scene.registerTouchArea(backward);
		
		
		// The sprite that got ACTION_DOWN keeps getting the rest of that gesture even if the
		// finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		return scene;
	}
	
	/* a method to release all audio objects used in this opened activity and finish it */
	public void releaseAudio() {
		// Nulling the field makes later calls, such as from onPause or onStop, skip the release.
		if (sevenplayer != null) {
			sevenplayer.release();
			sevenplayer = null;

		}
		// This runs even when the player is already null.
		finish();
	}

	/* releases the audio without finishing the activity */
	public void releaseAudio1() {
		if (sevenplayer != null) {
			sevenplayer.release();
			sevenplayer = null;

		}
	}

	@Override
	/* when the activity is paused, release all audio */
	public void onPause() {
		// The player is released before the pause, and only onCreateResources creates it.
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
		// Back opens the menu instead of the previous card, and this card finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, Menuscreen.class);
			releaseAudio();
			startActivity(in);
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();
		}
		// Every key, including back, still reaches the default handling.
		return super.onKeyDown(keyCode, event);

	}
}
