/*
 * Builds a landscape screen with a water background, a top row of ten number tiles, a word tile
 * and two sprites from elephant images, with sound and splash effects. onCreateEngineOptions fixes
 * a 1024×580 camera, onCreateResources loads every texture and the two MediaPlayer clips, and
 * onCreateScene places the sprites and wires their touch handlers. The fields twoplayer and
 * elephantaudio are shared by all handlers: each handler releases the current pair before
 * initializeAudio replaces it, and the completion listener on twoplayer starts elephantaudio. Nine
 * of the tiles finish this activity and open another screen. Tile two, the elephant sprites and
 * taps on empty space replay the sound and start two splash particle systems, which stop spawning
 * after 13 seconds.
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
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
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

public class Two extends SimpleBaseGameActivity {
	/**
	 * The camera and the background atlas are both 1024×580, so the background placed at (0, 0)
	 * covers the whole view; every sprite position below is in these units.
	 */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 580; 
	private BitmapTextureAtlas mBgTextureAtlas;
	private ITextureRegion mBackgroundTextureRegion;
	
	/**
	 * Shared by every touch handler. A null field means that player has already been released,
	 * which is why each release step checks for null first.
	 */
	MediaPlayer twoplayer,elephantaudio;    
	private Camera mCamera;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Both splash regions come from one atlas; the second feeds each left emitter and the first
	 * each right emitter.
	 */
	private ITextureRegion mParticleTextureRegion,mParticleTextureRegion2;
	/**
	 * Holds the most recently built particle system. Each tap overwrites it, so the timers capture
	 * their own pair in final locals rather than reading this field.
	 */
	SpriteParticleSystem particleSystem;
	private TextureRegion mBgTexture;
	Scene scene;
	/**
	 * Each region covers a whole image loaded in onCreateResources, and stays null if loading
	 * stopped before its assignment.
	 */
	ITextureRegion m1TextureRegion, m2TextureRegion, m3TextureRegion,
	m4TextureRegion, m5TextureRegion, m6TextureRegion, m7TextureRegion,
	m8TextureRegion, m9TextureRegion, m10TextureRegion,
	melephant1TextureRegion, melephantTextureRegion, mtwoTextureRegion;
	
    private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	/**
	 * Creates a fresh, prepared player for each clip and overwrites both fields without releasing
	 * the old ones, so callers release the current pair first.
	 */
	private void initializeAudio() {
		twoplayer = MediaPlayer.create(this, R.raw.two);
		elephantaudio = MediaPlayer.create(this,R.raw.elephantmusic);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument turns on fullscreen. RatioResolutionPolicy scales the 1024:580 view
		// to fit the screen while keeping its aspect ratio, leaving bars along the spare axis.
		return new EngineOptions(true,
								 ScreenOrientation.LANDSCAPE_FIXED,
								 new RatioResolutionPolicy(CAMERA_WIDTH,
								 							CAMERA_HEIGHT),
								 mCamera);
	}
	@Override
	protected void onCreateResources() {

		// The base path applies only to createFromAsset calls, so "waterbg.png" resolves to
		// gfx/waterbg.png. The BitmapTexture openers below bypass the factory and write the gfx/
		// prefix themselves.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); 

		// BILINEAR filtering smooths the background when RatioResolutionPolicy scales it.
		mBgTextureAtlas = new BitmapTextureAtlas(getTextureManager(),1024, 580, TextureOptions.BILINEAR);

		mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(getTextureManager(), 1024, 1024);

		// This pair is only temporary: onCreateScene releases it and creates another before
		// playing.
		initializeAudio();
		mAutoParallaxBackgroundTexture.load();
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBgTextureAtlas, this, "waterbg.png", 0, 0);

		
		// The atlas is sized to hold a splash image placed at its origin.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 92, 109,
				TextureOptions.BILINEAR);
		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this, "splash.png", 0, 0);
		 
		mParticleTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this, "splash1.png", 0, 0);

		// Each BitmapTexture opens its image through the opener to read the size, which is why the
		// constructors can throw IOException; all thirteen share the one catch below.
		ITexture one;
		try {
		one = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/laone.png");

					}
				});
		ITexture two = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {

						return getAssets().open("gfx/latwo.png");

					}
				});

		ITexture three = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/lathree.png");

					}
				});
		ITexture four = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {

						return getAssets().open("gfx/lafour.png");

					}
				});

		ITexture five = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/lafive.png");

					}
				});

		ITexture six = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/lasix.png");

					}
				});

		ITexture seven = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/laseven.png");

					}
				});

		ITexture eight = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/laeight.png");

					}
				});
		ITexture nine = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/lanine.png");

					}
				});
		ITexture ten = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/laten.png");

					}
				});

		ITexture elephant1 = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/elephant1.png");

					}
				});
		ITexture elephant = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/elephant.png");

					}
				});

		ITexture wtwo = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {

						return getAssets().open("gfx/ttwo.png");

					}
				});

		// load() hands each texture to the engine for upload so that sprites using its region can
		// be drawn.
		one.load();
		two.load();
		three.load();
		four.load();
		five.load();

		six.load();
		seven.load();
		eight.load();
		nine.load();
		ten.load();
		elephant1.load();
		elephant.load();
		wtwo.load();
		// extractFromTexture returns a region spanning the whole texture, so each sprite takes its
		// image's full pixel size.
		m1TextureRegion = TextureRegionFactory.extractFromTexture(one);
		m2TextureRegion = TextureRegionFactory.extractFromTexture(two);
		m3TextureRegion = TextureRegionFactory.extractFromTexture(three);
		m4TextureRegion = TextureRegionFactory.extractFromTexture(four);
		m5TextureRegion = TextureRegionFactory.extractFromTexture(five);
		m6TextureRegion = TextureRegionFactory.extractFromTexture(six);
		m7TextureRegion = TextureRegionFactory.extractFromTexture(seven);
		m8TextureRegion = TextureRegionFactory.extractFromTexture(eight);
		m9TextureRegion = TextureRegionFactory.extractFromTexture(nine);
		m10TextureRegion = TextureRegionFactory.extractFromTexture(ten);
		melephant1TextureRegion = TextureRegionFactory
				.extractFromTexture(elephant1);
		melephantTextureRegion = TextureRegionFactory
				.extractFromTexture(elephant);

		mtwoTextureRegion = TextureRegionFactory.extractFromTexture(wtwo);
		mBgTextureAtlas.load();
	} catch (IOException e) {
		// An IOException from any image skips every later creation, load and extraction in the
		// block, so the regions from that point on stay null; the two atlases are still passed to
		// the texture manager below.
		e.printStackTrace();

	}
