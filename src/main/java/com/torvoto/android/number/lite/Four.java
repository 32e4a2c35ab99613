/*
 * Runs one screen of an AndEngine game: a 1024×580 landscape scene with a water background, four
 * fish sprites, a top row of ten digit buttons and a word sprite, backed by two MediaPlayer
 * fields. onCreateResources fills every texture and region field, and onCreateScene then builds
 * sprites from those fields. Tapping a digit other than the "four" one releases the audio,
 * finishes this activity and opens another screen; tapping the word replays the spoken sound.
 * Tapping the "four" digit, or any background spot no sprite claims, hides two fish, plays the
 * sound and then the fish music, swaps in a scrolling parallax background and adds two rising
 * particle fountains. Every handler shares the two players and sets each to null after releasing
 * it, which is why each use is null-checked.
 */
package com.torvoto.android.number.lite;

import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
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
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, then onCreateResources, then onCreateScene,
 * in that order, so the scene can rely on the resources being set.
 */
public class Four extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1024;
	/**
	 * Sprite positions, emitter points and the background atlas size are all laid out against this
	 * 1024 by 580 scene size.
	 */
	private static final int CAMERA_HEIGHT = 580;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;

	/**
	 * Three parallax layers cut from one 1024×1024 atlas; they are shown only once the animated
	 * background is switched in.
	 */
	private ITextureRegion mParallaxLayerBack;
	private ITextureRegion mParallaxLayerMid;
	private ITextureRegion mParallaxLayerFront;
	/**
	 * Region for the static starting background; its atlas is exactly the camera size, so the
	 * image drawn at the origin fills the scene.
	 */
	private TextureRegion mBgTexture;
	private BitmapTextureAtlas mBgTextureAtlas;

	/**
	 * Small atlas holding the single particle image that both fountains share.
	 */
	private BitmapTextureAtlas mParticleTextureAtlas;
	private ITextureRegion mParticleTextureRegion;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Region for the word sprite that replays the spoken sound when tapped.
	 */
	ITextureRegion mfourTextureRegion;
	/**
	 * Fish regions come from standalone BitmapTextures, each sized to its own image, rather than
	 * from a shared atlas.
	 */
	ITextureRegion mFish1TextureRegion;
	ITextureRegion mFish2TextureRegion;

	ITextureRegion mFish3TextureRegion;
	ITextureRegion mFish4TextureRegion;

	/**
	 * Regions for the ten digit buttons; button n is placed at x = 8 + 100 × (n − 1) along the top
	 * row, e.g. seven at 608.
	 */
	ITextureRegion m1TextureRegion;
	ITextureRegion m2TextureRegion;
	ITextureRegion m3TextureRegion;
	ITextureRegion m4TextureRegion;
	ITextureRegion m5TextureRegion;
	ITextureRegion m6TextureRegion;
	ITextureRegion m7TextureRegion;
	ITextureRegion m8TextureRegion;
	ITextureRegion m9TextureRegion;
	ITextureRegion m10TextureRegion;
	Camera mCamera;
	/**
	 * Spoken-sound player; created by initializeAudio and set to null on every release path.
	 */
	MediaPlayer fourplayer;
	/**
	 * Music started by the spoken sound's completion listener; it is created and released together
	 * with fourplayer.
	 */
	MediaPlayer fishmusic;

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen; RatioResolutionPolicy scales the view to the
		// device while keeping the 1024:580 ratio, so scene coordinates do not change between
		// screens.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera);

	}

	@Override
	public void onCreateResources() {
		// This base path is static: every later createFromAsset call gets the "gfx/" prefix, while
		// the BitmapTexture openers below bypass the factory and so spell the prefix out.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Bilinear filtering smooths the background when the ratio policy scales it.
		this.mBgTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 580, TextureOptions.BILINEAR);
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBgTextureAtlas, this, "water.png",
						0, 0);

		// The atlas is loaded after its region source was added, so the water image is part of the
		// upload.
		this.mBgTextureAtlas.load();

		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 256,
				128, TextureOptions.BILINEAR);

		mBitmapTextureAtlas.load();
		
		// Creates both players here; onCreateScene releases this pair and makes a fresh one before
		// starting playback.
		initializeAudio();
		// Default texture options; the 1024×1024 atlas holds three images at y offsets 0, 188 and
		// 769, so moving an offset or changing an image means checking that no two regions
		// overlap.
		this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024);
		
		this.mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"bluefish2.png", 0, 0);
		this.mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"water.png", 0, 188);
		this.mParallaxLayerMid = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mAutoParallaxBackgroundTexture, this,
						"greenfish2.png", 0, 769);

		// The 14×98 atlas must be at least as large as the particle image placed at its origin.
		this.mParticleTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 14, 98, TextureOptions.BILINEAR);
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mParticleTextureAtlas, this, "bilb.png", 0,
						0);

		
		// Each BitmapTexture reads its asset through the opener, which is why opening may throw
		// IOException. If any constructor or load throws, the catch only logs it and every region
		// not yet assigned stays null.
		try {
			final ITexture fish1Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/bluefish.png");
						}
					});

			final ITexture fish2Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/rosefish.png");
						}
					});
			final ITexture greenFishTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/greenfish.png");
						}
					});
			final ITexture orangeFishTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/orangefish.png");
						}
					});

			final ITexture one_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/laone.png");
						}
					});
			final ITexture two_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/latwo.png");
						}
					});

			final ITexture three_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/lathree.png");
						}
					});

			final ITexture four_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/lafour.png");
						}
					});
			final ITexture five_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/lafive.png");
						}
					});

			final ITexture six_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/lasix.png");
						}
					});
			final ITexture seven_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/laseven.png");
						}
					});
			final ITexture eight_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/laeight.png");
						}
					});
			final ITexture nine_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/lanine.png");
						}
					});
			final ITexture ten_Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/laten.png");
						}
					});
			final ITexture four_Texture1 = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/wfour.png");
						}
					});

			// Each texture must be loaded before a sprite using it is drawn.
			fish1Texture.load();
			fish2Texture.load();
			orangeFishTexture.load();
			greenFishTexture.load();

			one_Texture.load();
			two_Texture.load();
			three_Texture.load();
			four_Texture.load();
			five_Texture.load();
			six_Texture.load();
			seven_Texture.load();
			eight_Texture.load();
			nine_Texture.load();
			ten_Texture.load();
			four_Texture1.load();

			// extractFromTexture makes a region spanning the whole texture, so each sprite takes
			// its image's own size.
			this.mFish1TextureRegion = TextureRegionFactory
					.extractFromTexture(fish1Texture);
			this.mFish2TextureRegion = TextureRegionFactory
					.extractFromTexture(fish2Texture);
			this.mFish3TextureRegion = TextureRegionFactory
					.extractFromTexture(orangeFishTexture);
			this.mFish4TextureRegion = TextureRegionFactory
					.extractFromTexture(greenFishTexture);

			this.mFish1TextureRegion = TextureRegionFactory
					.extractFromTexture(fish1Texture);
			this.mFish2TextureRegion = TextureRegionFactory
					.extractFromTexture(fish2Texture);
			this.mFish3TextureRegion = TextureRegionFactory
					.extractFromTexture(orangeFishTexture);
			this.mFish4TextureRegion = TextureRegionFactory
					.extractFromTexture(greenFishTexture);

			this.m1TextureRegion = TextureRegionFactory
					.extractFromTexture(one_Texture);
			this.m2TextureRegion = TextureRegionFactory
					.extractFromTexture(two_Texture);
			this.m3TextureRegion = TextureRegionFactory
					.extractFromTexture(three_Texture);
			this.m4TextureRegion = TextureRegionFactory
					.extractFromTexture(four_Texture);
			this.m5TextureRegion = TextureRegionFactory
					.extractFromTexture(five_Texture);
			this.m6TextureRegion = TextureRegionFactory
					.extractFromTexture(six_Texture);
			this.m7TextureRegion = TextureRegionFactory
					.extractFromTexture(seven_Texture);
			this.m8TextureRegion = TextureRegionFactory
					.extractFromTexture(eight_Texture);
			this.m9TextureRegion = TextureRegionFactory
					.extractFromTexture(nine_Texture);

			this.m10TextureRegion = TextureRegionFactory
					.extractFromTexture(ten_Texture);
			this.mfourTextureRegion = TextureRegionFactory
					.extractFromTexture(four_Texture1);
		}

		catch (final Exception e) {
			// The failure is only logged; onCreateScene still runs and builds sprites from
			// whatever regions were set.
			e.printStackTrace();
		}
		// The particle and parallax atlases are uploaded last, after their regions were created
		// above.
		this.mEngine.getTextureManager()
				.loadTexture(this.mParticleTextureAtlas);
		this.mAutoParallaxBackgroundTexture.load();
		
	}

	@SuppressWarnings("unused")
	@Override
	public Scene onCreateScene() {
		// FPSLogger logs the frame rate periodically while it is registered on the engine.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// start() below needs fourplayer to be non-null. The pair made in onCreateResources is
		// released first, as initializeAudio overwrites it.
		releaseAudio1();
		initializeAudio();
		fourplayer.start();

		// The anonymous handlers below capture this scene and later detach, attach and switch
		// backgrounds on it.
		Scene scene = new Scene();
		// The scene starts on the static water background; the parallax background built next
		// stays unattached until a trigger tap.
		final SpriteBackground bg = new SpriteBackground(new Sprite(0, 0,
				mBgTexture, this.getVertexBufferObjectManager()));
		scene.setBackground(bg);
		// The first three arguments are the clear colour (black); the last is the parallax change
		// per second, multiplied by each layer's factor: back 0 stays still, mid −5 moves 25
		// units/s one way, front 10 moves 50 units/s the other way.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		// CAMERA_HEIGHT minus the layer's height puts its lower edge on the camera's bottom edge.
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0f,
				new Sprite(0, CAMERA_HEIGHT - this.mParallaxLayerBack
						.getHeight(), this.mParallaxLayerBack,
						vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f,
				new Sprite(0, 100f, this.mParallaxLayerMid,
						vertexBufferObjectManager)));

		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(10.0f, new Sprite(0,
						CAMERA_HEIGHT - this.mParallaxLayerFront.getHeight(),
						this.mParallaxLayerFront, vertexBufferObjectManager)));

		// The fish sit on one row at y 268, starting at x 58 with gaps of 240, 240 and 230. Their
		// handlers claim every touch without acting, so a tap on a fish never reaches the scene
		// touch listener.
		final Sprite fish1 = new Sprite(58, 268, this.mFish1TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}

		};
		final Sprite fish2 = new Sprite(298, 268, this.mFish2TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}

		};
		final Sprite fish3 = new Sprite(538, 268, this.mFish3TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}

		};
		final Sprite fish4 = new Sprite(768, 268, this.mFish4TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}

		};

		// Digit handlers act only on ACTION_DOWN; move and up events are still consumed because
		// they return true.
		final Sprite two = new Sprite(108, 8, this.m2TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Four.this, Two.class);
					// Stopping before releasing ends playback at once; setting the field to null
					// makes later null checks skip it.
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}

					// releaseAudio releases fishmusic (fourplayer is already null here) and
					// finishes this activity, so the new screen replaces this one instead of
					// stacking above it.
					Four.this.releaseAudio();
					// Sets fade-in and fade-out animations for the screen change.
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}
		};
		final Sprite three = new Sprite(208, 8, this.m3TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// This button's Intent names TwoActivity.
					final Intent intent = new Intent(Four.this, TwoActivity.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		final Sprite five = new Sprite(408, 8, this.m5TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, Five.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		final Sprite six = new Sprite(508, 8, this.m6TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, Six.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		final Sprite seven = new Sprite(608, 8, this.m7TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, Seven.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		final Sprite eight = new Sprite(708, 8, this.m8TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, Eight.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		final Sprite nine = new Sprite(808, 8, this.m9TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, Nineth.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		final Sprite ten = new Sprite(908, 8, this.m10TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, Ten.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}
				return true;
			}

		};

		final Sprite one = new Sprite(8, 8, this.m1TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					final Intent intent = new Intent(Four.this, One.class);
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					Four.this.releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Four.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		
		// Word sprite at (400, 100). Its handler replays the spoken sound from the start by
		// releasing and recreating both players; unlike the trigger path, it sets no completion
		// listener, so the fish music does not follow.
		final Sprite wordfour = new Sprite(400, 100, this.mfourTextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}
					if (fishmusic != null) {
						fishmusic.stop();
						fishmusic.release();
						fishmusic = null;
					}

					// initializeAudio assigns both fields again; start() below assumes
					// MediaPlayer.create succeeded, since create returns null on failure.
					initializeAudio();

					fourplayer.start();
				}
				return true;
			}
		};
		// The "four" button is the one digit that keeps this screen open; its handler performs the
		// same reveal as the scene touch listener.
		final Sprite four = new Sprite(308, 8, this.m4TextureRegion,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// On a later tap the fish are already detached, so these calls find nothing to
					// remove.
					scene.detachChild(fish1);
					scene.detachChild(fish4);
					// Both players are released first so that each tap starts from a fresh pair.
					if (fishmusic != null) {
						fishmusic.stop();
						fishmusic.release();
						fishmusic = null;
					}
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}

					initializeAudio();

					fourplayer.start();

					// When the spoken sound ends, the fish music from the same initializeAudio
					// call starts; the listener reads the field at completion time.
					fourplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							fishmusic.start();
						}
					}
					);
					
					// Replaces the static water sprite with the scrolling layers.
					scene.setBackground(autoParallaxBackground);
					// Emitter at (10, 580), the lower-left corner; it spawns 6 to 10 particles per
					// second, with at most 200 alive.
					final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
							new PointParticleEmitter(10, 580), 6, 10, 200,
							mParticleTextureRegion,
							getVertexBufferObjectManager());
					// The GL_SRC_ALPHA and GL_ONE blend factors make particles add
					// their light to whatever is behind them.
					particleSystem
							.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
									GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

					// Initial x velocity is picked between 10 and 15 (rightward) and y is fixed at
					// −90, so particles rise at 90 units/s while drifting right.
					particleSystem
							.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
									15, 10, -90, -90));
					// Constant acceleration of 2 on each axis.
					particleSystem
							.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
									2, 2));
					// Each particle expires 3.5 s after it spawns.
					particleSystem
							.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
									3.5f));

					// Over its first second a particle shrinks from scale 0.8 to 0.5.
					particleSystem
							.addParticleModifier(new ScaleParticleModifier<Sprite>(
									0.0f, 1f, 0.8f, 0.5f));
					// Alpha by particle age: at 1.5 s it drops from 0.5 to 0, rises to 1 between
					// 2.5 and 4.5 s, then falls toward 0 from 4.5 to 11.5 s; with the 3.5 s
					// expiry, a particle disappears at alpha 0.5, halfway through the rise.
					particleSystem
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									1.5f, 1.5f, 0.5f, 0.0f));
					particleSystem
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									2.5f, 4.5f, 0.0f, 1.0f));
					particleSystem
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									4.5f, 11.5f, 1.0f, 0.0f));

					scene.attachChild(particleSystem);

					// Mirror of the first fountain at x 990 near the right edge; the negated x
					// velocity and acceleration send its particles leftward, inward.
					final SpriteParticleSystem particleSystem1 = new SpriteParticleSystem(
							new PointParticleEmitter(990, 580), 6, 10, 200,
							mParticleTextureRegion,
							getVertexBufferObjectManager());
					particleSystem1
							.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
									GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

					particleSystem1
							.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
									-15, -10, -90, -90));
					particleSystem1
							.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
									-2, 2));
					particleSystem1
							.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
									3.5f));

					particleSystem1
							.addParticleModifier(new ScaleParticleModifier<Sprite>(
									0.0f, 1f, 0.8f, 0.5f));
					particleSystem1
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									1.5f, 1.5f, 0.5f, 0.0f));
					particleSystem1
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									2.5f, 4.5f, 0.0f, 1.0f));
					particleSystem1
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									4.5f, 11.5f, 1.0f, 0.0f));

					
					// Each trigger tap attaches two new systems; systems from earlier taps stay
					// attached and keep emitting.
					scene.attachChild(particleSystem1);

				}
				return true;
			}

		};

		scene.attachChild(fish2);
		scene.attachChild(fish3);
		scene.attachChild(fish1);
		scene.attachChild(fish4);
		scene.attachChild(one);
		scene.attachChild(two);
		scene.attachChild(three);
		scene.attachChild(four);
		scene.attachChild(five);
		scene.attachChild(six);
		scene.attachChild(seven);
		scene.attachChild(eight);
		scene.attachChild(nine);
		scene.attachChild(ten);
		scene.attachChild(wordfour);

		scene.registerTouchArea(fish1);
		scene.registerTouchArea(fish2);
		scene.registerTouchArea(fish3);
		scene.registerTouchArea(fish4);
		scene.registerTouchArea(one);
		scene.registerTouchArea(two);
		scene.registerTouchArea(three);
		scene.registerTouchArea(four);
		scene.registerTouchArea(five);
		scene.registerTouchArea(six);
		scene.registerTouchArea(seven);
		scene.registerTouchArea(eight);
		scene.registerTouchArea(nine);
		scene.registerTouchArea(ten);
		scene.registerTouchArea(wordfour);
		// Receives only touches that no registered touch area consumed; since every sprite handler
		// returns true, this fires on taps on empty background and repeats the four button's
		// reveal.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(final Scene pScene,
					final TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionDown()) {
					scene.detachChild(fish1);
					scene.detachChild(fish4);
					if (fishmusic != null) {
						fishmusic.stop();
						fishmusic.release();
						fishmusic = null;
					}
					if (fourplayer != null) {
						fourplayer.stop();
						fourplayer.release();
						fourplayer = null;
					}

					initializeAudio();

					fourplayer.start();

					fourplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mp) {
							fishmusic.start();
						}
					}
					);
					
					scene.setBackground(autoParallaxBackground);
					final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
							new PointParticleEmitter(10, 580), 6, 10, 200,
							mParticleTextureRegion,
							getVertexBufferObjectManager());
					particleSystem
							.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
									GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

					particleSystem
							.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
									15, 10, -90, -90));
					particleSystem
							.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
									2, 2));
					particleSystem
							.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
									3.5f));

					particleSystem
							.addParticleModifier(new ScaleParticleModifier<Sprite>(
									0.0f, 1f, 0.8f, 0.5f));
					particleSystem
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									1.5f, 1.5f, 0.5f, 0.0f));
					particleSystem
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									2.5f, 4.5f, 0.0f, 1.0f));
					particleSystem
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									4.5f, 11.5f, 1.0f, 0.0f));

					scene.attachChild(particleSystem);

					final SpriteParticleSystem particleSystem1 = new SpriteParticleSystem(
							new PointParticleEmitter(990, 580), 6, 10, 200,
							mParticleTextureRegion,
							getVertexBufferObjectManager());
					particleSystem1
							.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
									GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));

					particleSystem1
							.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
									-15, -10, -90, -90));
					particleSystem1
							.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
									-2, 2));
					particleSystem1
							.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
									3.5f));

					particleSystem1
							.addParticleModifier(new ScaleParticleModifier<Sprite>(
									0.0f, 1f, 0.8f, 0.5f));
					particleSystem1
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									1.5f, 1.5f, 0.5f, 0.0f));
					particleSystem1
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									2.5f, 4.5f, 0.0f, 1.0f));
					particleSystem1
							.addParticleModifier(new AlphaParticleModifier<Sprite>(
									4.5f, 11.5f, 1.0f, 0.0f));

					scene.attachChild(particleSystem1);
				}
				return true;
			}

		});
		// With binding enabled, move and up events that follow a down go to the touch area that
		// took the down, even after the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		return scene;
	}

	/**
	 * MediaPlayer.create returns a prepared player, or null on failure; each call overwrites both
	 * fields, so callers release the old pair first.
	 */
	private void initializeAudio() {
		fourplayer = MediaPlayer.create(this, R.raw.four);
		fishmusic=MediaPlayer.create(this, R.raw.fish);
	
	}

	/**
	 * Releases both players, skipping any already null, and then finishes the activity; every
	 * digit handler and the key handler rely on this finish.
	 */
	public void releaseAudio() {
		if (fishmusic != null) {
			fishmusic.release();
			fishmusic = null;
		}
		if (fourplayer != null) {
			fourplayer.release();
			fourplayer = null;
		}
		

		this.finish();
		
	}
	/**
	 * The same release without finishing; it is used before re-creating the players in
	 * onCreateScene and on destroy, and a second call does nothing because the released fields are
	 * already null.
	 */
	public void releaseAudio1() {
		if (fishmusic != null) {
			fishmusic.release();
			fishmusic = null;
		}
		if (fourplayer != null) {
			fourplayer.release();
			fourplayer = null;
		}
		
	}
   /**
    * Neither onPause nor onStop touches the players, so playback continues when the screen is
    * hidden.
    */
   @Override
	 public void onPause()
	 {
		  super.onPause();
		 
	 }
	  @Override
	  public void onStop(){
		  super.onStop();
		  
	  }
	  /**
	   * The players are kept while the screen lives, so they are released when it is destroyed.
	   */
	  @Override
	  protected void onDestroy(){
		  releaseAudio1();
		  super.onDestroy();
	  }
	  @Override

		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			         // Back releases the audio, finishes through releaseAudio and opens the menu
			         // screen; the event is still passed to super afterwards.
			         if (keyCode ==KeyEvent.KEYCODE_BACK) {
			        	 Intent in = new Intent(Four.this, Menuscreen.class);
							releaseAudio(); 
			        	 startActivity(in);
			         }
			    
			         // The home key gets the same release and finish without opening another
			         // screen.
			         if (keyCode ==KeyEvent.KEYCODE_HOME) {
				         
			        	 releaseAudio(); 
										}
			         // super receives every key, including the two handled above.
			         return super.onKeyDown(keyCode, event);
		   
		}

}
