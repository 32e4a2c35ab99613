/*
 * Runs a counting level as an AndEngine activity: ten numbered sprites start in a shuffled row
 * near the top, and the player drags them onto ten matching stones along the bottom, in order from
 * 1 to 10. onCreateResources loads the textures and the looping wave music, and onCreateScene
 * builds the sprites and their touch handlers. Each drag is judged by
 * checkForCollisionsWithWaterStones, which either sends the number back through
 * moveStonetoOriginalPos or snaps it onto its stone and plays a hop built by moveFrogModifier. The
 * fields numbers and count carry progress between placements, and after the tenth a timer requests
 * an interstitial and opens NumberStonesThree. onSetContentView lays a banner ad over the render
 * view, and the lifecycle methods pause, resume and release the two audio sources.
 */
package com.torvoto.android.number.lite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, then onCreateResources, then onCreateScene,
 * so every texture region used when building the scene is already set when onCreateScene runs.
 */
public class NumberStonesTwo extends SimpleBaseGameActivity {

	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	/**
	 * Scene size in world units; game.png and its 1000x580 atlas are sized to fill it exactly, and
	 * every sprite coordinate in this class is in this space.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	private TextureRegion mBgTexture;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mFrogTexture;
	private ITextureRegion mFrogTextureRegion,mFrog2TextureRegion;
	private Stone pond;
	/**
	 * The ten drop targets, placed left to right along y 500 with values 1 to 10 in ascending
	 * order; a number only stays where it lands on the stone of equal value.
	 */
	private Stone waterStoneOne,waterStoneTwo,waterStoneThree,waterStoneFour,waterStoneFive,
	waterStoneSix,waterStoneSeven,waterStoneEight,waterStoneNine,waterStoneTen;
	private BitmapTextureAtlas mLadybugTexture;
	private TiledTextureRegion mLadybugTextureRegion;
	private BitmapTextureAtlas mWavesTexture;
	private TiledTextureRegion mWavesTextureRegion;
	private BitmapTextureAtlas mBackgroundTexture;
	private ITextureRegion mBackgroundTextureRegion, mFrogJumpRegion,mFrogWaitRegion, mOneTextureRegion,
	mEightStoneTextureRegion,mNineStoneTextureRegion,mTenStoneTextureRegion,
	mOneStoneTextureRegion,mTwoStoneTextureRegion,mThreeStoneTextureRegion,
	mFourStoneTextureRegion,mFiveStoneTextureRegion,mSixStoneTextureRegion,
	mSevenStoneTextureRegion,mTwoTextureRegion,mThreeTextureRegion, mFourTextureRegion, 
	mFiveTextureRegion, mSixTextureRegion, mSevenTextureRegion, mEightTextureRegion, mNineTextureRegion, mTenTextureRegion;
	/**
	 * ladybug stays null until the first correct placement creates it, and every later placement
	 * moves it.
	 */
	AnimatedSprite bugs, ladybug;
	/**
	 * frog is the start point of the first hop only; it is hidden as soon as the ladybug appears.
	 */
	private Sprite one,two,three,four,five,six,seven,eight,nine,ten, 
	frog;
	/**
	 * Arrow sprite that leads to the next level when touched; it is attached hidden.
	 */
	Sprite forward;
	Music mBgSound;
	/** Set while onPause holds the music paused, for onResume to play it on. */
	boolean bgPaused;
	Scene scene;
	/**
	 * Plays the short cheer after each placement; a new cheer releases the previous player first,
	 * and releaseAudio and onDestroy release it and set it to null.
	 */
	MediaPlayer player;
	ITextureRegion mForwardTextureRegion;
	private InterstitialAd interstitial;
	
	/**
	 * Raw list of the values placed so far. Because only the next value in sequence is accepted,
	 * index i holds i + 1 and the size equals the number of stones filled.
	 */
	ArrayList numbers = new ArrayList();
	
