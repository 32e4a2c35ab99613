/*
 * Runs a counting level in which ten draggable number pieces must be dropped onto ten matching
 * targets along the bottom row, strictly in the order 1 to 10. Each accepted drop snaps the piece
 * onto its target, plays a sound and makes a character hop there: the frog sprite for the first
 * drop, then an animated ladybug for the rest. After the tenth drop, a five-second timer requests
 * an interstitial ad and opens NumberStonesFour. The touch handlers of the pieces call
 * checkForCollisionsWithWaterStones, which shares the numbers list and the count field with
 * moveFrogModifier; the modifier is built before count is incremented. Looping background music
 * follows the pause and resume lifecycle, and releaseAudio stops it before the activity is left.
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
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class NumberStonesThree extends SimpleBaseGameActivity {
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	/**
	 * The camera size matches the 1000 by 580 background atlas and the game.png region drawn at
	 * (0, 0), so the background exactly fills the view.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Raw list of accepted numbers in drop order; its size always equals the count of pieces
	 * placed so far, which is how the next required number is found.
	 */
	ArrayList numbers = new ArrayList();
	 /**
	  * Created on the first accepted drop at that target's position, and from then on it is the
	  * sprite that hops to each later target.
	  */
	 AnimatedSprite ladybug;

	private ITextureRegion mFrogTextureRegion;
	private ITextureRegion mFrogWaitRegion;
	private ITextureRegion mFrogJumpRegion;
	private ITextureRegion mBackgroundTextureRegion;
	private BitmapTextureAtlas mFrogTexture;
	private BitmapTextureAtlas mBackgroundTexture;
	private BitmapTextureAtlas mWavesTexture;
	private TiledTextureRegion mWavesTextureRegion;
	private Sprite frog;
	Sprite forward;
	private Stone  waterStoneOne, waterStoneTwo, waterStoneThree,
			waterStoneFour, waterStoneFive, waterStoneSix, waterStoneSeven,
			waterStoneEight, waterStoneNine, waterStoneTen;
	private Sprite  one,two,three,four,five,six,seven,eight,nine,ten;
	/**
	 * Holds the most recent sound effect; each new effect releases the previous player first, so
	 * at most one is held at a time.
	 */
	MediaPlayer player;
	Music mBgSound;
	/** Set while onPause holds the music paused, for onResume to play it on. */
	boolean bgPaused;
	private BitmapTextureAtlas mLadybugTexture;
	private TiledTextureRegion mLadybugTextureRegion;
	AnimatedSprite  bugs;
	Scene scene;
	/**
	 * Number of accepted drops so far (0 to 10); it picks the sound, the jump variant and which
	 * sprite moves.
	 */
	int count = 0;
	private Stone pond;
	private TextureRegion mBgTexture;
	private InterstitialAd interstitial;
	/**
	 * Set to 1 once an interstitial has been requested.
	 */
	int ival=0;

	ITextureRegion mForwardTextureRegion;
	private ITextureRegion mOneTextureRegion;
	private ITextureRegion mTwoTextureRegion;
	private ITextureRegion mThreeTextureRegion;
	private ITextureRegion mFourTextureRegion;
	private ITextureRegion mFiveTextureRegion;
	private ITextureRegion mSixTextureRegion;
	private ITextureRegion mSevenTextureRegion;
	private ITextureRegion mEightTextureRegion;
	private ITextureRegion mNineTextureRegion;
	private ITextureRegion mTenTextureRegion; 
	
	private ITextureRegion mFrog2TextureRegion;
	
	private ITextureRegion mOneStoneTextureRegion;
	private ITextureRegion mTwoStoneTextureRegion;
	private ITextureRegion mThreeStoneTextureRegion;
	private ITextureRegion mFourStoneTextureRegion;
	private ITextureRegion mFiveStoneTextureRegion;
	private ITextureRegion mSixStoneTextureRegion;
	private ITextureRegion mSevenStoneTextureRegion;
	private ITextureRegion mEightStoneTextureRegion;
	private ITextureRegion mNineStoneTextureRegion;
	private ITextureRegion mTenStoneTextureRegion; 
	

	@Override
	public EngineOptions onCreateEngineOptions() {
		// A fixed 1000x580 world; RatioResolutionPolicy scales it to the screen while keeping that
		// aspect ratio, so touch coordinates are always in these camera units.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// The music manager used by MusicFactory in onCreateResources is only available with this
		// option enabled.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {

		// Every later createFromAsset or createTiledFromAsset name is resolved under gfx/ in the
		// assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.mLadybugTexture = new BitmapTextureAtlas(this.getTextureManager(),
				191, 60, TextureOptions.DEFAULT);
		// The ladybug sheet is cut into three columns and one row, giving the three frames cycled
		// by ladybug.animate.
		this.mLadybugTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mLadybugTexture, this, "bug1.png", 0,
						0, 3, 1);
		this.mLadybugTexture.load();
		this.mWavesTexture = new BitmapTextureAtlas(getTextureManager(), 402,
				411, TextureOptions.DEFAULT);
		// One column and five rows: the waves strip holds five stacked frames for the
		// AnimatedSprite.
		this.mWavesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mWavesTexture, this, "waves.png", 0,
						0, 1, 5);

		this.mWavesTexture.load();

		// Bilinear filtering smooths the full-screen background when the resolution policy scales
		// it.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "game.png", 0,
						0);
		try {
			// Music has its own base path, so the file below is read from mfx/ and not from gfx/.
			MusicFactory.setAssetBasePath("mfx/");
			mBgSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "wavessound.ogg");
			// Looping keeps the wave sound running for the whole level until releaseAudio stops
			// it.
			mBgSound.setLooping(true);

			// BitmapTexture constructors can throw IOException, as can the music factory, which is
			// why every texture below is created inside this try.
			ITexture forwardTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/forward.png");
						}
					});
			forwardTexture.load();

			ITexture oneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/onecoco.png");
						}
					});

			
			ITexture frogsTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/gamebug.png");
						}
					});
			
			// Each target gets its own texture opened from the same coconut image, so ten separate
			// textures hold identical pixels.
			ITexture oneStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture twoTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/twococo.png");
						}
					});
			
			ITexture twoStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture threeTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/threecoco.png");
						}
					});
			
			ITexture threeStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture fourTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fourcoco.png");
						}
					});
			
			ITexture fourStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			
			ITexture fiveTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fivecoco.png");
						}
					});
			
			ITexture fiveStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			
			ITexture sixTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/sixcoco.png");
						}
					});
			
			ITexture sixStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			
			ITexture sevenTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/sevencoco.png");
						}
					});
			
			ITexture sevenStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture eightTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/eightcoco.png");
						}
					});
			
			ITexture eightStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
	
			
			ITexture nineTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/ninecoco.png");
						}
					});
			
			ITexture nineStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture tenTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/tencoco.png");
						}
					});
			
			ITexture tenStoneTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
	
			// Textures must be loaded before they are drawn; the regions extracted below only need
			// each texture's size.
			frogsTexture.load();
			oneTexture.load();
			twoTexture.load();
			threeTexture.load();
			fourTexture.load();
			fiveTexture.load();
			sixTexture.load();
			sevenTexture.load();
			eightTexture.load();
			nineTexture.load();
			tenTexture.load();

			oneStoneTexture.load();
			twoStoneTexture.load();
			threeStoneTexture.load();
			fourStoneTexture.load();
			fiveStoneTexture.load();
			sixStoneTexture.load();
			sevenStoneTexture.load();
			eightStoneTexture.load();
			nineStoneTexture.load();
			tenStoneTexture.load();
			
			
			// extractFromTexture makes a region covering the whole texture, so each sprite takes
			// the full size of its image.
			mOneTextureRegion = TextureRegionFactory.extractFromTexture(oneTexture);
			mTwoTextureRegion = TextureRegionFactory.extractFromTexture(twoTexture);
			mThreeTextureRegion = TextureRegionFactory.extractFromTexture(threeTexture);
			mFourTextureRegion = TextureRegionFactory.extractFromTexture(fourTexture);
			mFiveTextureRegion = TextureRegionFactory.extractFromTexture(fiveTexture);
			mSixTextureRegion = TextureRegionFactory.extractFromTexture(sixTexture);
			mSevenTextureRegion = TextureRegionFactory.extractFromTexture(sevenTexture);
			mEightTextureRegion = TextureRegionFactory.extractFromTexture(eightTexture);
			mNineTextureRegion = TextureRegionFactory.extractFromTexture(nineTexture);
			mTenTextureRegion = TextureRegionFactory.extractFromTexture(tenTexture);
			
			mOneStoneTextureRegion = TextureRegionFactory.extractFromTexture(oneStoneTexture);
			mTwoStoneTextureRegion = TextureRegionFactory.extractFromTexture(twoStoneTexture);
			mThreeStoneTextureRegion = TextureRegionFactory.extractFromTexture(threeStoneTexture);
			mFourStoneTextureRegion = TextureRegionFactory.extractFromTexture(fourStoneTexture);
			mFiveStoneTextureRegion = TextureRegionFactory.extractFromTexture(fiveStoneTexture);
			mSixStoneTextureRegion = TextureRegionFactory.extractFromTexture(sixStoneTexture);
			mSevenStoneTextureRegion = TextureRegionFactory.extractFromTexture(sevenStoneTexture);
			mEightStoneTextureRegion = TextureRegionFactory.extractFromTexture(eightStoneTexture);
			mNineStoneTextureRegion = TextureRegionFactory.extractFromTexture(nineStoneTexture);
			mTenStoneTextureRegion = TextureRegionFactory.extractFromTexture(tenStoneTexture);
			
			mFrog2TextureRegion = TextureRegionFactory.extractFromTexture(frogsTexture);
		
			mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(forwardTexture);

			// The background atlas is loaded last inside the try, so an IOException from any
			// earlier file leaves it unloaded along with every texture created after the failing
			// one.
			this.mBitmapTextureAtlas.load();

		} catch (final IOException e) {
			// The failure is only logged; onCreateScene still runs with whatever regions were set
			// before the exception.
			Debug.e(e);
		}

	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate periodically for as long as the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();
		
		
		// The background sprite is drawn through SpriteBackground instead of being attached as a
		// child, so it is never hit by touch areas or covered by the draw order below.
		Sprite bg=new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager());

	final SpriteBackground bg1= new SpriteBackground(bg);
	scene.setBackground(bg1);
		
		
		// Placed near the top-right corner; its handler takes the same path to NumberStonesFour as
		// the timer at the end of the level.
		forward = new Sprite(860, 8, mForwardTextureRegion,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// releaseAudio runs before the switch so the looping music and any effect player
				// do not keep playing after this activity is gone.
				Intent in =new Intent(NumberStonesThree.this,NumberStonesFour.class);
				releaseAudio();
				finish();
				startActivityForResult(in, 0);
				overridePendingTransition(R.anim.fadein,
                        R.anim.fadeout);
				return true;
			}
		};
		

		// Targets created with values 1 to 10 sit left to right at y 500, spaced 80 to 100 px
		// apart; a piece counts only over the target whose value equals its own.
		waterStoneOne = new Stone(1,60, 500, this.mOneStoneTextureRegion,
				this.getVertexBufferObjectManager());
		waterStoneTwo = new Stone(2,140, 500,
				this.mTwoStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneThree = new Stone(3,220, 500,
				this.mThreeStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneFour = new Stone(4,300, 500,
				this.mFourStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneFive = new Stone(5,380, 500,
				this.mFiveStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneSix = new Stone(6,460, 500,
				this.mSixStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneSeven = new Stone(7,550, 500, this.mSevenStoneTextureRegion,
				this.getVertexBufferObjectManager());
		waterStoneEight = new Stone(8,640, 500,
				this.mEightStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneNine = new Stone(9,740, 500,
				this.mNineStoneTextureRegion, this.getVertexBufferObjectManager());
		waterStoneTen = new Stone(10,830, 500,
				this.mTenStoneTextureRegion, this.getVertexBufferObjectManager());
		
		// The animated waves sprite sits behind the targets because it is attached first.
		AnimatedSprite waves = new AnimatedSprite(300, 400,
				this.mWavesTextureRegion, getVertexBufferObjectManager());

		// Starting point of the first hop: at (30, 360), left of target one.
		frog = new  Sprite(30, 360,
				this.mFrog2TextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Centres the sprite on the finger by offsetting half its width and height.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			}
		};
	
		// Attach order sets draw order: waves, then targets, frog and forward button, with the
		// number pieces attached later and so drawn on top while dragged.
		scene.attachChild(waves);
		scene.attachChild(this.waterStoneOne);
		scene.attachChild(this.waterStoneTwo);
		scene.attachChild(this.waterStoneThree);
		scene.attachChild(this.waterStoneFour);
		scene.attachChild(this.waterStoneFive);
		scene.attachChild(this.waterStoneSix);
		scene.attachChild(this.waterStoneSeven);
		scene.attachChild(this.waterStoneEight);
		scene.attachChild(this.waterStoneNine);
		scene.attachChild(this.waterStoneTen);
		scene.attachChild(frog);
		scene.attachChild(forward);
		// Hidden from the start; only its touch handler would lead on from here.
		forward.setVisible(false);
		// Music starts once the scene is built, and releaseAudio stops it again.
		mBgSound.play();

		// Each piece starts at y 103 in a shuffled column; these coordinates must stay identical
		// to those in moveStonetoOriginalPos, or a rejected piece returns somewhere else.
		Stone one = new Stone(1,640, 103, mOneTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Every touch event, including moves, re-centres the piece under the finger, which
				// is what drags it.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				// Checking on ACTION_DOWN as well as ACTION_UP means a plain tap also runs the
				// check; at the start row nothing overlaps, so the piece just snaps back to its
				// start.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone two = new Stone(2,300, 103, mTwoTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone three = new Stone(3,740, 103, mThreeTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone four = new Stone(4,220, 103, mFourTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone five = new Stone(5,60,103, mFiveTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone six = new Stone(6,830,103, mSixTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone seven = new Stone(7,380, 103, mSevenTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone eight = new Stone(8,140, 103, mEightTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone nine = new Stone(9,460, 103, mNineTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};
		
		Stone ten = new Stone(10,550, 103, mTenTextureRegion, this.getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
						pSceneTouchEvent.getY() - this.getHeight() / 2);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
				checkForCollisionsWithWaterStones(this);
				}
				return true;
			}
		};

		
		// Attached after the targets so the pieces draw above them.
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
		// Only these ten pieces are registered; a piece loses its touch area once accepted, so
		// placed pieces cannot be dragged off again.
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
		
		// Binds the move and up events that follow an ACTION_DOWN to the piece that received it,
		// so a fast drag that outruns the sprite still moves that piece.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Shows each wave frame for 1000 ms and loops.
		waves.animate(1000);
		return scene;
	}

	/**
	 * Decides where a dropped piece goes: it snaps back unless it overlaps its own target and is
	 * the next number due, and otherwise it is fixed on that target and the hop, sounds and level
	 * end are triggered.
	 */
	private void checkForCollisionsWithWaterStones(Stone number) {

		Stone stone = null;
		boolean matchstone = false;
		boolean collided = false;
		

		// All ten targets are tested, with no early exit. collided records any overlap, while
		// stone and matchstone are set only by the target with the same number. Example: piece 3
		// dropped across targets 2 and 3 gives collided true, matchstone true and stone
		// waterStoneThree, so overlapping a wrong neighbour does not block a match.
		if (number.collidesWith(this.waterStoneOne)) {
			collided = true;
			if (number.getNum()==1) {
				stone = this.waterStoneOne;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneTwo)) {
			collided = true;
			if (number.getNum()==2) {
				stone = this.waterStoneTwo;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneThree)) {
			collided = true;
			if (number.getNum()==3) {
				stone = this.waterStoneThree;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneFour)) {
			collided = true;
			if (number.getNum()==4) {
				stone = this.waterStoneFour;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneFive)) {
			collided = true;
			if (number.getNum()==5) {
				stone = this.waterStoneFive;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneSix)) {
			collided = true;
			if (number.getNum()==6) {
				stone = this.waterStoneSix;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneSeven)) {
			collided = true;
			if (number.getNum()==7) {
				stone = this.waterStoneSeven;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneEight)) {
			collided = true;
			if (number.getNum()==8) {
				stone = this.waterStoneEight;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneNine)) {
			collided = true;
			if (number.getNum()==9) {
				stone = this.waterStoneNine;
				matchstone = true;
			}
		}
		if (number.collidesWith(this.waterStoneTen)) {
			collided = true;
			if (number.getNum()==10) {
				stone = this.waterStoneTen;
				matchstone = true;
			}
		}
		

		// Any drop without a matching target, whether it overlaps a wrong target or nothing at
		// all, sends the piece back to its start position.
		if (collided == true && matchstone == false) {
			moveStonetoOriginalPos(number);
		} else if (collided == false && matchstone == false) {
			moveStonetoOriginalPos(number);
		} else if (bugs != null && collided == true && matchstone == false) {
			moveStonetoOriginalPos(number);
		} else {
			// Reached only when the piece overlaps its own target; the order rules below decide
			// whether it stays.
			int num=number.getNum();
			if ((number != null) && (stone != null)) {

				boolean movefrog=true;
				// With nothing placed yet, only piece 1 is accepted; it goes to index 0.
				if (numbers.size() == 0) {

					if (num == 1) {
						numbers.add(num-1, num);
						movefrog=true;
					} else {
						movefrog=false;
					}
				} else {

					// Enforces strict order: after 1, 2 and 3 are placed, size is 3, so piece 4
					// passes (3 == 4 - 1) and piece 5 fails (3 != 4) and snaps back.
					if (numbers.size() == num-1) {

						// Scans the entries already stored; movefrog stays true unless one of them
						// is null.
						for (int i = 0; i < num-1; i++) {


							if (numbers !=null && numbers.get(i) == null) {

								movefrog=false;
								
								
							}
						}
						if (movefrog == true) {
							// Index num - 1 equals the current size here, so this appends and
							// keeps the list in 1..n order.
							numbers.add(num-1, num);
						}

					} else {
						movefrog=false;
						
					}

				}
				if (movefrog == true) {
					
					
					// The added and subtracted halves cancel, so the piece's top-left lands
					// exactly on the target's top-left.
					number.setPosition(stone.getX() + stone.getWidth() / 2
							- stone.getWidth() / 2, stone.getY()
							+ stone.getHeight() - stone.getHeight());
					
					// count is still the value before this drop, so drops 1 to 9 play the short
					// cheer and the tenth (count 9) plays the final one.
					if(count<9){
						if(player!=null){
						player.release();
						}
						player=MediaPlayer.create(this, R.raw.yippy);
						player.start();
						
					}else{
						if(player!=null){
							player.release();
							}
						player=MediaPlayer.create(this, R.raw.yay);
						player.start();
						// After the tenth drop, waits 5 seconds on the scene's update thread so
						// the final hop and sound can finish, then requests the interstitial and
						// moves on to NumberStonesFour.
						scene.registerUpdateHandler(new TimerHandler(5f,  new ITimerCallback() {
			                @Override
			                public void onTimePassed(final TimerHandler pTimerHandler) {
                        adViewInterstial();
		                		    	Intent in =new Intent(NumberStonesThree.this,NumberStonesFour.class);
		    							releaseAudio();
		    							finish();
		    							startActivityForResult(in, 0);
		    							overridePendingTransition(R.anim.fadein,
		                                        R.anim.fadeout);
			                }
			            }));
						
					}
					// The accepted piece stops receiving touches, so it stays fixed on its target.
					scene.unregisterTouchArea(number);
					
					
					
					
					
					// Built while count still holds the pre-drop value, since moveFrogModifier
					// picks its variant and starting sprite from count.
					SequenceEntityModifier s = moveFrogModifier(
							stone);
					// On the first drop the jump goes to the frog, which is hidden at once; the
					// ladybug appears directly on the target and carries every later hop.
					if (count == 0) {
				
						
						frog.registerEntityModifier(s);
						ladybug =new AnimatedSprite(stone.getX() + stone.getWidth() / 2
								- stone.getWidth() / 2, stone.getY()
								+ stone.getHeight() - stone.getHeight(), this.mLadybugTextureRegion,
								this.getVertexBufferObjectManager());
						scene.attachChild(ladybug);
						frog.setVisible(false);
					
					} else {
						
						
						ladybug.registerEntityModifier(s);
					}
					// Plays the three ladybug frames at 500 ms each for a limited number of loops,
					// and does so after every accepted drop.
					ladybug.animate(500, 2);
				
					
					// Incremented last, so the next drop's checks and modifier see the updated
					// total.
					count++;

				} else {
					moveStonetoOriginalPos(number);
				}
			}
		}
	}

	/**
	 * Sends a piece back to the start coordinates given in onCreateScene, keyed by its number; a
	 * number outside 1 to 10 matches no branch and leaves the piece where it is.
	 */
	private void moveStonetoOriginalPos(Stone number) {

		if (number.getNum() == 1) {
			number.setPosition(640, 103);
		}
		if (number.getNum() == 2) {
			number.setPosition(300, 103);
		}
		if (number.getNum() == 3) {
			number.setPosition(740, 103);
		}
		if (number.getNum() == 4) {
			number.setPosition(220, 103);
		}
		if (number.getNum() == 5) {
			number.setPosition(60, 103);
		}
		if (number.getNum() == 6) {
			number.setPosition(830, 103);
		}
		if (number.getNum() == 7) {
			number.setPosition(380, 103);
		}
		if (number.getNum() == 8) {
			number.setPosition(140, 103);
		}
		if (number.getNum() == 9) {
			number.setPosition(460, 103);
		}
		if (number.getNum() == 10) {
			number.setPosition(550, 103);
		}

	}

	/**
	 * Builds a hop as a sequence: rise 60 px, slide horizontally to the target's x, then drop to
	 * 40 px above the target's top, each step 0.2 s. The start coordinates are read when the
	 * modifier is built, so a hop started during an earlier one begins from the sprite's position
	 * mid-jump.
	 */
	private SequenceEntityModifier moveFrogModifier(Sprite waterStone) {

		 MoveYModifier moveUpModifier;
		 MoveXModifier moveForwardModifier;
		 MoveYModifier moveUp1Modifier;
		 MoveYModifier moveDownModifier;
		 SequenceEntityModifier modifier;

		// First hop uses the frog: from (30, 360) to target one at (60, 500), it rises 360 to 300,
		// moves x 30 to 60, then drops 300 to 460.
		if (count == 0) {
			moveUpModifier = new MoveYModifier(0.2f,
					frog.getY(), frog.getY() - 60);

			moveDownModifier = new MoveYModifier(0.2f,
					frog.getY() - 60, waterStone.getY() - 40);
			moveForwardModifier = new MoveXModifier(0.2f,
					frog.getX(), waterStone.getX());

			 modifier=new SequenceEntityModifier(moveUpModifier,moveForwardModifier, moveDownModifier);
		} else {
			// The tenth hop (count 9) adds a fourth step that sets y from 400 to 360, after the
			// drop to 40 px above the target's top.
			if (count == 9) {
				
				
				 moveUp1Modifier = new MoveYModifier(0.2f,
							400, 360);
				
				moveUpModifier = new MoveYModifier(0.2f,
						ladybug.getY(), ladybug.getY() - 60);
				 
				moveDownModifier = new MoveYModifier(0.2f,
						ladybug.getY() - 60, waterStone.getY() - 40);
				moveForwardModifier = new MoveXModifier(0.2f,
						ladybug.getX(), waterStone.getX());
				 modifier=new SequenceEntityModifier(moveUpModifier,moveForwardModifier, moveDownModifier,moveUp1Modifier);
			} else {
				// Middle hops start from the ladybug: at count 1, going from (60, 500) to target
				// two at (140, 500), y goes 500 to 440, x 60 to 140, then y 440 to 460.
				moveUpModifier = new MoveYModifier(0.2f,
						ladybug.getY(), ladybug.getY() - 60);

				moveDownModifier = new MoveYModifier(0.2f,
						ladybug.getY() - 60, waterStone.getY() - 40);
				moveForwardModifier = new MoveXModifier(0.2f,
						ladybug.getX(), waterStone.getX());
				 modifier=new SequenceEntityModifier(moveUpModifier,moveForwardModifier, moveDownModifier);
			}

		}
		return modifier;

	}
	
	/**
	 * Replaces the default content view with a FrameLayout that holds the game surface full-screen
	 * and a banner ad overlaid at the top centre.
	 */
	@SuppressLint("NewApi") @Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		@SuppressWarnings("deprecation")
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT,
				Gravity.FILL);
		final AdView adView;
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		adView = new AdView(this);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);

       adView.setVisibility(View.VISIBLE);
       adView.refreshDrawableState();
       // Marks the request for child-directed treatment and asks for test ads when running on the
       // emulator.
       AdRequest adRequest = new AdRequest.Builder()
       									.tagForChildDirectedTreatment(true)
       									.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
       									.build();
                           
       	adView.loadAd(adRequest);

		// setLayerType exists only from API 11 on, hence this version test and the NewApi
		// suppression on the method.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// The render surface must be created and bound to the engine here because this override
		// replaces the default one that would otherwise set it up.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Added after the surface, so the banner draws on top of the game.
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
/**
 * Frees the effect player, stops the background music, and finishes the activity itself, so the
 * activity is already finishing by the time any caller's next line runs.
 */
