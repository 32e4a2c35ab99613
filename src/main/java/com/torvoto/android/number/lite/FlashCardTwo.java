/*
 * Runs the flash card for the number two as an AndEngine activity, with a 1000 by 580 landscape
 * camera and a banner ad laid over the game surface. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order. onCreateResources loads the background atlas,
 * three standalone textures and the R.raw.two MediaPlayer, which starts playing at once;
 * onCreateScene then lays out the card with forward and backward buttons. Each exit through a
 * button or the back key releases the player and finishes this activity before starting the next
 * screen, while onPause and onStop release the player without finishing.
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

public class FlashCardTwo extends SimpleBaseGameActivity {

	SpriteBackground bg1;

	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;

	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	ITextureRegion mBackgroundTextureRegion;
	/**
	 * The camera is 1000 by 580 scene units, the same size as the background atlas, so the
	 * background sprite at 0,0 covers it exactly; FillResolutionPolicy then stretches that area
	 * over the whole screen.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	Scene scene = null;
	/**
	 * Created and started in onCreateResources; releaseAudio and releaseAudio1 release it and set
	 * it to null, which is why each use checks for null first.
	 */
	MediaPlayer twoplayer;

	/**
	 * Texture regions
	 */

	TextureRegion mBgTexture;
	ITextureRegion mForwardTextureRegion, mBackwardTextureRegion;
	ITextureRegion mnumtwo;
	BitmapTextureAtlas mBitmapTextureAtlas;
	Camera mCamera;
	Sprite two;

	@Override
	public EngineOptions onCreateEngineOptions() {

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	@Override
	protected void onCreateResources() {

		// The base path applies only to createFromAsset, so numtwoback.png is read from gfx/; the
		// BitmapTexture openers below call getAssets directly and must spell out gfx/ themselves.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		twoplayer = MediaPlayer.create(this, R.raw.two);

		// The atlas must be at least as large as any image placed in it; the background goes in at
		// offset 0,0.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000,
				580, TextureOptions.BILINEAR);
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.mBitmapTextureAtlas, this, "numtwoback.png", 0, 0);

		/*
		 * Textures for the navigation and number sprites
		 */

		try {
			// This texture reads backward.png and the next one reads forward.png.
			final ITexture backwardTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/backward.png");
						}
					});

			final ITexture forwardTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/forward.png");
						}
					});

			final ITexture twoTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/numtwo.png");
						}
					});
			// Playback starts while resources load, before the scene exists. If MediaPlayer.create
			// returned null, the NullPointerException lands in this catch and loading goes on
			// without sound.
			try {
				twoplayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// load() hands each texture to the texture manager so it can be sent to the GPU and
			// drawn.
			backwardTexture.load();
			forwardTexture.load();

			twoTexture.load();

			// Each region spans its whole texture, so each sprite takes its image's own pixel
			// size.
			this.mBackwardTextureRegion = TextureRegionFactory
					.extractFromTexture(backwardTexture);
			this.mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(forwardTexture);

			this.mnumtwo = TextureRegionFactory.extractFromTexture(twoTexture);

			mBitmapTextureAtlas.load();

		} catch (IOException e) {
			// The BitmapTexture constructors open their asset right away and throw IOException if
			// it cannot be read; the error is only logged, so the regions after the failing step
			// stay null and the atlas stays unloaded.
			Debug.e(e);
		}

	}

	@Override
	protected Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.scene = new Scene();
		// A sprite background draws behind all children; at 0,0 with the 1000 by 580 region it
		// fills the camera.
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager()));
		scene.setBackground(bg);

		// This local sprite is the one the timer resizes; it is final so the anonymous callback
		// can capture it.
		final Sprite two = new Sprite(120, 120, mnumtwo,
				getVertexBufferObjectManager());
		// Right-hand button at x 860. It shows forward.png through mForwardTextureRegion and
		// opens the next card.
		final Sprite forward = new Sprite(860, 8, mForwardTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the down event navigates, so one tap starts one activity; returning true
				// for every event keeps the touch from going on to other areas.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardTwo.this,
							FlashCardThree.class);

					// The player is stopped here, then releaseAudio sets the field to null and
					// finishes this activity, so the card leaves the back stack before the next
					// card starts.
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
					}
					releaseAudio();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};

		final Sprite backward = new Sprite(8, 8, mBackwardTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Same steps as the forward button, but the target is FlashCard.
					Intent intent = new Intent(FlashCardTwo.this, FlashCard.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
					}
					releaseAudio();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				return true;
			}
		};

		// Starting at 115 percent and dropping to 100 percent after 0.5 s gives the number a
		// single pulse as the card opens.
		two.setScale(1.15f);

		// Shrink the number back to normal size after half a second
		this.scene.registerUpdateHandler(new TimerHandler(
				0.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						two.setScale(1.00f);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						// Removing the spent handler takes it out of the scene's update list once
						// it has fired.
						FlashCardTwo.this.scene
								.unregisterUpdateHandler(pTimerHandler);

					}

				}));

		// Children draw in attach order, so the number, attached last, draws over the buttons
		// where they overlap.
		scene.attachChild(forward);
		scene.attachChild(backward);

		scene.attachChild(two);
		// Only registered areas receive onAreaTouched; the number sprite has no override, so
		// touching it does nothing here.
		scene.registerTouchArea(forward);
		scene.registerTouchArea(backward);
		scene.registerTouchArea(two);

		// With binding on, the move and up events after a down go to the area that got the down,
		// even if the finger slides off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		return scene;
	}

	/**
	 * Replaces the engine's default content view: the render surface fills a FrameLayout, and the
	 * banner, added second, sits on top of it at the bottom left.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {

		final FrameLayout frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT
						| Gravity.BOTTOM);

		final AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(AdView.VISIBLE);
		adView.refreshDrawableState();
		// The request marks the content as directed at children and lets the emulator receive test
		// ads.
		AdRequest adRequest = new AdRequest.Builder()
				.tagForChildDirectedTreatment(true)
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		// setLayerType exists only from API 11, so the check keeps older devices from calling it,
		// and @SuppressLint silences the lint warning about the call.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			// disable hardware acceleration
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Because the default view setup is replaced, the engine must be attached to this new
		// surface here, or nothing is rendered.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);

	}

	/**
	 * Used on each exit that leaves this card: the null check makes a second call harmless, and
	 * finish removes this activity from the back stack.
	 */
	public void releaseAudio() {
		if (twoplayer != null) {
			twoplayer.release();
			twoplayer = null;
		}

		finish();
	}

	/**
	 * Same release without finish, for the lifecycle callbacks where the system, not a button,
	 * takes the card off screen.
	 */
	public void releaseAudio1() {
		if (twoplayer != null) {
			twoplayer.release();
			twoplayer = null;
		}
	}

	@Override
	public void onPause() {
		// Releasing before super.onPause stops the sound as soon as the card is covered; onStop
		// then finds the field already null.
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
		// Back goes to Menuscreen, and releaseAudio finishes this card first so it is not left on
		// the back stack under the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent in = new Intent(FlashCardTwo.this, Menuscreen.class);
			releaseAudio();

			startActivity(in);

		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();

		}

		return super.onKeyDown(keyCode, event);
	}

}