	/**
	 * Successful placements so far, from 0 to 10; it chooses frog or ladybug for the hop, picks
	 * the final cheer on the tenth placement, and goes up by one after each hop.
	 */
	int count = 0;
	/**
	 * Set to 1 once the interstitial is requested.
	 */
	int ival = 0;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for fullscreen; RatioResolutionPolicy keeps the 1000:580 aspect ratio on any
		// screen by scaling with bars instead of stretching.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Enables the engine's music manager, which MusicFactory.createMusicFromAsset in
		// onCreateResources needs for the wave sound.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		
		// All atlas asset names below resolve under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The 191x60 atlas holds bug1.png split into 3 columns and 1 row, giving the three frames
		// that ladybug.animate cycles through.
		mLadybugTexture = new BitmapTextureAtlas(getTextureManager(), 191, 60,
				TextureOptions.DEFAULT);
		mLadybugTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mLadybugTexture, this, "bug1.png", 0, 0,
						3, 1);

		// Uploads the atlas to the GPU; a region only draws once its texture has been loaded.
		mLadybugTexture.load();
		
		// waves
		mWavesTexture = new BitmapTextureAtlas(getTextureManager(), 402, 411,
				TextureOptions.DEFAULT);
		// waves.png is cut into 1 column of 5 rows, so its five frames are stacked vertically.
		mWavesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mWavesTexture, this, "waves.png", 0, 0,
						1, 5);

		mWavesTexture.load();
	
		// Holds the full-screen background; bilinear filtering smooths it when the ratio policy
		// scales it. It is loaded at the end of the try block below.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000,
				580, TextureOptions.BILINEAR);

		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "game.png", 0, 0);

		// Every step from the music load to the background atlas load shares this one try. An
		// IOException from any of them skips the rest, so regions not yet extracted stay null.
		try {
			MusicFactory.setAssetBasePath("mfx/");
			mBgSound = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), NumberStonesTwo.this, "wavessound.ogg");
			// Looping keeps the wave sound running for the whole level until releaseAudio stops it
			// or onPause pauses it.
			mBgSound.setLooping(true);

			// Each BitmapTexture reads its asset through the opener, so each image becomes its own
			// texture rather than a slot in a shared atlas.
			ITexture forwardTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/forward.png");
						}
					});
			forwardTexture.load();
			ITexture oneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/onecoco.png");
						}
					});
			ITexture frogTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/gamebug.png");
						}
					});

			// Every water stone texture opens coconut.png separately, so ten textures hold the
			// same picture, one per stone.
			ITexture oneStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});

			ITexture twoTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/twococo.png");
						}
					});
			
			ITexture twoStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture threeTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/threecoco.png");
						}
					});
			
			ITexture threeStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			ITexture fourTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fourcoco.png");
						}
					});
			
			ITexture fourStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});

			ITexture fiveTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fivecoco.png");
						}
					});
			
			ITexture fiveStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture sixTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/sixcoco.png");
						}
					});
			
			ITexture sixStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture sevenTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/sevencoco.png");
						}
					});
			
			ITexture sevenStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture eightTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/eightcoco.png");
						}
					});
			
			ITexture eightStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			
			ITexture nineTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/ninecoco.png");
						}
					});
			
			ITexture nineStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			ITexture tenTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/tencoco.png");
						}
					});
			
			ITexture tenStoneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}
					});
			// These must be loaded before the scene draws them; the arrow texture was loaded right
			// after it was created.
			frogTexture.load();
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

			// extractFromTexture makes a region covering the whole texture, so each sprite shows
			// its full image at the image's own size.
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
			mFrog2TextureRegion = TextureRegionFactory.extractFromTexture(frogTexture);

			mForwardTextureRegion = TextureRegionFactory
					.extractFromTexture(forwardTexture);

			mBitmapTextureAtlas.load();

		} catch (final IOException e) {
			// Only logs; the activity carries on with whatever was loaded before the failure.
			Debug.e(e);
		}
	}

	@Override
	protected Scene onCreateScene() {
		
		// Writes the frame rate to the log at intervals while the engine runs.
		mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();
		// The background sprite sits at 0,0 and is the same size as the camera, so it covers the
		// whole view.
		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0,
				mBgTexture, getVertexBufferObjectManager()));
		scene.setBackground(bg);
		// Sits near the top right corner; while hidden it draws nothing.
		forward = new Sprite(860, 8, mForwardTextureRegion,
                     getVertexBufferObjectManager()) {

        	@Override
           public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                   final float pTouchAreaLocalX,
                   final float pTouchAreaLocalY) {
        		// Releases the cheer player and stops the music before finishing, so no sound
        		// carries into the next level. This is the same sequence the timer runs after the
        		// tenth placement.
        		Intent intent = new Intent(NumberStonesTwo.this, NumberStonesThree.class);
        		releaseAudio();	
        		finish();
                startActivityForResult(intent, 0);
                // Applies the fade in and fade out animations to the switch between activities.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                 return true;
             }
         };

		// The stones are spaced across the bottom at x 60 to 830. Their order fixes which value
		// belongs where, since checkForCollisionsWithWaterStones pairs each stone field with one
		// value.
		waterStoneOne = new Stone(1,
				60, 500, mOneStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneTwo = new Stone(2,
				140, 500, mTwoStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneThree = new Stone(3,
				220, 500, mThreeStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneFour = new Stone(4,
				300, 500, mFourStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneFive = new Stone(5,
				380, 500, mFiveStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneSix = new Stone(6,
				460, 500, mSixStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneSeven = new Stone(7,
				550, 500, mSevenStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneEight = new Stone(8,
				640, 500, mEightStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneNine = new Stone(9,
				740, 500, mNineStoneTextureRegion,
				getVertexBufferObjectManager());
		waterStoneTen = new Stone(10,
				830, 500, mTenStoneTextureRegion,
				getVertexBufferObjectManager());

			// The animated wave band sits behind the stones, because it is attached to the scene
			// before them.
			final	AnimatedSprite 			waves = new AnimatedSprite(300, 400, mWavesTextureRegion,
					getVertexBufferObjectManager());

             // The frog's starting position at x 30, y 360 is where the first hop begins, because
             // moveFrogModifier reads it when count is 0.
             frog = new Sprite(30,360, mFrog2TextureRegion,
                             getVertexBufferObjectManager()) {

                     	@Override
                        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                final float pTouchAreaLocalX,
                                final float pTouchAreaLocalY) {

                             // keep the sprite centred under the finger
                             this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
                                             pSceneTouchEvent.getY() - this.getHeight() / 2);

                             if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){

                             } else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
                            	
                             }

                             return true;
                     }

             };

			// Attach order sets draw order: waves first, then the stones, frog and arrow. The
			// numbers attached later draw above all of these, and the ladybug added on the first
			// placement draws above everything.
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
			scene.attachChild(forward);
			forward.setVisible(false);
			
			// Starts the looping music once the scene is built; onPause and onResume pause and
			// resume it from here on.
			mBgSound.play();
			
			// Each number starts in a row at y 103 with a shuffled x order. Its value passed to
			// Stone is what checkForCollisionsWithWaterStones compares against the water stones.
			Stone one = new Stone(1, 
					140, 103, mOneTextureRegion,
					getVertexBufferObjectManager()) {

		                 // All ten numbers use this same handler. Each event recentres the number
		                 // under the finger. On ACTION_DOWN it is still near y 103, far above the
		                 // stones at y 500, so the check finds no overlap and snaps it back to its
		                 // start. MOVE events then drag it, and the check on ACTION_UP decides
		                 // whether it stays.
		                 @Override
		                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
		                         final float pTouchAreaLocalX,
		                         final float pTouchAreaLocalY) {

		                         // keep the sprite centred under the finger
		                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
		                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

		                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
		                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
		                                 checkForCollisionsWithWaterStones(this);   
		                         } 
		                         return true;
		                 }
		         };
		Stone two = new Stone(2, 
				220, 103, mTwoTextureRegion,
				getVertexBufferObjectManager()) {

	                 @Override
	                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
	                         final float pTouchAreaLocalX,
	                         final float pTouchAreaLocalY) {

	                         // keep the sprite centred under the finger
	                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
	                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

	                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
	                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
	                                 checkForCollisionsWithWaterStones(this);   
	                         } 
	                         return true;
	                 }
	         };
	         
	         
	         Stone three = new Stone(3, 
					460, 103, mThreeTextureRegion,
					getVertexBufferObjectManager()) {

		                 @Override
		                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
		                         final float pTouchAreaLocalX,
		                         final float pTouchAreaLocalY) {

		                         // keep the sprite centred under the finger
		                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
		                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

		                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
		                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
		                                 checkForCollisionsWithWaterStones(this);   
		                         } 
		                         return true;
		                 }
		         };
		         
		         Stone four = new Stone(4, 
								60, 103, mFourTextureRegion,
								getVertexBufferObjectManager()) {

					                 @Override
					                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					                         final float pTouchAreaLocalX,
					                         final float pTouchAreaLocalY) {

					                         // keep the sprite centred under the finger
					                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
					                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

					                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
					                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					                                 checkForCollisionsWithWaterStones(this);   
					                         } 
					                         return true;
					                 }
					         };
					         
					         Stone five = new Stone(5, 
											300, 103, mFiveTextureRegion,
											getVertexBufferObjectManager()) {

								                 @Override
								                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
								                         final float pTouchAreaLocalX,
								                         final float pTouchAreaLocalY) {

								                         // keep the sprite centred under the finger
								                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
								                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

								                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
								                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
								                                 checkForCollisionsWithWaterStones(this);   
								                         } 
								                         return true;
								                 }
								         };
								         
								         Stone six = new Stone(6, 
														380, 103, mSixTextureRegion,
														getVertexBufferObjectManager()) {

											                 @Override
											                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
											                         final float pTouchAreaLocalX,
											                         final float pTouchAreaLocalY) {

											                         // keep the sprite centred under the finger
											                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
											                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

											                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
											                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
											                                 checkForCollisionsWithWaterStones(this);   
											                         } 
											                         return true;
											                 }
											         };
											         
											         Stone seven = new Stone(7, 
																	740, 103, mSevenTextureRegion,
																	getVertexBufferObjectManager()) {

														                 @Override
														                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
														                         final float pTouchAreaLocalX,
														                         final float pTouchAreaLocalY) {

														                         // keep the sprite centred under the finger
														                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
														                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

														                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
														                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
														                                 checkForCollisionsWithWaterStones(this);   
														                         } 
														                         return true;
														                 }
														         };
														         
														         Stone eight = new Stone(8, 
																				830, 103, mEightTextureRegion,
																				getVertexBufferObjectManager()) {

																	                 @Override
																	                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
																	                         final float pTouchAreaLocalX,
																	                         final float pTouchAreaLocalY) {

																	                         // keep the sprite centred under the finger
																	                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
																	                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

																	                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
																	                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
																	                                 checkForCollisionsWithWaterStones(this);   
																	                         } 
																	                         return true;
																	                 }
																	         };
																	         
																	         Stone nine = new Stone(9, 
																					550, 103, mNineTextureRegion,
																					getVertexBufferObjectManager()) {

																						                 @Override
																						                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
																						                         final float pTouchAreaLocalX,
																						                         final float pTouchAreaLocalY) {

																						                         // keep the sprite centred under the finger
																						                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
																						                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

																						                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
																						                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
																						                                 checkForCollisionsWithWaterStones(this);   
																						                         } 
																						                         return true;
																						                 }
																						         };
																	         
																	         
																	         Stone ten = new Stone(10, 
								640, 103, mTenTextureRegion,
								getVertexBufferObjectManager()) {

					                 @Override
					                 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					                         final float pTouchAreaLocalX,
					                         final float pTouchAreaLocalY) {

					                         // keep the sprite centred under the finger
					                         this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
					                                         pSceneTouchEvent.getY() - this.getHeight() / 2);

					                         if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP
					                                         || pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					                                 checkForCollisionsWithWaterStones(this);   
					                         } 
					                         return true;
					                 }
					         };
			
         // Attached after the stones, frog and waves, so a dragged number draws above all of them.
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
         // Only the ten numbers receive touches; a number is unregistered once placed, so it
         // cannot be dragged off its stone.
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
         // Binds each touch to the area it went down on, so MOVE and UP events keep reaching the
         // dragged number even when a fast finger leaves its bounds.
         scene.setTouchAreaBindingOnActionDownEnabled(true);
         // Plays the five wave frames at 1000 ms each, repeating for as long as the scene runs.
         waves.animate(1000);
         return scene;
         
}
	
