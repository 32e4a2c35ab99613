/*
 * Displays the card for five: it loads a background atlas and the arrow and digit textures, plays
 * the five sound, and builds a scene where the arrows open FlashCardSix or FlashCardFour.
 * AndEngine calls onCreateEngineOptions, onCreateResources and onCreateScene in that order, and
 * onSetContentView lays a banner ad over the render surface. fiveplayer is shared by the touch
 * handlers, the lifecycle callbacks and the key handler, and each release path nulls it so later
 * paths skip it.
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

public class FlashCardFive extends SimpleBaseGameActivity {
	
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;

	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	// ===========================================================
	// Fields
	// ===========================================================
	ITextureRegion mfive;
	
	Camera mCamera;
	MediaPlayer fiveplayer;
	
	SpriteBackground bg1;
	TextureRegion mBgTexture;

	Scene scene = null;
	ITextureRegion mBackgroundTextureRegion,mForwardTextureRegion, mBackwardTextureRegion;
	BitmapTextureAtlas mBitmapTextureAtlas;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 1000:580 aspect ratio, scaling the view to the largest
		// size that fits and leaving bars on screens of another shape.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// If create returns null, the start() call below throws, and the catch only prints the
		// stack trace.
		fiveplayer = MediaPlayer.create(this, R.raw.five);
		
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
		// The background goes at 0,0 in an atlas of the camera's size, so the background sprite
		// drawn at 0,0 fills the view.
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "numfiveback.png", 0, 0);
		
		
		
		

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
			
			// Each opener runs only when load() is called; until then the texture holds no pixels.
			final ITexture fiveTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						public InputStream open() throws IOException {
							return getAssets().open("gfx/numfive.png");
						}
					});
			
			try {
				fiveplayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			// The loads come after playback starts; an IOException here jumps to the catch and
			// skips region extraction and the atlas load, so the scene would receive null regions.
			backwardTexture.load();
			forwardTexture.load();
			fiveTexture.load();
			

			mBackwardTextureRegion = TextureRegionFactory.extractFromTexture(backwardTexture);
			mForwardTextureRegion = TextureRegionFactory.extractFromTexture(forwardTexture);
			mfive = TextureRegionFactory.extractFromTexture(fiveTexture);
			
			
			
			this.mBitmapTextureAtlas.load();
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {

		scene = new Scene();
		this.mEngine.registerUpdateHandler(new FPSLogger());

		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,getVertexBufferObjectManager()));
		scene.setBackground(bg);

		// The empty subclass adds nothing; only the arrows override onAreaTouched, so touches on
		// the digit get the default handling.
		final Sprite five = new Sprite(100,120, mfive,getVertexBufferObjectManager()) {

		};
		final Sprite forward = new Sprite(860, 8, mForwardTextureRegion,getVertexBufferObjectManager()) {
			// Acts on the down only, so the switch happens once, on touch-down.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Stops and frees the player, then releaseAudio finishes this card, and
				// FlashCardSix opens with a fade.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardFive.this, FlashCardSix.class);
					if (fiveplayer!= null){
						fiveplayer.stop();
						fiveplayer.release();	
					}
					releaseAudio();
					FlashCardFive.this.startActivityForResult(intent, 0);
					FlashCardFive.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
				}
				return true;
			}
		};

		final Sprite backward = new Sprite(8, 8, mBackwardTextureRegion,getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Mirrors the forward arrow but leads to FlashCardFour.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(FlashCardFive.this, FlashCardFour.class);
					if (fiveplayer!= null){
						fiveplayer.stop();
						fiveplayer.release();	
					}
					releaseAudio();

					FlashCardFive.this.startActivityForResult(intent, 0);
					FlashCardFive.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
				}
				return true;
			}
		};

		// The digit is scaled to 1.15, then set back to 1.0 after 0.5 seconds; the handler removes
		// itself, so the pop happens once per scene.
		five.setScale((float) 1.15);
		scene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				five.setScale((float) 1.0);
				FlashCardFive.this.overridePendingTransition(R.anim.fadein,
						R.anim.fadeout);
				
				scene.unregisterUpdateHandler(pTimerHandler);
			}
		}));

		scene.attachChild(forward);
		scene.attachChild(backward);
		scene.attachChild(five);
	
		
		scene.registerTouchArea(forward);
		scene.registerTouchArea(backward);
		scene.registerTouchArea(five);
		
		// With binding enabled, a drag that starts on an arrow keeps reporting to that arrow until
		// release.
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
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);


		// View.setLayerType exists only from API 11, so older devices skip the call; newer ones
		// draw the banner in a software layer.
		if (Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}


	this.mRenderSurfaceView = new RenderSurfaceView(this);
	mRenderSurfaceView.setRenderer(mEngine, this);

	final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.FILL_PARENT,
			FrameLayout.LayoutParams.FILL_PARENT);
	surfaceViewLayoutParams.gravity = Gravity.CENTER;
	frameLayout.addView(this.mRenderSurfaceView,
			surfaceViewLayoutParams);
	// Because it is added after the render surface, the banner is drawn over it in the bottom-left
	// corner.
	frameLayout.addView(adView, adViewLayoutParams);
	this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	/**
	 * Releases and nulls fiveplayer, then calls finish(); the navigation paths use it so this card
	 * closes when the next screen opens.
	 */
	public void releaseAudio() {
		if (fiveplayer != null) {
			fiveplayer.release();
			fiveplayer = null;
		}
		finish();
	}

	/**
	 * Releases without calling finish(), so onPause and onStop can free the sound while the
	 * activity stays alive; the null check makes whichever of the two runs later a no-op.
	 */
	public void releaseAudio1() {
		if (fiveplayer != null) {
			fiveplayer.release();
			fiveplayer = null;
		}
	}

	@Override
	public void onPause() {
		// Releasing before super.onPause silences the card as soon as it is covered.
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
		// Back finishes this card and opens Menuscreen, and Home finishes it and frees the player;
		// both keys still go on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent in = new Intent(FlashCardFive.this, Menuscreen.class);

			releaseAudio();
			startActivity(in);

		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			releaseAudio();
		}

		return super.onKeyDown(keyCode, event);
	}
}
