/*
 * Runs a counting game on an AndEngine scene with ten numbered tiles in a top row at y 103 and ten
 * coconut stones in a bottom row at y 500, using the same x positions. A tile released over the
 * stone with the same number snaps onto it, but only in the order 1, 2, 3 and onward; any other
 * drop sends the tile back to its start. Each accepted drop plays a cheer and hops a sprite onto
 * that stone. The tenth drop waits five seconds, requests an interstitial ad and moves on to
 * NumberStonesOne. Looping wave music and a top banner ad run alongside; the music pauses and
 * resumes with the activity and is stopped before another screen starts.
 */
package com.torvoto.android.number.lite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class NumberStones extends SimpleBaseGameActivity {

	/**
	 * Numbers accepted so far, in the order placed, so index i holds i + 1 and the size equals the
	 * highest number placed; the ordering check in checkForCollisionsWithWaterStones relies on
	 * this.
	 */
	ArrayList numbers = new ArrayList();

	/**
	 * Scene size in camera units; the ratio policy keeps the 1000:580 aspect on any screen, and
	 * every position in this class is given in these units.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	/**
	 * Holds only the full-screen background, sized to take game.png at 0,0; it is loaded at the
	 * end of the try block in onCreateResources.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mBgTexture;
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

	private BitmapTextureAtlas mWavesTexture;
	private BitmapTextureAtlas mBackgroundTexture;
	private BitmapTextureAtlas mFrogTexture;
	private TiledTextureRegion mWavesTextureRegion;
	private ITextureRegion mBackgroundTextureRegion;
	private ITextureRegion mFrogTextureRegion;
	/**
	 * Each stone region comes from its own BitmapTexture on the same coconut.png, so the ten
	 * bottom stones look alike and differ only by the number given to their Stone.
	 */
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
	private ITextureRegion mFrogWaitRegion;
	private ITextureRegion mFrogJumpRegion;

	private BitmapTextureAtlas mLadybugTexture;
	private TiledTextureRegion mLadybugTextureRegion;

	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;

	/**
	 * The target stones in the bottom row; the number passed to each Stone is what a dragged
	 * tile's number is compared with.
	 */
	private Stone waterStoneOne;
	private Stone waterStoneTwo;
	private Stone waterStoneThree;
	private Stone waterStoneFour;
	private Stone waterStoneFive;
	private Stone waterStoneSix;
	private Stone waterStoneSeven;
	private Stone waterStoneEight;
	private Stone waterStoneNine;
	private Stone waterStoneTen;

	Sprite forward;

	private Sprite one;
	private Sprite two;
	private Sprite three;
	private Sprite four;
	private Sprite five;
	private Sprite six;
	private Sprite seven;
	private Sprite eight;
	private Sprite nine;
	private Sprite ten;
	private Sprite frog;
	/**
	 * ladybug is created on the first accepted drop and is null before it; every later hop moves
	 * it.
	 */
	AnimatedSprite ladybug, bugs;
	/**
	 * Holds the cheer for the latest accepted drop; the previous player is released before a new
	 * one is created, so at most one is held.
	 */
	MediaPlayer player;
	private Stone pond;
	Scene scene;
	ITextureRegion mForwardTextureRegion;
	/**
	 * Accepted drops so far, from 0 to 10; it picks the cheer, which sprite hops and the hop's
	 * shape, and is raised only after moveFrogModifier has read it.
	 */
	int count = 0;
	Music mBgSound;
	/** Set while onPause holds the music paused, for onResume to play it on. */
	boolean bgPaused;
	int ival = 0;
	private ITextureRegion mFrog2TextureRegion;
	private InterstitialAd interstitial;


	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Music must be enabled here, before the engine exists, so that the engine's music manager
		// is available to MusicFactory in onCreateResources.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;

	}

	@Override
	protected void onCreateResources() {
		// This base path applies only to the atlas factory calls; the BitmapTexture openers below
		// open full gfx/ paths straight from the assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mLadybugTexture = new BitmapTextureAtlas(this.getTextureManager(),
				191, 60, TextureOptions.DEFAULT);

		// bug1.png is cut into 3 frames side by side for the ladybug's animation.
		this.mLadybugTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mLadybugTexture, this, "bug1.png", 0,
						0, 3, 1);
		this.mLadybugTexture.load();

		this.mWavesTexture = new BitmapTextureAtlas(this.getTextureManager(),
				402, 411, TextureOptions.DEFAULT);

		// waves.png is cut into 5 frames stacked in one column.
		this.mWavesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mWavesTexture, this, "waves.png", 0,
						0, 1, 5);
		this.mWavesTexture.load();

		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);

		// The background region sits at 0,0 of the atlas, which is loaded only at the end of the
		// try block below.
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this, "game.png", 0,
						0);
		try {
			MusicFactory.setAssetBasePath("mfx/");
			this.mBgSound = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "wavessound.ogg");
			// Looping keeps the wave sound going until releaseAudio stops it.
			this.mBgSound.setLooping(true);
			// Each BitmapTexture reads its PNG through its opener, which can throw IOException, so
			// every texture is built inside this try block and takes the image's own size.
			ITexture forwardTexture = new BitmapTexture(
					this.getTextureManager(), new IInputStreamOpener() {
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

			ITexture oneStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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
			ITexture twoStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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
			ITexture threeStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture fourStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture fiveStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture sixStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture sevenStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture eightStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture nineStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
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

			ITexture tenStoneTexture = new BitmapTexture(this
					.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/coconut.png");

				}
			});

			// Textures are loaded before their regions are used; extractFromTexture below makes
			// one region covering each whole texture.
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

			mOneTextureRegion = TextureRegionFactory
					.extractFromTexture(oneTexture);
			mTwoTextureRegion = TextureRegionFactory
					.extractFromTexture(twoTexture);
			mThreeTextureRegion = TextureRegionFactory
					.extractFromTexture(threeTexture);
			mFourTextureRegion = TextureRegionFactory
					.extractFromTexture(fourTexture);
			mFiveTextureRegion = TextureRegionFactory
					.extractFromTexture(fiveTexture);
			mSixTextureRegion = TextureRegionFactory
					.extractFromTexture(sixTexture);
			mSevenTextureRegion = TextureRegionFactory
					.extractFromTexture(sevenTexture);
			mEightTextureRegion = TextureRegionFactory
					.extractFromTexture(eightTexture);
			mNineTextureRegion = TextureRegionFactory
					.extractFromTexture(nineTexture);
			mTenTextureRegion = TextureRegionFactory
					.extractFromTexture(tenTexture);

			mOneStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(oneStoneTexture);
			mTwoStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(twoStoneTexture);
			mThreeStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(threeStoneTexture);
			mFourStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(fourStoneTexture);
			mFiveStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(fiveStoneTexture);
			mSixStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(sixStoneTexture);
			mSevenStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(sevenStoneTexture);
			mEightStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(eightStoneTexture);
			mNineStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(nineStoneTexture);
			mTenStoneTextureRegion = TextureRegionFactory
					.extractFromTexture(tenStoneTexture);
			mFrog2TextureRegion = TextureRegionFactory
					.extractFromTexture(frogsTexture);

			mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(forwardTexture);

			// Sends the background atlas, filled above, to the GPU.
			mBitmapTextureAtlas.load();

		} catch (IOException e) {
			// A failed asset read is logged and the rest of the block is skipped, so any field
			// assigned after the failing step stays null.
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate while the scene runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager()));
		scene.setBackground(bg);

		// Its handler releases audio and opens NumberStonesOne with a fade transition.
		forward = new Sprite(860, 8, mForwardTextureRegion,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				final Intent in = new Intent(NumberStones.this,
						NumberStonesOne.class);
				releaseAudio();
				startActivityForResult(in, 0);
				NumberStones.this.overridePendingTransition(R.anim.fadein,
						R.anim.fadeout);
				return true;
			}
		};

		// Water stone x positions match the tile origins below and moveStonetoOriginalPos; gaps
		// are 80 at first, then 90, 90 and 100, so all three places must change together.
		waterStoneOne = new Stone(1, 60, 500, mOneStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneTwo = new Stone(2, 140, 500, mTwoStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneThree = new Stone(3, 220, 500, mThreeStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneFour = new Stone(4, 300, 500, mFourStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneFive = new Stone(5, 380, 500, mFiveStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneSix = new Stone(6, 460, 500, mSixStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneSeven = new Stone(7, 550, 500, mSevenStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneEight = new Stone(8, 640, 500, mEightStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneNine = new Stone(9, 740, 500, mNineStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneTen = new Stone(10, 830, 500, mTenStoneTextureRegion,
				getVertexBufferObjectManager());

		// Attached first so the waves draw beneath the stones, tiles and frog, since the scene
		// draws children in attach order.
		final AnimatedSprite waves = new AnimatedSprite(300, 400,
				this.mWavesTextureRegion, getVertexBufferObjectManager());

		// The frog hops onto the first stone; after that drop it is hidden and the ladybug does
		// all later hops.
		frog = new Sprite(30, 360, this.mFrog2TextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Centers the frog on the touch point; the switch below takes no action for any
				// event type.
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:
					break;
				case TouchEvent.ACTION_UP:
					break;
				}
				return true;
			}
		};
		scene.attachChild(waves);
		scene.attachChild(waterStoneOne);
		scene.attachChild(waterStoneTwo);
		scene.attachChild(waterStoneThree);
		scene.attachChild(waterStoneFour);
		scene.attachChild(waterStoneFive);
		scene.attachChild(waterStoneSix);
		scene.attachChild(waterStoneSeven);
		scene.attachChild(waterStoneEight);
		scene.attachChild(waterStoneNine);
		scene.attachChild(waterStoneTen);
		scene.attachChild(frog);
		// forward is kept hidden.
		forward.setVisible(false);

		// The background music starts as soon as the scene is built.
		mBgSound.play();

		// Each tile centers itself under the finger on every touch event, because setPosition
		// takes the top-left corner; for example, a tile 60 wide touched at x 200 is placed at x
		// 170.
		Stone one = new Stone(1, 60, 103, mOneTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);

				// The check runs on ACTION_DOWN as well as ACTION_UP; a press away from the water
				// stones finds no overlap and returns the tile to its origin, while a release over
				// the matching stone is what places it.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		// Same drag-and-check handler as tile 1, with number 2 and origin 140,103; the origin must
		// stay equal to the one in moveStonetoOriginalPos.
		Stone two = new Stone(2, 140, 103, mTwoTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					checkForCollisionsWithWaterStones(this);
				
				}
				return true;
			}
		};

		Stone three = new Stone(3, 220, 103, mThreeTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};
		Stone four = new Stone(4, 300, 103, mFourTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		Stone five = new Stone(5, 380, 103, mFiveTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		Stone six = new Stone(6, 460, 103, mSixTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		Stone seven = new Stone(7, 550, 103, mSevenTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};
		Stone eight = new Stone(8, 640, 103, mEightTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				// The two action tests are in the other order here, with the same effect as in the
				// other tiles.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		Stone nine = new Stone(9, 740, 103, mNineTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		Stone ten = new Stone(10, 830, 103, mTenTextureRegion,
				getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.setPosition(pSceneTouchEvent.getX() - this.getWidth()
						/ 2f, pSceneTouchEvent.getY() - this.getHeight() / 2f);
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					checkForCollisionsWithWaterStones(this);

				}
				return true;
			}
		};

		// Tiles are attached after the water stones and the frog, so they draw above them while
		// being dragged.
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

		// Only the tiles are registered as touch areas, so they alone receive the handlers above.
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

		// Binds a gesture to the area touched on ACTION_DOWN, so MOVE and UP keep reaching the
		// dragged tile even when the finger moves faster than the tile follows.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		// Each of the five wave frames shows for 1000 ms, looping.
		waves.animate(1000);
		return scene;
	}

	/**
	 * Decides where a dropped tile ends up: on its matching water stone if the drop is the next
	 * number in order, or back at its origin otherwise. An accepted drop also plays the cheer,
	 * disables the tile and starts a hop.
	 */
	private void checkForCollisionsWithWaterStones(Stone number) {
		boolean matchstone = false;
		boolean collided = false;
		// Only the stone whose number equals the tile's is kept here; other overlapped stones only
		// set collided.
		Stone stone =null;
		// A tile overlapping both a wrong neighbor and its own stone still counts as a match,
		// because matchstone is set by the matching check alone.
		if (number.collidesWith(waterStoneOne)   ) {
			collided = true;
			if(number.getNum() == 1){
				stone = waterStoneOne;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneTwo)   ) {
			collided = true;
			if(number.getNum() == 2){
				stone = waterStoneTwo;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneThree)  ) {
			collided = true;
			if(number.getNum() == 3){
				stone = waterStoneThree;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneFour)  ) {
			collided = true;
			if(number.getNum() == 4){
				stone = waterStoneFour;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneFive) ) {
			collided = true;
			if(number.getNum() == 5){
				stone = waterStoneFive;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneSix) ) {
			collided = true;
			if(number.getNum() == 6){
				stone = waterStoneSix;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneSeven)  ) {
			collided = true;
			if(number.getNum() == 7){
				stone = waterStoneSeven;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneEight) ) {
			collided = true;
			if(number.getNum() == 8){
				stone = waterStoneEight;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneNine)  ) {
			collided = true;
			if(number.getNum() == 9){
				stone = waterStoneNine;
				matchstone = true;
			}
		}
		if (number.collidesWith(waterStoneTen)  ) {
			collided = true;
			if(number.getNum() == 10){
				stone = waterStoneTen;
				matchstone = true;
			}
		}
		
		// Any drop that did not overlap the matching stone goes back to its origin, so the final
		// else is reached only when matchstone is true.
		if ((collided == true) && (matchstone == false)) {
			moveStonetoOriginalPos(number);
		}
			
		else if ((collided == false) && (matchstone == false)) {
			moveStonetoOriginalPos(number);
		}
		else if (bugs != null && (collided == true) && (matchstone == false)) {
			moveStonetoOriginalPos(number);
		}else{
		int num = number.getNum();
		if (number != null && stone != null) {
			boolean movefrog = true;
			
			// numbers must be placed in ascending order starting at 1
			if (numbers.size() == 0) {
				// An empty list accepts only 1, stored at index 0; any other first drop is
				// refused.
				if (num == 1) {
					numbers.add(num - 1, num);
					movefrog = true;
				} else {
					movefrog = false;
				}
			} else if (numbers.size() == num - 1) {
				// Reached when the tile is exactly the next number; with 1 and 2 placed the size
				// is 2, so 3 is accepted and stored at index 2, while 5 would need size 4 and is
				// refused.
				for (int i = 0; i < num - 1; i++) {
					if (numbers != null && numbers.get(i) == null) {
						movefrog = false;
					}
				}
				if (movefrog)
					numbers.add(num - 1, num);
			} else
				movefrog = false;
			// The snap position reduces to the stone's own top-left corner, since the half-width
			// and height terms cancel.
			if (movefrog) {

				number.setPosition(stone.getX() + stone.getWidth() / 2f - stone.getWidth() /2f, stone.getY() 
						+ stone.getHeight() - stone.getHeight());
                // count still holds the drops before this one, so drops 1 to 9 get yippy and the
                // tenth, at count 9, gets yay.
                if (count < 9) {
					if (player != null)
						player.release();
					// MediaPlayer.create prepares the clip, so start can follow at once.
					player = MediaPlayer.create(this, R.raw.yippy);
					player.start();
				} else {
					
					if (player != null)
						player.release();
					player = MediaPlayer.create(this, R.raw.yay);
					player.start();
					// After the tenth drop a 5-second engine timer is registered on the scene; its
					// callback requests the interstitial, stops audio, finishes this activity and
					// opens NumberStonesOne.
					scene.registerUpdateHandler(new TimerHandler(5f,
							new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) {
									
									adViewInterstial();
									final Intent in = new Intent(NumberStones.this,
											NumberStonesOne.class);
									releaseAudio();
									finish();
									startActivityForResult(in, 0);

									NumberStones.this.overridePendingTransition(R.anim.fadein,
											R.anim.fadeout);
								}

							}));

				}

				// Removing the touch area stops further drags, so a placed tile can't be moved off
				// or counted twice.
				scene.unregisterTouchArea(number);
				// The hop is built before count rises, since moveFrogModifier picks its shape from
				// count.
				SequenceEntityModifier modifier = moveFrogModifier(stone);
				if (count == 0) {
					this.frog.registerEntityModifier(modifier);
					// On the first drop the ladybug appears at the stone's top-left corner and the
					// frog is hidden right away, so later drops hop the ladybug.
					ladybug = new AnimatedSprite(stone.getX() + stone.getWidth() / 2f - stone.getWidth() /2f, stone.getY() 
							+ stone.getHeight() - stone.getHeight(),mLadybugTextureRegion,
							this.getVertexBufferObjectManager());
					scene.attachChild(ladybug);
					this.frog.setVisible(false);
				} else {
					ladybug.registerEntityModifier(modifier);

				}

				// Plays the ladybug's frames at 500 ms each for a limited loop count, for each
				// accepted drop.
				ladybug.animate(500, 2);
				count++;
			} else
				moveStonetoOriginalPos(number);
		}
	}
	}

	/**
	 * Puts a tile back at its start position by number; these values must match the positions used
	 * to build the tiles in onCreateScene, and a number outside 1 to 10 leaves the tile where it
	 * is.
	 */
	private void moveStonetoOriginalPos(Stone number) {
		if (number.getNum() == 1) {
			number.setPosition(60, 103);
		}
		if (number.getNum() == 2) {
			number.setPosition(140, 103);
		}
		if (number.getNum() == 3) {
			number.setPosition(220, 103);
		}
		if (number.getNum() == 4) {
			number.setPosition(300, 103);
		}
		if (number.getNum() == 5) {
			number.setPosition(380, 103);
		}
		if (number.getNum() == 6) {
			number.setPosition(460, 103);
		}
		if (number.getNum() == 7) {
			number.setPosition(550, 103);
		}
		if (number.getNum() == 8) {
			number.setPosition(640, 103);
		}
		if (number.getNum() == 9) {
			number.setPosition(740, 103);
		}
		if (number.getNum() == 10) {
			number.setPosition(830, 103);
		}
	}

	/**
	 * Builds a hop of three 0.2 s steps: up 60, across to the stone's x, then down to 40 above the
	 * stone's y. Start values are read when the hop is built, so a drop made during a running hop
	 * starts from the sprite's position at that moment.
	 */
	private SequenceEntityModifier moveFrogModifier(Sprite waterStone) {
		SequenceEntityModifier modifier;
		if (count == 0) {
			// First drop moves the frog; from 30,360 to stone 1 at 60,500 this gives y 360 to 300,
			// x 30 to 60, then y 300 to 460.
			MoveYModifier moveUpModifier = new MoveYModifier(.2f,
					frog.getY(), frog.getY() - 60);
			MoveYModifier moveDownModifier = new MoveYModifier(.2f,
					frog.getY() - 60, waterStone.getY() - 40);
			MoveXModifier moveForwardModifier = new MoveXModifier(.2f,
					frog.getX(), waterStone.getX());
			modifier = new SequenceEntityModifier(moveUpModifier,
					moveForwardModifier, moveDownModifier);
		} else if (count == 9) {
			// The tenth hop adds a fourth step that sets y to 400 and rises to 360, so the ladybug
			// lands at 40 above the tenth stone and then ends at y 360.
			MoveYModifier moveUp1Modifier = new MoveYModifier(.2f, 400,
					360);
			MoveYModifier moveUpModifier = new MoveYModifier(.2f,
					ladybug.getY(), ladybug.getY() - 60);
			MoveYModifier moveDownModifier = new MoveYModifier(.2f,
					ladybug.getY() - 60, waterStone.getY() - 40);
			MoveXModifier moveForwardModifier = new MoveXModifier(.2f,
					ladybug.getX(), waterStone.getX());
			modifier = new SequenceEntityModifier(moveUpModifier,
					moveForwardModifier, moveDownModifier, moveUp1Modifier);
		} else {
			// Example: after the first drop the ladybug sits at 60,500; hopping to stone 2 at
			// 140,500 gives y 500 to 440, x 60 to 140, then y 440 to 460.
			MoveYModifier moveUpModifier = new MoveYModifier(.2f,
					ladybug.getY(), ladybug.getY() - 60);
			MoveYModifier moveDownModifier = new MoveYModifier(.2f,
					ladybug.getY() - 60, waterStone.getY() - 40);
			MoveXModifier moveForwardModifier = new MoveXModifier(.2f,
					ladybug.getX(), waterStone.getX());
			modifier = new SequenceEntityModifier(moveUpModifier,
					moveForwardModifier, moveDownModifier);
		}
		return modifier;
	}
	/**
	 * Replaces the base activity's content view with a FrameLayout that stacks the engine's render
	 * surface and a top-centered banner; the surface is added first so the banner draws over the
	 * game.
	 */
	@SuppressLint("NewApi")
	@Override
	   protected  void onSetContentView() {
	      final FrameLayout frameLayout = new FrameLayout(this);
	      final FrameLayout.LayoutParams frameLayoutLayoutParams = 
	         new FrameLayout.LayoutParams(
	               LayoutParams.MATCH_PARENT, 
	               LayoutParams.MATCH_PARENT,
	               Gravity.FILL);

	      final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
	              LayoutParams.WRAP_CONTENT, 
	              LayoutParams.WRAP_CONTENT,
	              Gravity.CENTER_HORIZONTAL|Gravity.TOP);
	      AdView adView = new AdView(this);
	      String ID = "ca-app-pub-XXXXXXXXXXXXXXXX" + "/" 
                  +"XXXXXXXXXX"; 
    	  adView.setAdUnitId(ID);
          adView.setAdSize(AdSize.BANNER);
          adView.setVisibility(AdView.VISIBLE);
          adView.refreshDrawableState();
          // The request is tagged child-directed and treats the emulator as a test device.
          AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
          adView.loadAd(adRequest);
	      
	
	
	         // setLayerType exists only from API 11, hence the version check and the NewApi lint
	         // suppression; the banner is drawn in a software layer.
	         if (Build.VERSION.SDK_INT > 10) {
	             // software layer type for the ad view
	             adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	         }

	         // add mRenderSurfaceView
	         mRenderSurfaceView = new RenderSurfaceView(this);
	         // The engine draws into this surface; because this override builds the layout itself,
	         // the field must be set here for rendering to start.
	         mRenderSurfaceView.setRenderer(mEngine, this);

	         final FrameLayout.LayoutParams surfaceViewLayoutParams = 
	            new FrameLayout.LayoutParams(
	                  FrameLayout.LayoutParams.MATCH_PARENT, 
	                  FrameLayout.LayoutParams.MATCH_PARENT);
	         surfaceViewLayoutParams.gravity = Gravity.CENTER;
	         frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);

	         // add adView
	         frameLayout.addView(adView, adViewLayoutParams);

	         this.setContentView(frameLayout, frameLayoutLayoutParams);
	      }
	
	/**
	 * Called from the engine timer's callback, so building, loading and showing the ad are posted
	 * to the UI thread; the ad is shown when its listener reports it loaded.
	 */
	public void adViewInterstial() {
		ival = 1;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				interstitial = new InterstitialAd(NumberStones.this);
					String ID = "ca-app-pub-XXXXXXXXXXXXXXXX" + "/" 
			                 +"YYYYYYYYYY"; 
				interstitial.setAdUnitId(ID);

				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if (interstitial.isLoaded()) {
							interstitial.show();

						}
					}
				});

			}
		});
	}

	/**
	 * Releases the cheer player and stops the background music; it runs before every switch to
	 * another screen.
	 */
	public void releaseAudio(){
		
		if (player != null) {
			player.release();
			player = null;
		}
		
	
		mBgSound.stop();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Checking isPlaying keeps a track already stopped by releaseAudio from being flagged, so
		// onResume does not restart it.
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

	@Override
	public void onStop() {
		super.onStop();
		
	}

	/**
	 * Releases the cheer player if the activity ends without going through releaseAudio.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to Menuscreen, stopping audio and finishing this activity first; the event
		// then also goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(NumberStones.this, Menuscreen.class);
			releaseAudio();
			finish();
			startActivity(in);
		}

		// For the home key the activity finishes and its audio is released.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			releaseAudio();
		}

		return super.onKeyDown(keyCode, event);
	}
}