/**
 * Tests the dropped number against all ten stones. collided is set by any overlap, but matchstone
 * and stone are set only by the stone whose value equals the number's. For example, number 3
 * overlapping both stone 2 and stone 3 ends with matchstone true and stone set to stone 3, so it
 * counts as a match. Over stone 2 alone it ends with collided true and matchstone false, and goes
 * back to its start.
 */
private void checkForCollisionsWithWaterStones(Stone number){
	boolean collided = false;
	boolean matchstone = false;
	Stone stone = null;
	
	// collidesWith tests whether the two sprites' rectangles overlap, so a partial overlap is
	// enough.
	if (number.collidesWith(waterStoneOne))
    {
		collided =true;
		if(number.getNum()==1){
		stone = waterStoneOne;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneTwo))
    {
		collided =true;
		if(number.getNum()==2){
		stone = waterStoneTwo;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneThree))
    {
		collided =true;
		if(number.getNum()==3){
		stone = waterStoneThree;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneFour))
    {
		collided =true;
		if(number.getNum()==4){
		stone = waterStoneFour;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneFive))
    {
		collided =true;
		if(number.getNum()==5){
		stone = waterStoneFive;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneSix))
    {
		collided =true;
		if(number.getNum()==6){
		stone = waterStoneSix;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneSeven))
    {
		collided =true;
		if(number.getNum()==7){
		stone = waterStoneSeven;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneEight))
    {
		collided =true;
		if(number.getNum()==8){
		stone = waterStoneEight;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneNine))
    {
        collided =true;
		if(number.getNum()==9){
        stone = waterStoneNine;
		matchstone = true;}
    }
	if (number.collidesWith(waterStoneTen))
    {
		collided =true;
		if(number.getNum()==10){
		stone = waterStoneTen;
		matchstone = true;}
    }
	
	// Both branches cover a drop with no stone of equal value underneath, whether over a wrong
	// stone or open water, and return the number to its slot in the top row.
	if((collided==true) && (matchstone==false)){
	 	moveStonetoOriginalPos(number);
		}
	else if((collided == false) && (matchstone == false)){
		 	moveStonetoOriginalPos(number);
			}
	else
	{ 
	      if((bugs!=null) && (collided==true) && (matchstone==false))
		moveStonetoOriginalPos(number);
	      else{
	    	
	    	// Value of the dropped number, used below to enforce the order of placement.
	    	int num = number.getNum();
	    	if (number != null) { 
                if (stone != null) {

                	// numbers must be placed in order, starting from 1
                	boolean movefrog = true;
                	// With nothing placed yet, only 1 is accepted and stored at index 0. After
                	// that, a value is accepted only when the list size equals the value minus 1.
                	// For example, after 1, 2 and 3 the size is 3, so 4 is added at index 3, while
                	// 6 is refused because 3 is not 5.
                	if(numbers.size() == 0){
                		if(num == 1){
                			numbers.add(num-1, num);
                			movefrog = true;
                			
                		}else{
                			movefrog = false;
                		}
                	}else{
                		if(numbers.size() == (num - 1))
                	{  
                			for(int i = 0 ; i < (num -1); i++){
                			if((numbers !=null) && (numbers.get(i)==null))		{	
                 			movefrog = false;
                			}
                			}
                			if(movefrog){
                				numbers.add(num-1, num);
                			}
                	}else{
                		movefrog  = false;
                	}
                	}
                	    
                	if(movefrog){
                		
                	// snap the number onto its matching stone
                    number.setPosition(stone.getX() + stone.getWidth() / 2
                                   - stone.getWidth() / 2, stone.getY()
                                   + stone.getHeight() - stone.getHeight() );
                    // count has not yet gone up for this placement, so this branch covers the
                    // first nine placements; count 9 means this is the tenth and last.
                    if (count<9)
                    {
                    	// Releases the earlier cheer before creating a new one, so quick
                    	// placements do not pile up MediaPlayer instances.
                    	if (player != null) {
							player.release();
						}
                    	 player = MediaPlayer.create( NumberStonesTwo .this, R.raw.yippy);
                    	 player.start();
                    	
                    }else{
                    	if (player != null) {
							player.release();
						}
                    	 player = MediaPlayer.create( NumberStonesTwo .this, R.raw.yay);
                    	 player.start();
                    	
                    	 // A one-shot timer on the scene fires after 5 seconds, which gives the
                    	 // last cheer and hop time to play. It then requests the interstitial,
                    	 // releases audio, finishes and opens NumberStonesThree with a fade.
                    	 scene.registerUpdateHandler(new TimerHandler(5f, new ITimerCallback() 
     					{
     					    @Override
     					    public void onTimePassed(final TimerHandler pTimerHandler) 
     					    {	
     					    	// This callback runs on the engine's update thread;
     					    	// adViewInterstial moves the ad work onto the UI thread.
     					    	adViewInterstial();
                    	         Intent in = new Intent( 
                    	        		 NumberStonesTwo .this, 
                    	        		 NumberStonesThree.class);
                    	         releaseAudio();
                    	 			
                    	 		finish();
                    	          startActivityForResult(in, 0);
                    	          overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    	}
     
     					}));
                   }    
                    // The placed number stops receiving touches, so it stays on its stone.
                    scene.unregisterTouchArea(number);
	                
					
                    // Built before count goes up, so moveFrogModifier sees the same count as the
                    // frog or ladybug choice just below.
                    SequenceEntityModifier modifier = moveFrogModifier(stone);

                    // On the first placement the hop goes to the frog, but the ladybug is created
                    // on the stone's top left corner and the frog is hidden at once. What shows is
                    // the ladybug already on the stone, and later hops move the ladybug.
                    if(count == 0){
                            frog.registerEntityModifier(modifier);

                            ladybug = new AnimatedSprite(stone.getX() + stone.getWidth() / 2
                                            - stone.getWidth() / 2, stone.getY()
                                            + stone.getHeight() - stone.getHeight(), mLadybugTextureRegion,
                                            getVertexBufferObjectManager());
                            scene.attachChild(ladybug);


                            frog.setVisible(false);

                    }else{
                            // From the second placement on, the ladybug hops from wherever its
                            // previous hop ended.
                            ladybug.registerEntityModifier(modifier);

                    }
                    // Runs the three ladybug frames at 500 ms each, with a loop count of 2.
                    ladybug.animate(500, 2);
                    count++;
                
                }else{
                 	// A correct stone but an out-of-order value also sends the number back to the
                 	// top row.
                 	moveStonetoOriginalPos(number);
                   
                    }
	                } }
	      
	      }
		}
	}

	
