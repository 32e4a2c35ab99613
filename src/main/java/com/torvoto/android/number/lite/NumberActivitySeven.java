/*
 * Runs a two-round counting game on AndEngine: first the player drags loose fish onto nine fixed
 * fish targets, then loose sea horses onto ten fixed sea horse targets. onCreateResources loads
 * the background, animation sheets, particle stars and a texture for nearly every sprite, and
 * onCreateScene starts the fish round. Each touch on a loose piece calls a collision check that
 * snaps it onto a free target, raises that round's counter, pulses the piece and speaks the
 * running count through one shared MediaPlayer. When the counter reaches the round total, leftover
 * pieces are hidden, the total is spoken, and createExplosion plays particles and sounds before
 * building the sea horse scene or opening Menuscreen. The scene field, both counters and the three
 * players are shared by these callbacks, which run on the engine's update thread except for the
 * MediaPlayer completion listeners.
 */
package com.torvoto.android.number.lite;

import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.GLES20;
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
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, then onCreateResources, then onCreateScene.
 * Everything after that is driven by touch callbacks and by TimerHandlers registered on the scene
 * or the engine.
 */
public class NumberActivitySeven extends SimpleBaseGameActivity {
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	/** Size of game screen */
	private static int CAMERA_WIDTH = 1024;
	/**
	 * With CAMERA_WIDTH this gives the 1024 by 580 world in which every sprite coordinate below is
	 * given. The background atlas and the jelly atlas are made the same size.
	 */
	private static int CAMERA_HEIGHT = 580;

	/**
	 * Set in onCreateEngineOptions and passed to the engine. It spans the world from (0,0), so
	 * scene coordinates and camera coordinates are the same.
	 */
	Camera mCamera;

	SpriteBackground bg1;
	SpriteBackground bg2;

	// Textures for backgrounds of scenes
	BitmapTextureAtlas mBitmapTextureAtlas;
	ITextureRegion mBackgroundTextureRegion;
	/**
	 * Region for water.png at the top-left of mBitmapTextureAtlas. Both scene builders make their
	 * background sprite from it, so that atlas has to be loaded before either scene is drawn.
	 */
	TextureRegion mBgTexture;
	TextureRegion mBg2Texture;

	/**
	 * The scene now on screen. createfishScene and createSeaHorseScene overwrite it, and every
	 * collision check and timer reaches the live scene through this field rather than through a
	 * captured reference.
	 */
	Scene scene = null;
	// Sprites for scenes
	Sprite ten, nine, parrot1, parrot2;

	/**
	 * Fish come in two roles that share the FISH1..FISH9 names. fishOne to fishNine are fixed drop
	 * targets and fish1 to fish10 are draggable pieces. Because names repeat across roles, a name
	 * alone does not tell a target from a piece.
	 */
	Number fishOne, fishTwo, fishThree, fishFour, fishFive, fishSix, fishSeven,
			fishEight, fishNine, fish10, fish1, fish2, fish3, fish4, fish5,
			fish6, fish7, fish8, fish9;
	
	/**
	 * Sea horses use the same split: seaHorseOne to seaHorseTen are fixed targets and seaHorse1 to
	 * seaHorse11 are draggable pieces. Each target takes one piece, so with eleven pieces at least
	 * one is always left over.
	 */
	Number seaHorseOne, seaHorseTwo, seaHorseThree, seaHorseFour, seaHorseFive,
	seaHorseSix, seaHorseSeven, seaHorseEight, seaHorseNine, seaHorseTen,
	seaHorse1, seaHorse2, seaHorse3, seaHorse4, seaHorse5, seaHorse6,
	seaHorse7, seaHorse8, seaHorse9, seaHorse10,seaHorse11;
	
	// Sea horse textures
	ITextureRegion mSeaHorseOneTextureRegion,
			mSeaHorseTwoTextureRegion, mSeaHorseThreeTextureRegion,
			mSeaHorseFourTextureRegion, mSeaHorseFiveTextureRegion,
			mSeaHorseSixTextureRegion, mSeaHorseSevenTextureRegion,
			mSeaHorseEightTextureRegion, mSeaHorseNineTextureRegion,
			mSeaHorseTenTextureRegion, mSeaHorse1TextureRegion,
			mSeaHorse2TextureRegion, mSeaHorse3TextureRegion,
			mSeaHorse4TextureRegion, mSeaHorse5TextureRegion,
			mSeaHorse6TextureRegion, mSeaHorse7TextureRegion,
			mSeaHorse8TextureRegion, mSeaHorse9TextureRegion,
			mSeaHorse10TextureRegion,mSeaHorse11TextureRegion;
	