// loadTexture queues the atlas for upload through the engine's texture manager.
mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
mEngine.getTextureManager().loadTexture(mBgTextureAtlas);

}

	@Override
	protected Scene onCreateScene() {
        // FPSLogger writes the frame rate to the log while the engine runs.
        mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();
		// SpriteBackground draws this sprite behind all scene children.
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				mEngine.getVertexBufferObjectManager()));
		scene.setBackground(bg);
		// Releases the players created in onCreateResources for a fresh pair, and the "two" clip
		// starts as soon as the scene is built.
		releaseAudio1();
		initializeAudio();
		// No completion listener is set on this player, so entering the screen plays only the
		// "two" clip.
		twoplayer.start();

		// The top row is laid out at x = 8 + 100 × (n − 1) and y = 8, so tile 1 is at 8, tile 4 at
		// 308 and tile 10 at 908; tile two, at 108, is built further down.
		Sprite one = new Sprite(8, 8, m1TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Navigation handlers act only on ACTION_DOWN and return true for every event,
				// which keeps the scene listener from also handling a touch on a tile. The "two"
				// clip is stopped, then releaseAudio releases what remains and finishes this
				// activity before the next screen starts. Tiles 1 and 3 to 10 lead to One,
				// TwoActivity, Four, Five, Six, Seven, Eight, Nineth and Ten.
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,One.class);

					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		Sprite three = new Sprite(208, 8, m3TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,TwoActivity.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};

		Sprite four = new Sprite(308, 8, m4TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Four.class);

					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		Sprite five = new Sprite(408, 8, m5TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Five.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};

		Sprite six = new Sprite(508, 8, m6TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Six.class);

					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		Sprite seven = new Sprite(608, 8, m7TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Seven.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		Sprite eight = new Sprite(708, 8, m8TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Eight.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		Sprite nine = new Sprite(808, 8, m9TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Nineth.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};
		Sprite ten = new Sprite(908, 8, m10TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					Intent intent = new Intent(Two.this,Ten.class);
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
                	releaseAudio();
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);

					Two.this.finish();

					startActivityForResult(intent, 0);
				}

				return true;
			}

		};

		// This sprite restarts the sound sequence. The old pair is released and a fresh pair is
		// created, the "two" clip plays, and its completion listener then plays the elephant clip.
		// Each tap also adds a new pair of splashes.
		Sprite elephant = new Sprite(5, 218, melephant1TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
					if (elephantaudio != null) {
						elephantaudio.stop();
						elephantaudio.release();
						elephantaudio = null;

					}

					initializeAudio();
					twoplayer.start();
					twoplayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// Releases the pair and builds a new one before playing the
									// elephant clip.
									releaseAudio1();
									initializeAudio();
									elephantaudio.start();
									

								}

							});
	// Left splash: the emitter at (350, 370) spawns 2 to 6 particles per second, with at most 20
	// alive. Each particle moves right at 15 to 22 px/s and up at 5 to 10 px/s. An acceleration of
	// 15 on y pulls it down: starting at −10 px/s it rises for 10 / 15 ≈ 0.67 s, then falls.
	// ExpireParticleInitializer gives each particle an 11.5 s life.
	particleSystem = new SpriteParticleSystem(
								new PointParticleEmitter(350, 370), 2f, 6f, 20,
								mParticleTextureRegion2, mEngine
										.getVertexBufferObjectManager());
						particleSystem
								.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
										15, 22, -5, -10));
						particleSystem
								.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
										5, 15));
						particleSystem
								.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
										11.5f));
						// Scale grows from 0.5 to 2 over the first 5 s. The two alpha modifiers
						// fade a particle from 1 to 0 between 2.5 and 3.5 s, then back from 0 to 1
						// between 3.5 and 4.5 s, so each drop blinks out for about a second.
						particleSystem
								.addParticleModifier(new ScaleParticleModifier<Sprite>(
										0, 5, 0.5f, 2));
						 particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
						 2.5f, 3.5f, 1, 0));
						particleSystem
								.addParticleModifier(new AlphaParticleModifier<Sprite>(
										3.5f, 4.5f, 0, 1.0f));
						 scene.attachChild(particleSystem);

						// The system is kept in a final local because the field is overwritten on
						// the next line; the timer needs both systems from this tap.
						final SpriteParticleSystem leftSplash = particleSystem;
						// Right splash mirrors the left one: the emitter is at (560, 340) and x
						// velocities of −15 to −22 send its drops left, toward the other splash.
						particleSystem = new SpriteParticleSystem(
								new PointParticleEmitter(560, 340), 2f, 6f, 20,
								mParticleTextureRegion, mEngine
										.getVertexBufferObjectManager());
						particleSystem
								.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
										-15, -22, -5, -10));
						particleSystem
								.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
										5, 15));
						particleSystem
								.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
										11.5f));
						particleSystem
								.addParticleModifier(new ScaleParticleModifier<Sprite>(
										0, 5, 0.5f, 2));
						particleSystem
								.addParticleModifier(new AlphaParticleModifier<Sprite>(
										2.5f, 3.5f, 1, 0));
						particleSystem
								.addParticleModifier(new AlphaParticleModifier<Sprite>(
										3.5f, 4.5f, 0, 1.0f));

						scene.attachChild(particleSystem);
						// After 13 s, spawning stops on both splashes of this tap and the handler
						// removes itself so it fires once. Emitters stay attached to the scene.
						final SpriteParticleSystem rightSplash = particleSystem;
						scene.registerUpdateHandler(new TimerHandler(13f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {

										// Spawning stops at 13 s, and with an 11.5 s lifetime the
										// last particles from this tap disappear by about 24.5 s
										// after it.
										leftSplash.setParticlesSpawnEnabled(false);
										rightSplash.setParticlesSpawnEnabled(false);

										scene.unregisterUpdateHandler(pTimerHandler);

									}
								}));


				}
				return true;
			}
		};

		// Same release, replay and splashes as the other elephant sprite, except that its
		// completion listener starts elephantaudio directly instead of rebuilding the pair first.
		Sprite elephantSprite = new Sprite(570, 208, melephantTextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
					if (elephantaudio != null) {
						elephantaudio.stop();
						elephantaudio.release();
						elephantaudio = null;

					}

					initializeAudio();
					twoplayer.start();
					twoplayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// Starts the elephant player created in the same
									// initializeAudio call as this twoplayer.
									elephantaudio.start();

								}

							});
		         // Emitter positions, rates and modifiers match the other elephant sprite, so both
		         // give the same pair of splashes.
		         particleSystem = new SpriteParticleSystem(
									new PointParticleEmitter(350, 370), 2f, 6f,
									20, mParticleTextureRegion2, mEngine
											.getVertexBufferObjectManager());
							particleSystem
									.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
											15, 22, -5, -10));
							particleSystem
									.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
											5, 15));
							particleSystem
									.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
											11.5f));
							particleSystem
									.addParticleModifier(new ScaleParticleModifier<Sprite>(
											0, 5, 0.5f, 2));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											2.5f, 3.5f, 1, 0));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											3.5f, 4.5f, 0, 1.0f));

							scene.attachChild(particleSystem);

							final SpriteParticleSystem leftSplash = particleSystem;
							particleSystem = new SpriteParticleSystem(
									new PointParticleEmitter(560, 340), 2f, 6f,
									20, mParticleTextureRegion, mEngine
											.getVertexBufferObjectManager());
							particleSystem
									.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
											-15, -22, -5, -10));
							particleSystem
									.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
											5, 15));
							particleSystem
									.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
											11.5f));
							particleSystem
									.addParticleModifier(new ScaleParticleModifier<Sprite>(
											0, 5, 0.5f, 2));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											2.5f, 3.5f, 1, 0));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											3.5f, 4.5f, 0, 1.0f));

							scene.attachChild(particleSystem);
							final SpriteParticleSystem rightSplash = particleSystem;
							scene.registerUpdateHandler(new TimerHandler(13f,
									new ITimerCallback() {
										@Override
										public void onTimePassed(
												final TimerHandler pTimerHandler) {

											leftSplash.setParticlesSpawnEnabled(false);
											rightSplash.setParticlesSpawnEnabled(false);

											scene.unregisterUpdateHandler(pTimerHandler);

										}
									}));
}			return true;
			}
		};

		// The word tile only replays the "two" clip. initializeAudio replaces elephantaudio as
		// well, so the old one is stopped and released first.
		Sprite wordtwo = new Sprite(400, 100, mtwoTextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
					if (elephantaudio != null) {
						elephantaudio.stop();
						elephantaudio.release();
						elephantaudio = null;
					}

					initializeAudio();
					twoplayer.start();
					
				}
				return true;
			}
		};

		// This tile does not navigate. It replays the sequence and starts splashes like the
		// elephant sprites, with the left emitter 10 px lower at (350, 380).
		Sprite two = new Sprite(108, 8, m2TextureRegion,
				mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
					if (elephantaudio != null) {
						elephantaudio.stop();
						elephantaudio.release();
						elephantaudio = null;

					}

					initializeAudio();
					twoplayer.start();
					twoplayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// Plays the elephant clip from the pair created alongside this
									// twoplayer when the "two" clip ends.
									elephantaudio.start();

								}

							});
 particleSystem = new SpriteParticleSystem(
									new PointParticleEmitter(350, 380), 2f, 6f,
									20, mParticleTextureRegion2, mEngine
											.getVertexBufferObjectManager());
							particleSystem
									.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
											15, 22, -5, -10));
							particleSystem
									.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
											5, 15));
							particleSystem
									.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
											11.5f));
							particleSystem
									.addParticleModifier(new ScaleParticleModifier<Sprite>(
											0, 5, 0.5f, 2));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											2.5f, 3.5f, 1, 0));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											3.5f, 4.5f, 0, 1.0f));
							scene.attachChild(particleSystem);
							final SpriteParticleSystem leftSplash = particleSystem;
							particleSystem = new SpriteParticleSystem(
									new PointParticleEmitter(560, 340), 2f, 6f,
									20, mParticleTextureRegion, mEngine
											.getVertexBufferObjectManager());
							particleSystem
									.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
											-15, -22, -5, -10));
							particleSystem
									.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
											5, 15));
							particleSystem
									.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
											11.5f));
							particleSystem
									.addParticleModifier(new ScaleParticleModifier<Sprite>(
											0, 5, 0.5f, 2));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											2.5f, 3.5f, 1, 0));
							particleSystem
									.addParticleModifier(new AlphaParticleModifier<Sprite>(
											3.5f, 4.5f, 0, 1.0f));
							scene.attachChild(particleSystem);
							final SpriteParticleSystem rightSplash = particleSystem;
							scene.registerUpdateHandler(new TimerHandler(13f,
									new ITimerCallback() {
										@Override
										public void onTimePassed(
												final TimerHandler pTimerHandler) {

											leftSplash.setParticlesSpawnEnabled(false);
											rightSplash.setParticlesSpawnEnabled(false);

											scene.unregisterUpdateHandler(pTimerHandler);

										}
									}));
				}
				return true;
			}
		};

		// Attach order sets drawing order: later children are drawn over earlier ones, so the word
		// tile is on top.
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
		scene.attachChild(elephant);
		scene.attachChild(elephantSprite);
		scene.attachChild(wordtwo);
		// Only sprites registered here receive onAreaTouched; attaching a sprite does not make it
		// touchable.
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
		scene.registerTouchArea(elephant);
		scene.registerTouchArea(elephantSprite);
		scene.registerTouchArea(wordtwo);

		// The scene listener gets a touch only when no touch area has handled it. Every area
		// returns true, so this runs for taps on the open background, where it replays the sound
		// and splashes the same way as the first elephant sprite.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {

				if (pSceneTouchEvent.isActionDown()) {
					if (twoplayer != null) {
						twoplayer.stop();
						twoplayer.release();
						twoplayer = null;
					}
					if (elephantaudio != null) {
						elephantaudio.stop();
						elephantaudio.release();
						elephantaudio = null;

					}

					initializeAudio();
					twoplayer.start();
					twoplayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// mp is twoplayer itself: releaseAudio1 releases it along with
									// elephantaudio before a fresh pair is created. The new
									// twoplayer has no listener and is never started here.
									releaseAudio1();
									initializeAudio();
									elephantaudio.start();
									
	
								}

							});

						particleSystem = new SpriteParticleSystem(
								new PointParticleEmitter(350, 370), 2f, 6f, 20,
								mParticleTextureRegion2, getVertexBufferObjectManager());
						particleSystem
								.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
										15, 22, -5, -10));
						particleSystem
								.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
										5, 15));
						particleSystem
								.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
										11.5f));
						particleSystem
								.addParticleModifier(new ScaleParticleModifier<Sprite>(
										0, 5, 0.5f, 2));
						 particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
						 2.5f, 3.5f, 1, 0));
						particleSystem
								.addParticleModifier(new AlphaParticleModifier<Sprite>(
										3.5f, 4.5f, 0, 1.0f));
 scene.attachChild(particleSystem);

						final SpriteParticleSystem leftSplash = particleSystem;
						particleSystem = new SpriteParticleSystem(
								new PointParticleEmitter(560, 340), 2f, 6f, 20,
								mParticleTextureRegion,getVertexBufferObjectManager());
						particleSystem
								.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
										-15, -22, -5, -10));
						particleSystem
								.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
										5, 15));
						particleSystem
								.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
										11.5f));
						particleSystem
								.addParticleModifier(new ScaleParticleModifier<Sprite>(
										0, 5, 0.5f, 2));
						particleSystem
								.addParticleModifier(new AlphaParticleModifier<Sprite>(
										2.5f, 3.5f, 1, 0));
						particleSystem
								.addParticleModifier(new AlphaParticleModifier<Sprite>(
										3.5f, 4.5f, 0, 1.0f));

						scene.attachChild(particleSystem);
						// One-shot timer with the same rule: after 13 s it stops spawning on both
						// splashes of this tap.
						final SpriteParticleSystem rightSplash = particleSystem;
						scene.registerUpdateHandler(new TimerHandler(13f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {

										leftSplash.setParticlesSpawnEnabled(false);
										rightSplash.setParticlesSpawnEnabled(false);

										scene.unregisterUpdateHandler(pTimerHandler);

									}
								}));

				}
				return true;
			}
		});

				// With binding on, moves and ups that follow an ACTION_DOWN on an area keep going
				// to that area even after the finger leaves it; the handlers act only on the down
				// event.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	/**
	 * Stops and releases both players and sets each field to null, so repeated calls skip them. It
	 * then finishes this activity, which is why callers use it when leaving the screen.
	 */
	public void releaseAudio() {

		if (twoplayer != null) {
			twoplayer.stop();
			twoplayer.release();
			twoplayer = null;

		}
		if (elephantaudio != null) {
			elephantaudio.stop();
			elephantaudio.release();
			elephantaudio = null;

		}
		
		Two.this.finish();
	}
    /**
     * Performs the same release as releaseAudio but keeps the activity open, so callers can
     * replace the pair while the screen stays up.
     */
    public void releaseAudio1() {

		if (twoplayer != null) {
			twoplayer.stop();
			twoplayer.release();
			twoplayer = null;

		}
		if (elephantaudio != null) {
			elephantaudio.stop();
			elephantaudio.release();
			elephantaudio = null;

		}
	}   
	/**
	 * Only delegates; the players are left as they are when the screen pauses.
	 */
	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * Only delegates; playback is not touched when the screen stops.
	 */
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The players are kept while the screen lives, so they are released when it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// releaseAudio1 is used rather than releaseAudio because the activity is already being
		// destroyed and does not need another finish call.
		releaseAudio1();
		super.onDestroy();
	}

	/**
	 * Runs for every key; only back and home act.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back releases both players and finishes this activity through releaseAudio, then opens
		// Menuscreen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent in = new Intent(Two.this, Menuscreen.class);

            releaseAudio();
			startActivity(in);

		}

		// For home, the activity is finished first and the players are released afterwards.
		if (keyCode == KeyEvent.KEYCODE_HOME) {

			finish();
            releaseAudio();
		}
		// The superclass result is returned for every key, so default key handling still runs
		// after the branches above.
		return super.onKeyDown(keyCode, event);
	}
}