/**
 * Maps each value to its starting x at y 103. These pairs must match the positions given to the
 * numbers in onCreateScene, because this is how a rejected number finds its own slot again. A
 * value outside 1 to 10 leaves the number where it was dropped.
 */
private void moveStonetoOriginalPos(Stone number){
	
	
	 if (number.getNum() ==1)
	{
		 number.setPosition(140, 103);
		}
	 if (number.getNum() ==2)
	 {
	 number.setPosition(220, 103);
	}
	 if (number.getNum() ==3)
	 {
	 number.setPosition(460, 103);
	}
	 if (number.getNum() ==4)
	 {
	 number.setPosition(60, 103);
	}
	 if (number.getNum() ==5)
	 {
	 number.setPosition(300, 103);
	}
	 if (number.getNum() ==6)
	 {
	 number.setPosition(380, 103);
	}
	 if (number.getNum() ==7)
	 {
	 number.setPosition(740, 103);
	}
	 if (number.getNum() ==8)
	 {
	 number.setPosition(830, 103);
	}
	 if (number.getNum() ==9)
	 {
	 number.setPosition(550, 103);
	}
	 if (number.getNum() ==10)
	 {
	 number.setPosition(640, 103);
	}
	 

	
}

/**
 * Builds a 0.6 s hop of three 0.2 s steps: up 60, across to the stone's x, then down to 40 above
 * the stone's top. The start values are read when the modifier is built, from the frog when count
 * is 0 and from the ladybug after that. For example, the ladybug created at y 500 rises to 440,
 * moves across, and settles at 460; later hops go from 460 to 400 and back to 460.
 */