	// Textures for sprites for a scene
	ITextureRegion mNineTextureRegion, mTenTextureRegion, mParrotTextureRegion,
			mFish10TextureRegion, mFishOneTextureRegion,
			mFishTwoTextureRegion, mFishThreeTextureRegion,
			mFishFourTextureRegion, mFishFiveTextureRegion,
			mFishSixTextureRegion, mFishSevenTextureRegion,
			mFishEightTextureRegion, mFishNineTextureRegion,
			mFish1TextureRegion, mFish2TextureRegion, mFish3TextureRegion,
			mFish4TextureRegion, mFish5TextureRegion, mFish6TextureRegion,
			mFish7TextureRegion, mFish8TextureRegion, mFish9TextureRegion,
			mParrot2TextureRegion, mParticleTextureRegion,
			mParticle2TextureRegion;
	/**
	 * player speaks counts, whistle and encourage belong to the finale. Keeping three separate
	 * players lets these sounds overlap. Each one is released before it is recreated, and
	 * releaseAudio and releaseAudio1 release all three.
	 */
	MediaPlayer player, whistle, encourage;
	/**
	 * Number of accepted fish matches. It only grows, and reaching 9 (all nine targets filled)
	 * ends the fish round. Timer callbacks read it when they fire, not when the match happened.
	 */
	int fishCount = 0;
	/**
	 * Number of accepted sea horse matches. Reaching 10 fills every target and leads, through
	 * createExplosion, to the menu.
	 */
	int seaHorseCount = 0;
	/**
	 * Plain 230 by 100 atlas that holds sprites.png at (0,0) as a two-frame strip. The image has
	 * to fit inside these bounds.
	 */
	private BitmapTextureAtlas mFishTexture;
	private BuildableBitmapTextureAtlas maBitmapTextureAtlas;
	/**
	 * Buildable atlas for jelly.png. Unlike a plain atlas, it chooses where each source goes
	 * during build(), and build() has to run before load().
	 */
	private BuildableBitmapTextureAtlas mjellyTextureAtlas;
	private BitmapTextureAtlas mjellytexture;
	private TiledTextureRegion mseahorseTextureRegion;
	/**
	 * Two-column, one-row tiled region used by both fishdance sprites. Each sprite keeps its own
	 * current frame.
	 */
	private TiledTextureRegion mFishDanceTextureRegion;
	/**
	 * Two-column, one-row tiled region for the jelly animation shown in the sea horse finale.
	 */
	private TiledTextureRegion mjellytextureregion;
	/**
	 * All four start hidden. fishdance1 and fishdance2 replace the FISH7 and FISH8 targets on
	 * screen once those are filled, and jelly1 appears only in the sea horse finale.
	 */
	AnimatedSprite fishdance1, fishdance2, jelly1, jelly2;

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The camera covers (0,0) to (1024,580). The same object goes into EngineOptions so the
		// engine renders through it.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for full screen. RatioResolutionPolicy scales the 1024:580 world to fit the
		// display while keeping that aspect ratio, and letterboxes whatever space is left.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

	}

	@Override
	protected void onCreateResources() {
		// This prefix applies only to the region factory's createFromAsset and
		// createTiledFromAsset calls. The BitmapTexture openers below read through getAssets(), so
		// they write gfx/ into their own paths.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// NEAREST filtering keeps the jelly frames sharp when the sprite is scaled. The atlas is
		// the size of the whole world, which gives the builder plenty of room for one strip.
		this.mjellyTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 580, TextureOptions.NEAREST);
		this.mFishTexture = new BitmapTextureAtlas(this.getTextureManager(), 230, 100,
				TextureOptions.DEFAULT);
		this.mjellytexture = new BitmapTextureAtlas(this.getTextureManager(), 230, 100,
				TextureOptions.DEFAULT);
		// Cutting 2 columns by 1 row splits sprites.png into two equal frames side by side at
		// (0,0). AnimatedSprite.animate cycles through them.
		this.mFishDanceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mFishTexture, this, "sprites.png", 0,
						0, 2, 1);
		// No position is given here because the buildable atlas chooses the placement later, in
		// build().
		this.mjellytextureregion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mjellyTextureAtlas, this, "jelly.png", 2,1);
		// A plain atlas needs no build step: its region was placed at an explicit (0,0), so load()
		// alone sends it to the GPU.
		mFishTexture.load();
		 try {
			 // The BlackPawn arguments are border spacing 0, source spacing 0 and source padding
			 // 1. If build() throws, Debug.e logs it and load() is skipped, so the jelly animation
			 // has no texture data.
			 mjellyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
			mjellyTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// BILINEAR smooths the water background when RatioResolutionPolicy scales it. This atlas
		// is loaded only at the end of the try block below.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1024,
				580, TextureOptions.BILINEAR); 

		// water.png is placed at (0,0). The background sprite takes the region's size, so the
		// water covers the camera only if the image is 1024 by 580.
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "water.png", 0, 0);

		// The BitmapTexture constructor opens its stream straight away to read the image bounds,
		// which is why it can throw IOException and has to sit inside this try.
		try {
			// The anonymous opener reads the asset again each time the texture needs its pixels,
			// for example when it is loaded. The path is relative to the assets root.
			final ITexture nineTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/nine.png");
						}

					});
			final ITexture tenTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/ten.png");
						}

					});
			// This one parrot texture backs both mParrotTextureRegion and mParrot2TextureRegion.
			final ITexture parrotTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/parat3.png");
						}

					});
			// star9.png and star10.png are the particle images for the fish finale and the sea
			// horse finale.
			final ITexture starTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/star9.png");
						}

					});
			final ITexture star2Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/star10.png");
						}

					});
			// Each fish target gets its own BitmapTexture even though all nine read fish4.png, so
			// each is a separate GPU upload.
			final ITexture fishOneTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishTwoTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishThreeTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishFourTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishFiveTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishSixTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishSevenTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishEightTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			final ITexture fishNineTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish4.png");
						}

					});
			
			// fish5.png is the image for all ten draggable fish, again with one texture per piece.
			final ITexture fish1Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish2Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish3Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish4Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish5Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish6Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish7Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish8Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish9Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			final ITexture fish10Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fish5.png");
						}

					});
			
			// seahorse.png is the image for the ten fixed sea horse targets, one texture each.
			final ITexture SeaHorseOneTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			
			final ITexture SeaHorseTwoTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseThreeTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseFourTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseFiveTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseSixTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseSevenTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			
			final ITexture SeaHorseEightTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseNineTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			final ITexture SeaHorseTenTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse.png");
						}

					});
			
			// seahorse1.png covers all eleven draggable sea horses, SeaHorse1Texture to
			// SeaHorse11Texture, one texture each.
			final ITexture SeaHorse2Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse3Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse4Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse5Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse6Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse7Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			
			final ITexture SeaHorse8Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse9Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse10Texture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			
			final ITexture SeaHorse11Texture= new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			final ITexture SeaHorse1Texture= new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seahorse1.png");
						}

					});
			// load() queues each texture for upload by the texture manager. A texture that is
			// never loaded draws nothing, and every texture created above is loaded in this block.
			parrotTexture.load();
			starTexture.load();
			star2Texture.load();
			
			SeaHorse2Texture.load();
			SeaHorse3Texture.load();
			SeaHorse4Texture.load();
			SeaHorse5Texture.load();
			SeaHorse6Texture.load();
			SeaHorse7Texture.load();
			SeaHorse8Texture.load();
			SeaHorse9Texture.load();
			SeaHorse10Texture.load();
			SeaHorse11Texture.load();
			SeaHorse1Texture.load();
			
			SeaHorseOneTexture.load();
			SeaHorseTwoTexture.load();
			SeaHorseThreeTexture.load();
			SeaHorseFourTexture.load();
			SeaHorseFiveTexture.load();
			SeaHorseSixTexture.load();
			SeaHorseSevenTexture.load();
			SeaHorseEightTexture.load();
			SeaHorseNineTexture.load();
			SeaHorseTenTexture.load();
			
			nineTexture.load();
			tenTexture.load();
			fishOneTexture.load();

			fishTwoTexture.load();
			fishThreeTexture.load();
			fishFourTexture.load();
			fishFiveTexture.load();
			fishSixTexture.load();
			fishSevenTexture.load();
			fishEightTexture.load();
			fishNineTexture.load();
			
			
			fish1Texture.load();
			fish2Texture.load();
			fish3Texture.load();
			fish4Texture.load();
			fish5Texture.load();
			fish6Texture.load();
			fish7Texture.load();
			fish8Texture.load();
			fish9Texture.load();
			fish10Texture.load();
			// extractFromTexture wraps the whole texture as one region, using the width and height
			// the constructor already read.
			mParrotTextureRegion = TextureRegionFactory
					.extractFromTexture(parrotTexture);
			mNineTextureRegion = TextureRegionFactory
					.extractFromTexture(nineTexture);
			mTenTextureRegion = TextureRegionFactory
					.extractFromTexture(tenTexture);
			mParrot2TextureRegion = TextureRegionFactory
					.extractFromTexture(parrotTexture);
			// mParticleTextureRegion feeds the fish explosion and mParticle2TextureRegion feeds
			// the sea horse explosion.
			mParticleTextureRegion = TextureRegionFactory
					.extractFromTexture(starTexture);
			mParticle2TextureRegion = TextureRegionFactory
					.extractFromTexture(star2Texture);

			
			// Each target region comes from its own texture, so the order of these assignments
			// does not matter.
			mFishOneTextureRegion = TextureRegionFactory
					.extractFromTexture(fishOneTexture);

			mFishTwoTextureRegion = TextureRegionFactory
					.extractFromTexture(fishTwoTexture);

			mFishThreeTextureRegion = TextureRegionFactory
					.extractFromTexture(fishThreeTexture);

			mFishFourTextureRegion = TextureRegionFactory
					.extractFromTexture(fishFourTexture);

			mFishFiveTextureRegion = TextureRegionFactory
					.extractFromTexture(fishFiveTexture);

			mFishSixTextureRegion = TextureRegionFactory
					.extractFromTexture(fishSixTexture);

			mFishSevenTextureRegion = TextureRegionFactory
					.extractFromTexture(fishSevenTexture);

			mFishEightTextureRegion = TextureRegionFactory
					.extractFromTexture(fishEightTexture);

			mFishNineTextureRegion = TextureRegionFactory
					.extractFromTexture(fishNineTexture);
			
			mFish1TextureRegion = TextureRegionFactory
					.extractFromTexture(fish1Texture);

			mFish2TextureRegion = TextureRegionFactory
					.extractFromTexture(fish2Texture);

			mFish3TextureRegion = TextureRegionFactory
					.extractFromTexture(fish3Texture);

			mFish4TextureRegion = TextureRegionFactory
					.extractFromTexture(fish4Texture);

			mFish5TextureRegion = TextureRegionFactory
					.extractFromTexture(fish5Texture);

			mFish6TextureRegion = TextureRegionFactory
					.extractFromTexture(fish6Texture);

			mFish7TextureRegion = TextureRegionFactory
					.extractFromTexture(fish7Texture);

			mFish8TextureRegion = TextureRegionFactory
					.extractFromTexture(fish8Texture);

			mFish9TextureRegion = TextureRegionFactory
					.extractFromTexture(fish9Texture);

			mFish10TextureRegion = TextureRegionFactory
					.extractFromTexture(fish10Texture);
			
			// The draggable seaHorse1 region is taken before the targets. Order again does not
			// matter, because each region has its own texture.
			mSeaHorse1TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse1Texture);
			
			
			mSeaHorseOneTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseOneTexture);

			mSeaHorseTwoTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseTwoTexture);

			mSeaHorseThreeTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseThreeTexture);

			mSeaHorseFourTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseFourTexture);

			mSeaHorseFiveTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseFiveTexture);

			mSeaHorseSixTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseSixTexture);

			mSeaHorseSevenTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseSevenTexture);

			mSeaHorseEightTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseEightTexture);

			mSeaHorseNineTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseNineTexture);
			
			mSeaHorseTenTextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorseTenTexture);
			
			mSeaHorse2TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse2Texture);

			mSeaHorse3TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse3Texture);

			mSeaHorse4TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse4Texture);

			mSeaHorse5TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse5Texture);

			mSeaHorse6TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse6Texture);

			mSeaHorse7TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse7Texture);

			mSeaHorse8TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse8Texture);

			mSeaHorse9TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse9Texture);

			mSeaHorse10TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse10Texture);
			
			mSeaHorse11TextureRegion = TextureRegionFactory
					.extractFromTexture(SeaHorse11Texture);
			// Any BitmapTexture constructor above that throws skips every load and extraction in
			// this block, including this background atlas load. The catch then does nothing, so
			// those regions stay null.
			mBitmapTextureAtlas.load();

		} catch (final IOException e) {
		}
	}

	@Override
	protected Scene onCreateScene() {
		bg1 = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager()));

		// FPSLogger writes the frame rate to the debug log at intervals for as long as the engine
		// runs.
		mEngine.registerUpdateHandler(new FPSLogger());
		// The fish round is always the first scene. The sea horse scene is built later, from
		// createExplosion.
		return createfishScene();

	}

	/**
	 * Create the first scene for fish
	 * 
	 * @return scene - created scene
	 */
	protected Scene createfishScene() {

		// A new Scene replaces the field, so collision checks and timers act on this scene from
		// now on.
		scene = new Scene();
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager()));
		// The water sprite background is drawn behind everything attached to this scene.
		scene.setBackground(bg);

		// The large numeral sits at the left. It enlarges together with the ninth placed piece.
		nine = new Sprite(30, 130, mNineTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		parrot1 = new Sprite(100, 300, mParrotTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		// Targets are created with the collided flag false, which marks them as free. Most sit in
		// a row near y 400, from x 30 to x 850.
		fishOne = new Number(NumberScenes.FISH1, false, 30, 400,
				mFishOneTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		fishTwo = new Number(NumberScenes.FISH2, false, 170, 380,
				mFishTwoTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		fishThree = new Number(NumberScenes.FISH3, false, 310, 400,
				mFishThreeTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		fishFour = new Number(NumberScenes.FISH4, false, 450, 400,
				mFishFourTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		

		fishFive = new Number(NumberScenes.FISH5, false, 600, 400,
				mFishFiveTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fishSix = new Number(NumberScenes.FISH6, false, 720, 400,
				mFishSixTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		// fishSeven and fishEight sit above the row at y 200. When filled, they are hidden and
		// replaced by fishdance1 and fishdance2.
		fishSeven = new Number(NumberScenes.FISH7, false, 450, 200,
				mFishSevenTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fishEight = new Number(NumberScenes.FISH8, false, 350, 200,
				mFishEightTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fishNine = new Number(NumberScenes.FISH9, false, 850, 400,
				mFishNineTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		// Draggable pieces start in a top row at y 30, 100 pixels apart from x 10 to x 910.
		// moveFishToOriginalPosition uses the same coordinates to send a piece home.
		fish1 = new Number(NumberScenes.FISH1, false, 10, 30,
				mFish1TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					// Dragging works by recentring: a touch at (500,300) on a 100 by 80 piece puts
					// its top-left at (450,260). This runs for every action, ACTION_UP included,
					// before the switch.
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					// ACTION_UP falls through to ACTION_DOWN, so the piece is checked when first
					// touched and again when released. ACTION_MOVE only drags, and other actions
					// skip the check.
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						// Passes the piece itself, so the check can move it, set its flag and
						// unregister it.
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:
						

						break;

					}

					// Returning true marks the event as handled, so the scene does not offer it to
					// other touch areas under the finger.
					return true;
				}
			}
		};

		fish2 = new Number(NumberScenes.FISH2, false, 110, 30,
				mFish2TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;

					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish3 = new Number(NumberScenes.FISH3, false, 210, 30,
				mFish3TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);
					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish4 = new Number(NumberScenes.FISH4, false, 310, 30,
				mFish4TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish5 = new Number(NumberScenes.FISH5, false, 410, 30,
				mFish5TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish6 = new Number(NumberScenes.FISH6, false, 510, 30,
				mFish6TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish7 = new Number(NumberScenes.FISH7, false, 610, 30,
				mFish7TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish8 = new Number(NumberScenes.FISH8, false, 710, 30,
				mFish8TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		fish9 = new Number(NumberScenes.FISH9, false, 810, 30,
				mFish9TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		// Ten pieces for nine targets. Matching goes by overlap only, never by name, so any piece
		// fits any free target, and whichever piece is left over is hidden when the round ends.
		fish10 = new Number(NumberScenes.FISH10, false, 910, 30,
				mFish10TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForfishCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		// The dance sprites are created hidden at fixed spots. The collision check shows them when
		// the FISH7 or FISH8 target is filled, and createExplosion animates both.
		fishdance1 = new AnimatedSprite(450, 200, this.mFishDanceTextureRegion, this.getVertexBufferObjectManager());
		fishdance1.setVisible(false);
		fishdance2 = new AnimatedSprite(300, 200, this.mFishDanceTextureRegion, this.getVertexBufferObjectManager());
		fishdance2.setVisible(false);
		// Attach order sets draw order: targets first, then pieces, so a placed piece is drawn
		// over the target it covers.
		scene.attachChild(fishOne);
		scene.attachChild(fishTwo);
		scene.attachChild(fishThree);
		scene.attachChild(fishFour);
		scene.attachChild(fishFive);
		scene.attachChild(fishSix);
		scene.attachChild(fishSeven);
		scene.attachChild(fishEight);
		scene.attachChild(fishNine);

		scene.attachChild(fish1);
		scene.attachChild(fish2);
		scene.attachChild(fish3);
		scene.attachChild(fish4);
		scene.attachChild(fish5);
		scene.attachChild(fish6);
		scene.attachChild(fish7);
		scene.attachChild(fish8);
		scene.attachChild(fish9);
		scene.attachChild(fish10);

		scene.attachChild(nine);
		// The dance sprites are attached after the pieces so they draw on top when shown.
		scene.attachChild(fishdance1);
		scene.attachChild(fishdance2);
		scene.attachChild(parrot1);
		parrot1.setVisible(false);
		
		
		
		// Only the draggable pieces are registered, so only they receive onAreaTouched. Targets,
		// the numeral and the parrot stay where they were placed.
		scene.registerTouchArea(fish1);
		scene.registerTouchArea(fish2);
		scene.registerTouchArea(fish3);
		scene.registerTouchArea(fish4);
		scene.registerTouchArea(fish5);
		scene.registerTouchArea(fish6);
		scene.registerTouchArea(fish7);
		scene.registerTouchArea(fish8);
		scene.registerTouchArea(fish9);
		scene.registerTouchArea(fish10);

		// Binding on ACTION_DOWN keeps later MOVE and UP events going to the piece first touched,
		// even when a fast drag leaves its bounds. This matters because a piece is recentred only
		// on the events it receives.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	/**
	 * Decides where a touched fish piece goes. It tests all nine targets in order, and the last
	 * one the piece overlaps becomes dest. A taken dest sends the piece home, a free one snaps the
	 * piece onto it and counts the match, and no overlap also sends it home. The ninth accepted
	 * match schedules the finale.
	 */
	protected void checkForfishCollisions(final Number letter) {
		Number dest = null;
		boolean collided = false;
		initializeAudio();
		// Every overlap sets the piece's collided flag and a later hit overwrites dest. A piece
		// lying across fishThree and fishFour is therefore judged against fishFour alone.
		if (letter.collidesWith(fishOne))
		{	
			collided = true;
			dest = fishOne;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishTwo))
		{	
			collided = true;
			dest = fishTwo;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishThree))
		{	
			collided = true;
			dest = fishThree;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishFour))
		{	
			collided = true;
			dest = fishFour;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishFive))
		{	
			collided = true;
			dest = fishFive;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishSix))
		{	
			collided = true;
			dest = fishSix;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishSeven))
		{	
			collided = true;
			dest = fishSeven;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishEight))
		{	
			collided = true;
			dest = fishEight;
			letter.setCollided(true);
		}
		if (letter.collidesWith(fishNine))
		{	
			collided = true;
			dest = fishNine;
			letter.setCollided(true);
		}
		
		// The chosen target already holds a piece, so the flag set above is cleared and the piece
		// goes home. Only the last overlapping target counts, even if an earlier one was free.
		if (dest!= null && dest.isCollided())
		{
			letter.setCollided(false);
			moveFishToOriginalPosition(letter);
		}
		
		else if (collided) {
			// A final copy of dest for the timer callbacks. dest itself is reassigned, so
			// anonymous classes cannot capture it.
			final Number destination = dest;
			// The offsets cancel (w/2 - w/2 and h - h), so the piece's top-left lands exactly on
			// the target's: a target at (170,380) puts the piece at (170,380).
			letter.setPosition(dest.getX() + (dest.getWidth() / 2)
					- ((dest.getWidth() / 2)),
					dest.getY() + (dest.getHeight() - dest.getHeight()));

			// Marking the target taken makes later drops onto it go back home.
			dest.setCollided(true);
			// Unregistering fixes the placed piece in place, so it cannot be dragged away or
			// counted a second time.
			scene.unregisterTouchArea(letter);

			fishCount++;
			
			// Matches 1 to 8 get a short pulse and a spoken count. The ninth match skips this
			// block and is handled by the one below.
			if (fishCount < 9)
			{	
				// Filling the FISH7 or FISH8 target hides both that target and the piece and shows
				// the matching dance sprite at 1.15 scale.
				if (dest.getName().equals(NumberScenes.FISH7))
				{
					dest.setVisible(false);
					letter.setVisible(false);
					fishdance1.setVisible(true);
					fishdance1.setScale(1.15f);

				}
				if (dest.getName().equals(NumberScenes.FISH8))
				{
					dest.setVisible(false);
					letter.setVisible(false);
					fishdance2.setVisible(true);
					fishdance2.setScale(1.15f);
				}
				// The piece is enlarged only when no dance sprite took its place, because a hidden
				// piece would show nothing.
				if (!destination.getName().equals(NumberScenes.FISH7) && !destination.getName().equals(NumberScenes.FISH8))
				 letter.setScale(1.15f);
				
				// After 0.5 s this one-shot handler undoes the enlargement, removes itself and
				// speaks the count.
				scene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {
					

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// These three cases mirror the ones above, so exactly the sprite that was
						// enlarged goes back to scale 1.
						if (!destination.getName().equals(NumberScenes.FISH7) && !destination.getName().equals(NumberScenes.FISH8))
							 letter.setScale(1.0f);	
						if (destination.getName().equals(NumberScenes.FISH7))
						{
							fishdance1.setScale(1.0f);

						}
						if (destination.getName().equals(NumberScenes.FISH8))
						{
							fishdance2.setScale(1.0f);
						}
						scene.unregisterUpdateHandler(pTimerHandler);

						
						// fishCount is read when the timer fires, and values 1 to 8 map straight
						// to playNumberAudio. A count of 9 never comes through here, because this
						// timer is only set up while fishCount is below 9.
						if (fishCount == 1)
							 playNumberAudio(1);
						if (fishCount == 2)
							 playNumberAudio(2);
						if (fishCount == 3)
							 playNumberAudio(3);
						if (fishCount == 4)
							 playNumberAudio(4);
						if (fishCount == 5)
							playNumberAudio(5);
						if (fishCount == 6)
							 playNumberAudio(6);
						if (fishCount == 7)
							 playNumberAudio(7);
						if (fishCount == 8)
							 playNumberAudio(8);
					}
				}));
			}
		
			// The ninth match sets up two timers on the scene at once: a 3 s clean-up, and a 0.5 s
			// timer that shrinks the pulse, says nine and, when the clip ends, starts the finale.
			if (fishCount == 9) {

				// After 3 s this handler removes itself and hands the hiding to a 0.3 s timer on
				// the engine.
				scene.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						
						TimerHandler t = new TimerHandler(0.3f, new ITimerCallback() {
							
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// Only pieces that were placed keep collided true, because a
								// rejected piece has its flag cleared. The unplaced pieces are
								// hidden and lose their touch areas, and the placed ones stay on
								// their targets.
								if (!fish1.isCollided())
								{	
									scene.unregisterTouchArea(fish1);
									fish1.setVisible(false);
								}
								if (!fish2.isCollided())
								{	
									scene.unregisterTouchArea(fish2);
									fish2.setVisible(false);
								}
								if (!fish3.isCollided())
								{	
									scene.unregisterTouchArea(fish3);
									fish3.setVisible(false);
								}
								if (!fish4.isCollided())
								{	
									scene.unregisterTouchArea(fish4);
									fish4.setVisible(false);
								}
								if (!fish5.isCollided())
								{	
									scene.unregisterTouchArea(fish5);
									fish5.setVisible(false);
								}
								if (!fish6.isCollided())
								{	
									scene.unregisterTouchArea(fish6);
									fish6.setVisible(false);
								}
								if (!fish7.isCollided())
								{	
									scene.unregisterTouchArea(fish7);
									fish7.setVisible(false);
								}
								if (!fish8.isCollided())
								{	
									scene.unregisterTouchArea(fish8);
									fish8.setVisible(false);
								}
								if (!fish9.isCollided())
								{	
									scene.unregisterTouchArea(fish9);
									fish9.setVisible(false);
								}
								if (!fish10.isCollided())
								{	
									scene.unregisterTouchArea(fish10);
									fish10.setVisible(false);
								}
							}
						});
						// Registered on the engine rather than the scene, so it fires whichever
						// scene is current. It reaches the pieces through the fish fields.
						mEngine.registerUpdateHandler(t);
						
					}
				}));
				
				// The same FISH7/FISH8 swap as for earlier matches. It is repeated here because
				// the ninth match skips the block above.
				if (dest.getName().equals(NumberScenes.FISH7))
				{
					dest.setVisible(false);
					letter.setVisible(false);
					fishdance1.setVisible(true);
					fishdance1.setScale(1.15f);
				}
				if (dest.getName().equals(NumberScenes.FISH8))
				{
					dest.setVisible(false);
					letter.setVisible(false);
					fishdance2.setVisible(true);
					fishdance2.setScale(1.15f);
				}
				if (!dest.getName().equals(NumberScenes.FISH7) && !dest.getName().equals(NumberScenes.FISH8))
				 letter.setScale(1.15f);
				 // This line is outside the if on the previous line, so the numeral pulses on
				 // every ninth match, whichever target was filled.
				 nine.setScale(1.15f);
				
				scene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {
					

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// destination is used here because dest cannot be captured. The three
						// cases undo whichever enlargement was applied, and the numeral shrinks as
						// well.
						if (!destination.getName().equals(NumberScenes.FISH7) && !destination.getName().equals(NumberScenes.FISH8))
							 letter.setScale(1.0f);	
						if (destination.getName().equals(NumberScenes.FISH7))
						{
							fishdance1.setScale(1.0f);

						}
						if (destination.getName().equals(NumberScenes.FISH8))
						{
							fishdance2.setScale(1.0f);
						}
						 nine.setScale(1.0f);
						// Any earlier narration is released first, because the field holds only
						// one player.
						if(player != null)
						{   player.release();
							
						}
						
						// MediaPlayer.create returns a player that is already prepared, so start()
						// can follow directly.
						player = MediaPlayer.create(NumberActivitySeven.this,
								R.raw.nine); 
						// The finale waits for the nine clip to end, so the clip's length sets the
						// delay before the explosion.
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								// The listener runs on the UI thread; the scene belongs to the
								// update thread.
								runOnUpdateThread(new Runnable() {
									public void run() {
										// Removing the handler and starting the fish explosion
										// both happen on the update thread, in that order.
										scene.unregisterUpdateHandler(pTimerHandler);
										createExplosion("fish");
									}
								});
							}
						});
						player.start();
						
						
					}

				}));
				
			}
		}
		else
		{
			// No target overlapped, so the piece goes back to its starting slot.
			moveFishToOriginalPosition(letter);	

		}	
	}

	protected Scene createSeaHorseScene() {

		// Overwrites the field, so every later collision check and timer works on the sea horse
		// scene. The fish fields still point at the old sprites.
		scene = new Scene();
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager()));
		// The same water region as the fish round, wrapped in a new sprite for this scene.
		scene.setBackground(bg);

		// The ten numeral sits where nine sat in the fish round and pulses when the tenth piece is
		// placed.
		ten = new Sprite(30, 130, mTenTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		parrot2 = new Sprite(800, 280, mParrotTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		// Targets zigzag across the width, mostly between y 300 and y 400, from x 50 to x 850, and
		// all start free.
		seaHorseOne = new Number(NumberScenes.SEAHORSE1, false, 50, 350,
				mSeaHorseOneTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorseTwo = new Number(NumberScenes.SEAHORSE2, false, 150, 300,
				mSeaHorseTwoTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorseThree = new Number(NumberScenes.SEAHORSE3, false, 210, 400,
				mSeaHorseThreeTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorseFour = new Number(NumberScenes.SEAHORSE4, false, 300, 300,
				mSeaHorseFourTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		

		seaHorseFive = new Number(NumberScenes.SEAHORSE5, false, 375, 400,
				mSeaHorseFiveTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		seaHorseSix = new Number(NumberScenes.SEAHORSE6, false, 470, 300,
				mSeaHorseSixTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForSeaHorseCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		seaHorseSeven = new Number(NumberScenes.SEAHORSE7, false, 545, 400,
				mSeaHorseSevenTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForSeaHorseCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		seaHorseEight = new Number(NumberScenes.SEAHORSE8, false, 630, 300,
				mSeaHorseEightTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForSeaHorseCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};

		seaHorseNine = new Number(NumberScenes.SEAHORSE9, false, 730, 400,
				mSeaHorseNineTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForSeaHorseCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorseTen = new Number(NumberScenes.SEAHORSE10, false, 850, 300,
				mSeaHorseTenTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						checkForSeaHorseCollisions(this);
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		// Draggable sea horses start along the top at y 30, at x 10, 100, 190, 280, 370, 460, 550,
		// 640, 720, 810 and 900. moveSeahorseToOriginalPosition has to use the same coordinates.
		seaHorse1 = new Number(NumberScenes.SEAHORSE1, false, 10, 30,
				mSeaHorse1TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					// The same recentring drag as the fish pieces. ACTION_UP falls through to
					// ACTION_DOWN, so both run the check.
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse2 = new Number(NumberScenes.SEAHORSE2, false, 100, 30,
				mSeaHorse2TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse3 = new Number(NumberScenes.SEAHORSE3, false, 190, 30,
				mSeaHorse3TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse4 = new Number(NumberScenes.SEAHORSE4, false, 280, 30,
				mSeaHorse4TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse5 = new Number(NumberScenes.SEAHORSE5, false, 370, 30,
				mSeaHorse5TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse6 = new Number(NumberScenes.SEAHORSE6, false, 460, 30,
				mSeaHorse6TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse7 = new Number(NumberScenes.SEAHORSE7, false, 550, 30,
				mSeaHorse7TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse8 = new Number(NumberScenes.SEAHORSE8, false, 640, 30,
				mSeaHorse8TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse9 = new Number(NumberScenes.SEAHORSE9, false, 720, 30,
				mSeaHorse9TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		seaHorse10 = new Number(NumberScenes.SEAHORSE10, false, 810, 30,
				mSeaHorse10TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		// The eleventh piece gives eleven pieces for ten targets. The name SEAHORSE11 belongs only
		// to a piece, and matching never compares names.
		seaHorse11 = new Number(NumberScenes.SEAHORSE11, false, 900, 30,
				mSeaHorse11TextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				{
					this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
							pSceneTouchEvent.getY() - getHeight() / 2);

					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
					case TouchEvent.ACTION_DOWN:
						
						checkForSeaHorseCollisions(this);
						
						break;
					case TouchEvent.ACTION_MOVE:

						break;

					}

					return true;
				}
			}
		};
		
		// jelly1 is created hidden. createExplosion shows and animates it in the sea horse finale.
		jelly1 = new AnimatedSprite(500, 100, this.mjellytextureregion, this.getVertexBufferObjectManager());
		jelly1.setVisible(false);
		scene.attachChild(seaHorseOne);
		scene.attachChild(seaHorseTwo);
		scene.attachChild(seaHorseThree);
		scene.attachChild(seaHorseFour);
		scene.attachChild(seaHorseFive);
		scene.attachChild(seaHorseSix);
		scene.attachChild(seaHorseSeven);
		scene.attachChild(seaHorseEight);
		scene.attachChild(seaHorseNine);
		scene.attachChild(seaHorseTen);
		// The pieces are attached after the targets, numeral, parrot and jelly, so they draw above
		// all of them.
		scene.attachChild(ten);
		parrot2.setVisible(false);
		scene.attachChild(parrot2);
		scene.attachChild(jelly1);

		scene.attachChild(seaHorse1);
		scene.attachChild(seaHorse2);
		scene.attachChild(seaHorse3);
		scene.attachChild(seaHorse4);
		scene.attachChild(seaHorse5);
		scene.attachChild(seaHorse6);
		scene.attachChild(seaHorse7);
		scene.attachChild(seaHorse8);
		scene.attachChild(seaHorse9);
		scene.attachChild(seaHorse10);
		scene.attachChild(seaHorse11);
		// Only the pieces are registered. This scene does not turn on the ACTION_DOWN binding used
		// in the fish round, so each event goes to a registered piece under the finger at that
		// moment.
		scene.registerTouchArea(seaHorse1);
		scene.registerTouchArea(seaHorse2);
		scene.registerTouchArea(seaHorse3);
		scene.registerTouchArea(seaHorse4);
		scene.registerTouchArea(seaHorse5);
		scene.registerTouchArea(seaHorse6);
		scene.registerTouchArea(seaHorse7);
		scene.registerTouchArea(seaHorse8);
		scene.registerTouchArea(seaHorse9);
		scene.registerTouchArea(seaHorse10);
		scene.registerTouchArea(seaHorse11);
		return scene;
	}
	
	/**
	 * Makes the same decision as checkForfishCollisions, over the ten sea horse targets. The last
	 * overlapping target wins, a taken one sends the piece home, and a free one snaps the piece
	 * onto it and counts it. There is no dance-sprite swap; each placed piece is simply pulsed,
	 * and the tenth match starts the finale.
	 */
	protected void checkForSeaHorseCollisions(final Number letter) {
		Number dest = null;
		boolean collided = false;
		initializeAudio();
		if (letter.collidesWith(seaHorseOne))
		{	
			collided = true;
			dest = seaHorseOne;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseTwo))
		{	
			collided = true;
			dest = seaHorseTwo;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseThree))
		{	
			collided = true;
			dest = seaHorseThree;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseFour))
		{	
			collided = true;
			dest = seaHorseFour;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseFive))
		{	
			collided = true;
			dest = seaHorseFive;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseSix))
		{	
			collided = true;
			dest = seaHorseSix;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseSeven))
		{	
			collided = true;
			dest = seaHorseSeven;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseEight))
		{	
			collided = true;
			dest = seaHorseEight;
			letter.setCollided(true);
		}
		if (letter.collidesWith(seaHorseNine))
		{	
			collided = true;
			dest = seaHorseNine;
			letter.setCollided(true);
		}
		// seaHorseTen is tested last, so it wins over any other target the piece also overlaps.
		if (letter.collidesWith(seaHorseTen))
		{	
			collided = true;
			dest = seaHorseTen;
			letter.setCollided(true);
		}
		
		
		// The target is taken. The flag set during the tests is cleared, so the finale's clean-up
		// treats this piece as unplaced and hides it.
		if (dest!= null && dest.isCollided())
		{	
			letter.setCollided(false);
			moveSeahorseToOriginalPosition(letter);
		}
		else if (collided) {
			// Snaps exactly onto the target's top-left: a drop on seaHorseSix puts the piece at
			// (470,300).
			letter.setPosition(dest.getX() + (dest.getWidth() / 2)
					- ((dest.getWidth() / 2)),
					dest.getY() + (dest.getHeight() - dest.getHeight()));

			dest.setCollided(true);
			// A placed piece stops receiving touches, which also stops seaHorseCount from counting
			// it twice.
			scene.unregisterTouchArea(letter);

			seaHorseCount++;
			
			// Matches 1 to 9 pulse and speak their number after 0.5 s. The tenth match is handled
			// only by the block below.
			if (seaHorseCount < 10)
			{	
				letter.setScale(1.15f);

				scene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {
					

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						letter.setScale(1.0f);	
										
						// The one-shot handler removes itself after shrinking the piece and before
						// the narration starts.
						scene.unregisterUpdateHandler(pTimerHandler);

						
						// seaHorseCount is read when the timer fires, so the number spoken is the
						// count at that moment, not at the time of the match.
						if (seaHorseCount == 1)
							 playNumberAudio(1);
						if (seaHorseCount == 2)
							 playNumberAudio(2);
						if (seaHorseCount == 3)
							 playNumberAudio(3);
						if (seaHorseCount == 4)
							 playNumberAudio(4);
						if (seaHorseCount == 5)
							playNumberAudio(5);
						if (seaHorseCount == 6)
							 playNumberAudio(6);
						if (seaHorseCount == 7)
							 playNumberAudio(7);
						if (seaHorseCount == 8)
							 playNumberAudio(8);
						if (seaHorseCount == 9)
							 playNumberAudio(9);
					}
				}));
			}
		
			// The tenth match runs a 3 s clean-up and, at the same time, a 0.5 s pulse of the
			// piece and numeral that ends by speaking ten.
			if (seaHorseCount == 10) {

				scene.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// After 3 s the handler removes itself and passes the hiding to a 0.3 s
						// timer on the engine.
						scene.unregisterUpdateHandler(pTimerHandler);
						
						TimerHandler t = new TimerHandler(0.3f, new ITimerCallback() {
							
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// Every piece with collided false is hidden and unregistered, so
								// the leftover piece disappears and the ten placed ones remain.
								if (!seaHorse1.isCollided())
								{
								  seaHorse1.setVisible(false);
							      scene.unregisterTouchArea(seaHorse1);
								}
								if (!seaHorse2.isCollided())
								{
								  seaHorse2.setVisible(false);
								  scene.unregisterTouchArea(seaHorse2);
								}
								if (!seaHorse3.isCollided())
								{
								  seaHorse3.setVisible(false);
								  scene.unregisterTouchArea(seaHorse3);
								}
								if (!seaHorse4.isCollided())
								{
								  seaHorse4.setVisible(false);
								  scene.unregisterTouchArea(seaHorse4);
								}
								if (!seaHorse5.isCollided())
								{
								  seaHorse5.setVisible(false);
								  scene.unregisterTouchArea(seaHorse5);
								}
								if (!seaHorse6.isCollided())
								{
								  seaHorse6.setVisible(false);
								  scene.unregisterTouchArea(seaHorse6);
								}
								if (!seaHorse7.isCollided())
								{
								  seaHorse7.setVisible(false);
								  scene.unregisterTouchArea(seaHorse7);
								}
								if (!seaHorse8.isCollided())
								{
								  seaHorse8.setVisible(false);
								  scene.unregisterTouchArea(seaHorse8);
								}
								if (!seaHorse9.isCollided())
								{
								  seaHorse9.setVisible(false);
								  scene.unregisterTouchArea(seaHorse9);
								}
								if (!seaHorse10.isCollided())
								{
								  seaHorse10.setVisible(false);
								  scene.unregisterTouchArea(seaHorse10);
								}
								if (!seaHorse11.isCollided())
								{
								  seaHorse11.setVisible(false);
								  scene.unregisterTouchArea(seaHorse11);
								}
								
							}
						});
						mEngine.registerUpdateHandler(t);
				}
				}));
				// The piece and the numeral enlarge together, and the 0.5 s callback below shrinks
				// both.
				letter.setScale(1.15f);
				ten.setScale(1.15f);
				scene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {
					

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						letter.setScale(1.0f);	
						ten.setScale(1.0f);
						if(player != null)
						{   player.release();
							
						}
						
						// ten replaces any earlier narration. Its completion listener passes the
						// finale to the update thread, as in the fish round.
						player = MediaPlayer.create(NumberActivitySeven.this,
								R.raw.ten); 
						player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								runOnUpdateThread(new Runnable() {
									public void run() {
										scene.unregisterUpdateHandler(pTimerHandler);
										// Any name other than fish makes createExplosion treat
										// this as the last round and end by opening the menu.
										createExplosion("SeaHorse");
									}
								});
							}
						});
						player.start();
						
						
					}

				}));
			}
		
		}
		else
		{
			// No target overlapped, so the piece returns to its starting slot.
			moveSeahorseToOriginalPosition(letter);	

		}	
	}


	
	
	
	/**
	 * Plays the celebration for the finished round and then moves on. fish gets star9 particles
	 * from (350,200) and both dance sprites. Any other name gets star10 particles from (550,150)
	 * and the jelly. About 4 s later, fish builds and shows the sea horse scene, while any other
	 * name opens Menuscreen and finishes this activity.
	 */
	protected void createExplosion(final String sceneName) {
		initializeAudio();
		SpriteParticleSystem particleSystem;

		// The arguments after the emitter set a spawn rate of 6 to 10 particles per second, with
		// at most 200 alive at once.
		if (sceneName.equals("fish"))
			particleSystem = new SpriteParticleSystem(
					new PointParticleEmitter(350, 200), 6, 10, 200,
					mParticleTextureRegion, getVertexBufferObjectManager());
		else
			particleSystem = new SpriteParticleSystem(
					new PointParticleEmitter(550, 150), 6, 10, 200,
					mParticle2TextureRegion, getVertexBufferObjectManager());
		// The same name test, run again, picks which celebration sprites to show.
		if (sceneName.equals("fish"))
		{
		 fishdance1.setVisible(true);
		 // Each dance sprite shows each frame for 500 ms with a loop count of 2.
		 fishdance1.animate(500, 2);
		 fishdance2.setVisible(true);
		 fishdance2.animate(500, 2);
		}
		else
		{	
		// Only the jelly is used here. The dance sprites belong to the fish scene, which has
		// already been replaced by the time this branch runs.
		jelly1.setVisible(true);
		jelly1.animate(500, 2);
		}
		
		// Each finale player releases its earlier instance before it is recreated. The whistle and
		// the praise clip start together and overlap.
		if (whistle != null) {
			whistle.release();
			
		}
		whistle = MediaPlayer.create(NumberActivitySeven.this, R.raw.whistle);
		whistle.start(); 
		

		if (encourage != null) {
			encourage.release();
			
		}
		encourage = MediaPlayer.create(NumberActivitySeven.this, R.raw.excellent);
		encourage.start();
		

		// SRC_ALPHA with ONE blends additively, so overlapping stars brighten instead of covering
		// each other.
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
		GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Each star starts with an x speed from 200 to 500 and a y speed from -100 to 200. The
		// acceleration of (-350, 20) then pulls it back to the left and slightly down the screen.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
		500, 200, -100, 200));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
		-350, 20));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(
		0.0f, 360.0f));
		// Stars live 11.5 s. The modifiers are keyed to particle age: scale grows from 1 to 1.5
		// over the first second, and alpha changes over 2.5 to 3.5 s, 3.5 to 4.5 s and 4.5 to 11.5
		// s.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(11.5f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 1, 1.5f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f,
		3.0f, 5.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f,
		0.0f, 1.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(4.5f,
		11.5f, 5.0f, 3.0f));

		// The particle system is attached to the scene that is current at this moment. When the
		// fish scene is replaced, the particles leave the screen with it.
		this.scene.attachChild(particleSystem);

		// The outer 3 s timer removes itself and starts a 1 s timer on the engine, so the
		// transition comes about 4 s after the finale begins.
		this.scene.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				TimerHandler t = new TimerHandler(1f, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						

						
						if (sceneName.equals("fish"))
						{
							// createSeaHorseScene already assigns the field, and setScene then
							// shows that scene. This callback runs on the update thread, so the
							// swap happens between frames.
							scene = createSeaHorseScene();
			                mEngine.setScene(scene);
							
						}
						else
						{
							// releaseAudio releases the players and calls finish() before the menu
							// is started. finish() only schedules the close, so the transition and
							// the start call still run.
							Intent in = new Intent(NumberActivitySeven.this, Menuscreen.class);
							releaseAudio(); 
							overridePendingTransition(R.anim.fadein,
									R.anim.fadeout);
							startActivityForResult(in, 0);
							
						}
						
						
					}
				});
				mEngine.registerUpdateHandler(t);
				
				
			}
		}));
		
		
		
	}

	/**
	 * Sends a rejected fish piece back to its starting slot, chosen by name. Each FISH name maps
	 * to the x the piece was created at, always with y 30. A name outside FISH1 to FISH10 leaves
	 * the piece where it was dropped.
	 */
	public void moveFishToOriginalPosition(Number letter) {
		if (letter.getName().equals(NumberScenes.FISH1))
		{
				letter.setPosition(10, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH2))
		{
				letter.setPosition(110, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH3))
		{
				letter.setPosition(210, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH4))
		{
				letter.setPosition(310, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH5))
		{
				letter.setPosition(410, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH6))
		{
				letter.setPosition(510, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH7))
		{
				letter.setPosition(610, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH8))
		{
				letter.setPosition(710, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH9))
		{
				letter.setPosition(810, 30);
		}
		if (letter.getName().equals(NumberScenes.FISH10))
		{
				letter.setPosition(910, 30);
		}		
	}
	
	/**
	 * Does the same for sea horse pieces. Each SEAHORSE name maps to its creation x and y 30, so a
	 * change to the layout in createSeaHorseScene has to be made here too.
	 */
	public void moveSeahorseToOriginalPosition(Number letter) {
		if (letter.getName().equals(NumberScenes.SEAHORSE1))
		{
	        letter.setPosition(10, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE2))
		{
	        letter.setPosition(100, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE3))
		{
	        letter.setPosition(190, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE4))
		{
	        letter.setPosition(280, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE5))
		{
	        letter.setPosition(370, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE6))
		{
	        letter.setPosition(460, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE7))
		{
	        letter.setPosition(550, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE8))
		{
	        letter.setPosition(640, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE9))
		{
	        letter.setPosition(720, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE10))
		{
	        letter.setPosition(810, 30);
		}
		if (letter.getName().equals(NumberScenes.SEAHORSE11))
		{
	        letter.setPosition(900, 30);
			
		}
		
	}



	public void initializeAudio() {
	}

	/**
	 * Swaps the narration player for the clip that matches number. 1 to 10 speak a count, and 11
	 * and 12 load the same whistle and praise clips that createExplosion plays on its own players.
	 */
	private void playNumberAudio(int number)

	{
		// The old player is released and cleared first, so only one narration player exists at a
		// time.
		if (player != null) {
			player.release();
			player = null;
		}

		if (number == 1)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.oneaudio);

		if (number == 2)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.two);
		if (number == 3)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.three);
		if (number == 4)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.four);
		if (number == 5)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.five);
		if (number == 6)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.six);
		if (number == 7)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.seven);
		if (number == 8)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.eight);
		if (number == 9)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.nine);
		if (number == 10)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.ten);
		if (number == 11)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.whistle);
		if (number == 12)
			player = MediaPlayer.create(NumberActivitySeven.this, R.raw.excellent);
		
		// No branch assigns player for a number outside 1 to 12, so such a value reaches start()
		// with player null. The callers here pass only 1 to 9.
		player.start(); 
	}
	@Override
	public void onPause() {
		super.onPause();

		
		
	}

	/**
	 * Releases all three players and then finishes the activity. The Back key and the end of the
	 * sea horse finale use it.
	 */
	public void releaseAudio() {
		if (player != null) {
			player.release();
						
		}
		
		if (whistle != null) {
			whistle.release();
			
		}
		
		if (encourage != null) {
			encourage.release();
			
		}
		finish();
	}
	
	/**
	 * Releases the players like releaseAudio but leaves the activity running; onDestroy uses it.
	 */
	public void releaseAudio1() {
		if (player != null) {
			player.release();
						
		}
		
		if (whistle != null) {
			whistle.release();
			
		}
		
		if (encourage != null) {
			encourage.release();
			
		}
		}

	
	@Override
	public void onStop() {
		super.onStop();
	

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after the superclass teardown and covers exits that did not pass through
		// releaseAudio.
		releaseAudio1();
	}

	/**
	 * Back opens the menu and finishes this activity through releaseAudio.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Back releases the audio and finishes through releaseAudio, then starts the menu, so this
		// activity closes behind it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(NumberActivitySeven.this, Menuscreen.class);
			releaseAudio(); 
			this.startActivity(in);
			
		}
		
		// The Home key gets the same release and finish, without starting the menu.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio();
		}
		
		
		// Every key, Back included, is still passed on to the superclass.
		return super.onKeyDown(keyCode, event);
	}


	
}