public void releaseAudio() {
		
		if(player!=null){
		player.release();
		player=null;
		}
		mBgSound.stop();
		finish();
	}
	
	/**
	 * The music is paused only if it is actually playing, so music already stopped by releaseAudio
	 * is not restarted by onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		bgPaused = mBgSound != null && mBgSound.isPlaying();
		if (bgPaused) {
			mBgSound.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bgPaused) {
			mBgSound.resume();
		}
	}

	/**
	 * Frees any effect player still held when the activity is destroyed, if releaseAudio has not
	 * already done so.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
	/**
	 * Called from the engine timer's thread, so creating and showing the ad is posted to the UI
	 * thread, which the ads library needs.
	 */
	public void adViewInterstial() {

        ival = 1;
        runOnUiThread(new Runnable() {
       	 @Override
            public void run() {
                     interstitial = new InterstitialAd(NumberStonesThree.this);
               interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                     // Create ad request.
                    AdRequest adRequest = new AdRequest.Builder()
                    									.tagForChildDirectedTreatment(true)
                    									.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    									.build();
       
                    
                     // Begin loading your interstitial.
                      interstitial.loadAd(adRequest);
                     // Shows the interstitial as soon as it finishes loading; if loading fails,
                     // nothing is shown and nothing else happens.
                     interstitial.setAdListener(new AdListener() {
                         @Override
                         public void onAdLoaded() {
                             if(interstitial.isLoaded()) {
                               interstitial.show();
                             }
                         }
                     });
                 }
       });

}
	
	public void onStop() {
		super.onStop();
	}

	/**
	 * Back stops the audio and returns to Menuscreen; in every case the key is still passed on to
	 * the superclass handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in =new Intent(NumberStonesThree.this,Menuscreen.class);

			releaseAudio();
			finish();
			 startActivity(in);
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			releaseAudio();
		}
		return super.onKeyDown(keyCode, event);
	}
}