private SequenceEntityModifier moveFrogModifier(Sprite waterStone) {
	SequenceEntityModifier modifier;
	if(count == 0){
        MoveYModifier frogMoveUP = new MoveYModifier(.2f, frog.getY(), frog.getY() - 60);

         MoveYModifier frogMoveDOWN = new MoveYModifier(.2f, frog.getY() - 60, waterStone.getY() - 40);
         MoveXModifier frogMoveFWD = new MoveXModifier(.2f, frog.getX(), waterStone.getX());

         modifier = new SequenceEntityModifier(frogMoveUP, frogMoveFWD,
                         frogMoveDOWN);

	}else 	if(count == 9){
  // Extra last step on the tenth hop only. It starts at a fixed 400 rather than the 460 where the
  // previous step ends, so the sprite jumps up before sliding to 360.
  MoveYModifier frogMoveUP1 = new MoveYModifier(.2f, 400, 360);
         MoveYModifier frogMoveUP = new MoveYModifier(.2f, ladybug.getY(), ladybug.getY() - 60);

         MoveYModifier frogMoveDOWN = new MoveYModifier(.2f, ladybug.getY() - 60, waterStone.getY() - 40);
         MoveXModifier frogMoveFWD = new MoveXModifier(.2f, ladybug.getX(), waterStone.getX());

         modifier = new SequenceEntityModifier(frogMoveUP, frogMoveFWD,
                         frogMoveDOWN, frogMoveUP1);

	}else{
		 
         MoveYModifier frogMoveUP = new MoveYModifier(.2f, ladybug.getY(), ladybug.getY() - 60);

         MoveYModifier frogMoveDOWN = new MoveYModifier(.2f, ladybug.getY() - 60, waterStone.getY() - 40);
         MoveXModifier frogMoveFWD = new MoveXModifier(.2f, ladybug.getX(), waterStone.getX());

         modifier = new SequenceEntityModifier(frogMoveUP, frogMoveFWD,
                         frogMoveDOWN);

	}
	return modifier;
}

/**
 * Replaces the default content view with a FrameLayout that stacks the game's render surface and a
 * banner ad.
 */
@Override
@SuppressLint("NewApi")
protected void onSetContentView() {
	
	final FrameLayout frameLayout = new FrameLayout(this);
	
	final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
	FrameLayout.LayoutParams.FILL_PARENT,
	FrameLayout.LayoutParams.FILL_PARENT, Gravity.FILL);
	
	
	// The banner keeps its own size and sits at the top centre, over the game.
	final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.WRAP_CONTENT,
		FrameLayout.LayoutParams.WRAP_CONTENT, 
		Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	
	final AdView adView= new AdView(this);

	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	adView.setAdSize(AdSize.BANNER);
	adView.setVisibility(View.VISIBLE);
	adView.refreshDrawableState();
    
	// tagForChildDirectedTreatment(true) marks the request as child-directed, and the emulator is
	// registered as a test device.
	AdRequest adRequest = new AdRequest.Builder()
	.tagForChildDirectedTreatment(true)
    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    .build();
	adView.loadAd(adRequest);

	// setLayerType exists only from API 11, so it runs only above SDK 10; the NewApi lint warning
	// is suppressed because of this runtime check.
	if (Build.VERSION.SDK_INT > 10) {
	    adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	
	
	/* Now we create the AndEngine View, as we would do without an AdView. */
	{
	// This override takes over making the render view, so it has to create mRenderSurfaceView and
	// connect it to the engine itself, or nothing would draw.
	this.mRenderSurfaceView = new RenderSurfaceView(this);
	this.mRenderSurfaceView.setRenderer(this.mEngine, this);
	
	final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams =
	new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
	FrameLayout.LayoutParams.FILL_PARENT);
	surfaceViewLayoutParams.gravity = Gravity.CENTER;
	
	frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	}
	
	// Added after the surface view, so the FrameLayout draws the banner on top of the game.
	frameLayout.addView(adView, adViewLayoutParams);

	this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

/**
 * Called before each finish that leaves the level, so neither the cheer nor the looping music
 * keeps going in the next activity.
 */
public void releaseAudio(){
    if (player != null) {
        player.release();
        player = null;
    }
    mBgSound.stop();
}
	
@Override
public void onPause(){
    super.onPause();
    // Remembers whether the music was playing, so onResume only resumes music that this pause
    // stopped.
    bgPaused = mBgSound != null && mBgSound.isPlaying();
    if (bgPaused) {
        mBgSound.pause();
    }
}

@Override
public void onResume(){
    super.onResume();
    if (bgPaused) {
        mBgSound.resume();
    }
}

/**
 * Releases the cheer player if the activity ends without releaseAudio; the background music is not
 * touched here.
 */
@Override
protected void onDestroy(){
    super.onDestroy();
    if (player != null) {
        player.release();
        player = null;
    }
}

	
/**
 * Requests an interstitial ad and shows it as soon as it loads. The work runs on the UI thread
 * because the caller is the engine's timer callback.
 */
public void adViewInterstial(){

	ival  = 1;
    this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
    				interstitial = new InterstitialAd(NumberStonesTwo.this);
    				interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
					
					AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true)
				    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();
				    interstitial.loadAd(adRequest);
					
					// The listener is the only place show is called, and the isLoaded check keeps
					// it to a loaded ad.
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

@Override
public void onStop(){
	super.onStop();

}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Back releases audio, finishes this level and opens Menuscreen; the key event is still passed
  // to the base class afterwards.
  if (keyCode == KeyEvent.KEYCODE_BACK) 
      {
	
	   Intent in = new Intent(NumberStonesTwo.this, Menuscreen.class);
	   releaseAudio();
       finish();
       startActivity(in);

      }
	  
  // On the Home key, the level finishes and then releases its audio.
  if (keyCode == KeyEvent.KEYCODE_HOME) 
  {
	  finish();
	  releaseAudio();
  }

  return super.onKeyDown(keyCode, event);
}



}
