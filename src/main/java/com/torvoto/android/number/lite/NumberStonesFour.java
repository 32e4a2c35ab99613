/*
 * Runs an AndEngine counting game: ten numbered tiles start in a row near the top, and the player
 * drags each one onto its matching water stone along the bottom, in order from 1 to 10.
 * onCreateEngineOptions, onCreateResources and onCreateScene set up the camera, load the textures
 * and music, and build the scene. Every tile's touch handler passes the tile to
 * checkForCollisionsWithWaterStones, which either snaps it onto its stone or sends it home through
 * moveStonetoOriginalPos; an accepted tile also moves the frog or ladybug with a hop from
 * moveFrogModifier. The shared list numbers and the counter count track progress. After the tenth
 * tile, a timer shows an interstitial ad and returns to Menuscreen.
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

public class NumberStonesFour extends SimpleBaseGameActivity 
{
	/**
	 * Scene size in camera units. The background atlas in onCreateResources has the same 1000 by
	 * 580 size, so game.png fills the camera exactly.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	
	/**
	 * Holds only the game.png background region, placed at the atlas origin.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mBgTexture;
	private BitmapTextureAtlas mLadybugTexture;
	private TiledTextureRegion mLadybugTextureRegion;
	private BitmapTextureAtlas mWavesTexture;
	private TiledTextureRegion mWavesTextureRegion;
	/**
	 * Target stones on the row at y=500, left to right from 1 at x=60 to 10 at x=830.
	 * checkForCollisionsWithWaterStones tests a dropped tile against each of them.
	 */
	private Stone waterStoneOne,waterStoneTwo,waterStoneThree,waterStoneFour,
	   waterStoneFive,waterStoneSix,waterStoneSeven,waterStoneEight,waterStoneNine,
	   waterStoneTen;
	private Stone pond;
	/**
	 * Numbers accepted so far, stored in order as boxed Integers. After k correct drops it holds 1
	 * to k, so its size tells which tile is due next: a size of 3 means tile 4.
	 */
	ArrayList numbers = new ArrayList();
	private BitmapTextureAtlas mBackgroundTexture;
	private ITextureRegion mBackgroundTextureRegion;
	private ITextureRegion mOneTextureRegion,mTwoTextureRegion,mThreeTextureRegion,
	   mFourTextureRegion,mFiveTextureRegion,mSixTextureRegion,mSevenTextureRegion,
	   mEightTextureRegion,mNineTextureRegion,mTenTextureRegion;
	private ITextureRegion mOneStoneTextureRegion,mTwoStoneTextureRegion,mThreeStoneTextureRegion,
	   mFourStoneTextureRegion,mFiveStoneTextureRegion,mSixStoneTextureRegion,mSevenStoneTextureRegion,
	   mEightStoneTextureRegion,mNineStoneTextureRegion,mTenStoneTextureRegion;
	ITextureRegion mForwardTextureRegion;
	private Sprite one,two,three,four,five,six,seven,eight,nine,ten;
	 Scene scene;
	 /**
	  * Short sound for each accepted tile. The previous player is released before each new create,
	  * and again in releaseAudio and onDestroy.
	  */
	 MediaPlayer player;
	 /**
	  * Accepted drops so far, from 0 to 10. Value 0 selects the frog hop, and value 9 selects the
	  * final hop, the final sound and the timed exit.
	  */
	 int count=0;
	 int ival=0;
	 
	 /**
	  * Created on the first accepted drop at that stone's corner and moved by every later hop.
	  * moveFrogModifier reads its position whenever count is above 0.
	  */
	 AnimatedSprite ladybug;
	 AnimatedSprite bugs;
	 private Sprite frog;
	 private ITextureRegion mFrogTextureRegion;
	 private ITextureRegion mFrogJumpRegion;
	 private ITextureRegion mFrogWaitRegion;
	 private ITextureRegion mFrog2TextureRegion;
	 /**
	  * Looping background music, created in onCreateResources, started in onCreateScene and
	  * stopped by releaseAudio.
	  */
	 Music mBgSound;
	 /** Set while onPause holds the music paused, for onResume to play it on. */
	 boolean bgPaused;
	 private BitmapTextureAtlas mFrogTexture;
	 Sprite forward;
		/**
		 * Replaced by a new instance on each adViewInterstial call, on the UI thread.
		 */
		private InterstitialAd interstitial;
		
	 
		
	 @Override
		public EngineOptions onCreateEngineOptions() 
		{
			// The camera covers exactly the 1000 by 580 scene. RatioResolutionPolicy scales it to
			// the screen while keeping that aspect ratio.
			final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
			// The music manager that onCreateResources uses for the wave sound is only enabled
			// when this flag is set.
			engineOptions.getAudioOptions().setNeedsMusic(true);
			return engineOptions;		
		}
		@Override
		protected void onCreateResources() 
		{
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// The 191 by 60 atlas receives bug1.png, cut into 3 columns by 1 row of animation
			// frames.
			this.mLadybugTexture = new BitmapTextureAtlas(this.getTextureManager(), 191, 60, TextureOptions.DEFAULT);
			this.mLadybugTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mLadybugTexture, this, "bug1.png", 0, 0, 3, 1);
			this.mLadybugTexture.load();
			this.mWavesTexture = new BitmapTextureAtlas(this.getTextureManager(), 402, 411, TextureOptions.DEFAULT);
			// waves.png is cut into 1 column by 5 rows, which gives the frames that waves.animate
			// cycles through.
			this.mWavesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mWavesTexture, this, "waves.png", 0, 0, 1, 5);
			this.mWavesTexture.load();
			// BILINEAR filtering smooths the background when RatioResolutionPolicy scales it. This
			// atlas is loaded only at the end of the try block.
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
			this.mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "game.png", 0, 0);
		
			// An IOException from the music or from any BitmapTexture constructor jumps straight
			// to the catch, which only logs it. Every load and region extraction after the failing
			// call is skipped, including the background atlas load, and those fields stay null.
			try 
			{
				MusicFactory.setAssetBasePath("mfx/");

				mBgSound =
				MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "wavessound.ogg");
				// Looping keeps the wave sound running until releaseAudio stops it or onPause
				// pauses it.
				mBgSound.setLooping(true);
				// Each BitmapTexture takes an opener callback rather than a stream, so it can open
				// a fresh asset stream each time it reads the image.
				final ITexture forwardTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/forward.png");
					}
				});
				forwardTexture.load();
				
				final ITexture oneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/onecoco.png");
					}
				});
				
				final ITexture frogsTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/gamebug.png");
					}
				});
				
				// All ten stone textures read the same coconut.png, but each is a separate
				// texture, loaded and extracted on its own below.
				final ITexture oneStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture twoTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/twococo.png");
					}
				});
				
				final ITexture twoStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture threeTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/threecoco.png");
					}
				});
				
				final ITexture threeStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture fourTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/fourcoco.png");
					}
				});
				
				final ITexture fourStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture fiveTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/fivecoco.png");
					}
				});
				
				final ITexture fiveStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture sixTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/sixcoco.png");
					}
				});
				
				final ITexture sixStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture sevenTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/sevencoco.png");
					}
				});
				
				final ITexture sevenStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture eightTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/eightcoco.png");
					}
				});
				
				final ITexture eightStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture nineTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/ninecoco.png");
					}
				});
				
				final ITexture nineStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});
				
				final ITexture tenTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/tencoco.png");
					}
				});
				
				final ITexture tenStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return getAssets().open("gfx/coconut.png");
					}
				});

						
				 
				// load() hands each texture to the texture manager for upload to the GPU. The
				// regions extracted below draw from these textures.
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
				

				
				// extractFromTexture makes each region cover its whole texture, so a sprite built
				// from it has the image's own pixel size.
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
				mForwardTextureRegion=TextureRegionFactory.extractFromTexture(forwardTexture);
				
				// The background region was cut from this atlas earlier, but the atlas is only
				// loaded here.
				this.mBitmapTextureAtlas.load();
				
			} 
			
			catch (IOException e) 
			{
				Debug.e(e);
			}
			
		}
		@Override
		protected Scene onCreateScene() 
		{
			// FPSLogger is an update handler that periodically logs the frame rate.
			this.mEngine.registerUpdateHandler(new FPSLogger());

			scene=new Scene();
			SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, mBgTexture, getVertexBufferObjectManager()));
			scene.setBackground(bg);
			
			forward=new Sprite(860, 8,mForwardTextureRegion, getVertexBufferObjectManager())
			{
				
				@Override
				public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) 
				{
					// Releases the audio, finishes this activity and opens Menuscreen with a fade,
					// the same exit path used by the timer and by Back.
					Intent intent;
					intent= new Intent(NumberStonesFour.this,Menuscreen.class);
					releaseAudio();
					finish();
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					return true;
				}
			};
			
			// Water stones run left to right in ascending order, the reverse of the tile row, so
			// tile 1 (home x=830) has to travel to the stone at x=60.
			waterStoneOne= new Stone(1,60,500,mOneStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneTwo= new Stone(2,140,500,mTwoStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneThree= new Stone(3,220,500,mThreeStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneFour= new Stone(4,300,500,mFourStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneFive= new Stone(5,380,500,mFiveStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneSix= new Stone(6,460,500,mSixStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneSeven= new Stone(7,550,500,mSevenStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneEight= new Stone(8,640,500,mEightStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneNine= new Stone(9,740,500,mNineStoneTextureRegion,this.getVertexBufferObjectManager());
			waterStoneTen= new Stone(10,830,500,mTenStoneTextureRegion,this.getVertexBufferObjectManager());
			// wave  Drawing
			AnimatedSprite waves;
				waves = new AnimatedSprite(300, 400, mWavesTextureRegion,this.getVertexBufferObjectManager());
			frog = new Sprite(30,360, mFrog2TextureRegion,this.getVertexBufferObjectManager()) 
		 	{
			
		 	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
	 	{
						
					// Recenters the frog on the touch point: with the finger at (200,300) and a
					// 100 by 80 sprite, it moves to (150,260).
					this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) 
					{
					} 
					else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					{

					}
					return true;
				}
				
			};
			
			//Attach Number Stones
			scene.attachChild(waves);
			// Children draw in attach order, so the waves sit under the water stones, and the frog
			// and the tiles attached later draw above them.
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
			forward.setVisible(false);
			// Music starts as soon as the scene is built. onPause and onResume pause and resume it
			// from then on.
			mBgSound.play();
			
			// Tile 1 starts at (830,103). moveStonetoOriginalPos repeats each tile's home
			// coordinates, so any change here must be made there as well.
			Stone one= new Stone(1,830, 103,mOneTextureRegion, this.getVertexBufferObjectManager())
			{
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {
                
        	// Centers the tile under the finger; with the finger at (400,300) and a 60 by 60 tile,
        	// the tile moves to (370,270). Move events take only this step, so the tile follows
        	// the finger while dragged.
        	setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				// The drop test runs on ACTION_DOWN and ACTION_UP. On DOWN the tile is usually
				// still away from the water stones and is put back at its home, so the release is
				// what decides where it lands.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
					|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
					{
					checkForCollisionsWithWaterStones(this);
					}		
					return true;
                }
      };
      

			
            // Same handler as tile 1; only the number, the home x and the image differ.
            Stone two= new Stone(2,740, 103,mTwoTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {
                	setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
                	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
							|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
							{

		 				checkForCollisionsWithWaterStones(this);
							}
						
					return true;
                }
        	};
        	
      
            Stone three = new Stone(3,640, 103,mThreeTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY)
                {
    	setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
						|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						{
	 					checkForCollisionsWithWaterStones(this);
						}		
		return true;

        }
        };

            
            Stone four = new Stone(4,550, 103,mFourTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        	setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
				checkForCollisionsWithWaterStones(this);
				}			
			return true;

                }
        	};
        	
        	Stone five= new Stone(5,460, 103,mFiveTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
        			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
        				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
        				{
        				checkForCollisionsWithWaterStones(this);
        				}			
			return true;

                }
        	};
        	
        	Stone six= new Stone(6,380, 103,mSixTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
        			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
        				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
        				{
        				checkForCollisionsWithWaterStones(this);
        				}
			return true;

                }
        	};
        	
        	
        	
        	Stone seven = new Stone(7,300, 103,mSevenTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
        			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
        				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
        				{
        				checkForCollisionsWithWaterStones(this);
        				}		
			return true;

                }
        	};
        	
        	Stone eight = new Stone(8,220, 103,mEightTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
        			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
        				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
        				{
        				checkForCollisionsWithWaterStones(this);
        				}			
			return true;

                }
        	};
        	
        	Stone nine= new Stone(9,140, 103,mNineTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
        			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
        				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
        				{
        				checkForCollisionsWithWaterStones(this);
        				}	
		
					return true;

                }
        	};
        	
        	// Tile 10 starts at the far left (x=60), while its target stone is at the far right
        	// (x=830).
        	Stone ten= new Stone(10,60, 103,mTenTextureRegion, this.getVertexBufferObjectManager())
            {
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
                {

        			setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
        			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
        				|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
        			{
        				checkForCollisionsWithWaterStones(this);
        			}	
		
					return true;

                }
        	};
        	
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
        
				

			// Only the ten tiles are registered as touch areas. An accepted tile is unregistered
			// in checkForCollisionsWithWaterStones.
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
			
			// Once a touch area receives ACTION_DOWN, it keeps receiving the move and up events of
			// that touch, even if the finger leaves its bounds. This keeps a fast drag attached to
			// the tile.
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			// Shows each of the 5 wave frames for 1000 ms and loops.
			waves.animate(1000);
	        
			return scene;

		}

		/**
		 * Decides what happens to a dropped tile. The tile must overlap the water stone whose
		 * number equals its getNum() and must be the next number due according to numbers. Then it
		 * snaps onto that stone, is locked in place, plays a sound and triggers a hop. A drop with
		 * no match is sent home.
		 */
		private void checkForCollisionsWithWaterStones(Stone number) 
		{
			boolean matchstone=false;
			boolean collides=false;
			Stone stone=null;
			int num;
			
			// Every water stone is tested, not just the first one hit. collides records any
			// overlap, while stone and matchstone are set only by the stone with the tile's
			// number, so a tile overlapping two stones is still accepted if one of them matches.
			if (number.collidesWith(waterStoneOne))
			{
				collides=true;
				if(number.getNum()==1)
				{
					stone=waterStoneOne;
					matchstone=true;
				}
				
			}
			
			if (number.collidesWith(waterStoneTwo))
			{
				collides=true;
				if(number.getNum()==2)
				{
					stone=waterStoneTwo;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneThree))
			{
				collides=true;
				if(number.getNum()==3)
				{
					stone=waterStoneThree;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneFour))
			{
				collides=true;
				if(number.getNum()==4)
				{
					stone=waterStoneFour;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneFive))
			{
				collides=true;
				if(number.getNum()==5)
				{
					stone=waterStoneFive;
					matchstone=true;
				}
				
			}
			
			if (number.collidesWith(waterStoneSix))
			{
				collides=true;
				if(number.getNum()==6)
				{
					stone=waterStoneSix;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneSeven))
			{
				collides=true;
				if(number.getNum()==7)
				{
					stone=waterStoneSeven;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneEight))
			{
				collides=true;
				if(number.getNum()==8)
				{
					stone=waterStoneEight;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneNine))
			{
				collides=true;
				if(number.getNum()==9)
				{
					stone=waterStoneNine;
					matchstone=true;
				}
				
			}
			if (number.collidesWith(waterStoneTen))
			{
				collides=true;
				if(number.getNum()==10)
				{
					stone=waterStoneTen;
					matchstone=true;
				}
				
			}
			
			
			// Any drop without a match goes back home, whether the tile overlaps a wrong stone or
			// no stone at all.
			if((collides==true)&&(matchstone==false))
			{
				moveStonetoOriginalPos(number);
			}
			else if((collides==false)&&(matchstone==false))
			{
				moveStonetoOriginalPos(number);
			}
			
			else if((bugs!=null)&&(collides==true)&&(matchstone==false))
			{
				moveStonetoOriginalPos(number);
			}
			
			else
			{
				// Reached only when matchstone is true, so stone is the matching water stone.
				num=number.getNum();
				if ((number != null) && (stone != null)) 
				{
					
						boolean movefrog=true;
						
						// First acceptance: only tile 1 can start the sequence. Any other matching
						// tile fails here and movefrog becomes false.
						if(numbers.size()==0)
						{
							if(num==1)
							{
								// With num 1 this stores 1 at index 0, which is the end of the
								// empty list.
								numbers.add(num-1, num);
								movefrog=true;
							}
							else
								movefrog=false;
						}
						else if(numbers.size()==(num-1))
						{
							for(int i=0;i<(num-1);i++)
							{
								// Rejects the drop if any earlier slot holds null.
								if((numbers!=null)&&(numbers.get(i)==null))
								{
									movefrog=false;
								}
								
							}
							
							if(movefrog)
							numbers.add(num-1, num);
							
						}
						else
						{
							// Out-of-order but matching tile: nothing below runs, so the tile
							// stays where it was dropped and can still be dragged.
							movefrog=false;
						}
						
						if(movefrog)
						{
							// The halves and heights cancel, x + w/2 - w/2 and y + h - h, so the
							// tile lands on the stone's own corner. With stone 4 at (300,500), the
							// tile moves to (300,500).
							number.setPosition(
									stone.getX() + stone.getWidth()
											/ 2 - stone.getWidth() / 2,
									stone.getY() + stone.getHeight()
											- stone.getHeight());
						
						
						// count still holds the number of earlier acceptances here. Drops one to
						// nine (count 0 to 8) play yippy; the tenth (count 9) plays yay and starts
						// the ending.
						if(count<(9))
						{
							if(player!=null)
							{
								// Releasing the previous player first means only one MediaPlayer
								// is held at a time.
								player.release();
							}
						
							player=MediaPlayer.create(NumberStonesFour.this,R.raw.yippy);
							player.start();
						}
						else
						{
							if(player!=null)
							{
								player.release();
							}
						
							player=MediaPlayer.create(NumberStonesFour.this,R.raw.yay);
							player.start();
							
							// The TimerHandler fires once, 5 seconds later, on the engine's update
							// thread. This gives the last hop and sound time to play before the ad
							// and the exit.
							scene.registerUpdateHandler(new TimerHandler(5.0f, new ITimerCallback() 
					 	   {
								 @Override
						     	 	  public void onTimePassed(final TimerHandler pTimerHandler) 
					 	    	  	{
							 
							 		adViewInterstial();

		    					
									Intent in;
									in=new Intent(NumberStonesFour.this,Menuscreen.class);
									// Stops the music and releases the player before the activity
									// finishes and Menuscreen opens with a fade.
									releaseAudio();
									finish();
									startActivityForResult(in, 0);
									overridePendingTransition(R.anim.fadein, R.anim.fadeout);
									
							  } 
					 	   }));

						}
						// Unregistering stops further touches on the placed tile, so it cannot be
						// dragged off and dropped again.
						scene.unregisterTouchArea(number);
						
						SequenceEntityModifier modifier;
				
					// Built before count++ so that moveFrogModifier sees the same count value as
					// the checks above.
					modifier =moveFrogModifier(stone);	
					// On the first acceptance the frog gets the hop, a ladybug is created at the
					// stone's corner, and the frog is hidden. Later acceptances give the hop to
					// that ladybug instead.
					if(count==0)
					{
						frog.registerEntityModifier(modifier);
						ladybug = new AnimatedSprite(
								stone.getX() + stone.getWidth()
										/ 2 - stone.getWidth() / 2,
										stone.getY() + stone.getHeight()
										- stone.getHeight(), this.mLadybugTextureRegion, this.getVertexBufferObjectManager());
							 	scene.attachChild(ladybug);
							 	frog.setVisible(false);
					}
					else
					{
							 	ladybug.registerEntityModifier(modifier);
						
					}
						// Runs the ladybug's three frames at 500 ms each for a fixed loop count on
						// every accepted tile.
						ladybug.animate(500,2);
						count++;
					}
				
				 else
				{
					moveStonetoOriginalPos(number);
				}
			}		
			
		}
	}
		
		/**
		 * Sends a tile back to the top-row home for its number, using the same coordinates the
		 * tiles are built with in onCreateScene. A number outside 1 to 10 leaves the tile where it
		 * is.
		 */
		private void moveStonetoOriginalPos(Stone number) {
			
			if(number.getNum()==(1))
				number.setPosition(830,103);
			if(number.getNum()==(2))
				number.setPosition(740,103);
			if(number.getNum()==(3))
				number.setPosition(640,103);	
			if(number.getNum()==(4))
				number.setPosition(550,103);
			if(number.getNum()==(5))
				number.setPosition(460,103);
			if(number.getNum()==(6))
				number.setPosition(380,103);
			if(number.getNum()==(7))
				number.setPosition(300,103);
			if(number.getNum()==(8))
				number.setPosition(220,103);
			if(number.getNum()==(9))
				number.setPosition(140,103);
			if(number.getNum()==(10))
				number.setPosition(60,103);
			
		}
		
		/**
		 * Builds the hop toward waterStone as three 0.2 s steps in sequence: rise 60 units, slide
		 * to the stone's x, then drop to 40 above the stone's y. Start positions are read when the
		 * modifier is built, not when it runs. With the ladybug at y=460 and the stone at y=500,
		 * it rises to 400, crosses, and drops back to 460.
		 */
		private SequenceEntityModifier moveFrogModifier(Sprite waterStone)
		{
			MoveYModifier moveDownModifier;
			MoveYModifier moveUpModifier;
			SequenceEntityModifier modifier;
			MoveXModifier moveForwardModifier;
			
			if(count==0)
			{
				// count 0 starts from the frog's current position; every other count starts from
				// the ladybug's.
				moveUpModifier = new MoveYModifier(0.2f, frog.getY(),frog.getY()-60);
				// The drop starts from the raised y, where the rise left the sprite.
				moveDownModifier = new MoveYModifier(0.2f, frog.getY()-60,waterStone.getY()-40);
				moveForwardModifier=new MoveXModifier(0.2f, frog.getX(),waterStone.getX());
				modifier =new SequenceEntityModifier(moveUpModifier,moveForwardModifier,moveDownModifier);
				
			}
			else if(count==9)
			{
			
				MoveYModifier moveUp1Modifier;
				// The tenth hop adds a fourth step that starts at a fixed y of 400, so after
				// dropping to 460 the sprite jumps to 400 and then moves up to 360.
				moveUp1Modifier = new MoveYModifier(0.2f, 400,360);
				
				
				moveUpModifier = new MoveYModifier(0.2f, ladybug.getY(),ladybug.getY()-60);
				moveDownModifier = new MoveYModifier(0.2f, ladybug.getY()-60,waterStone.getY()-40);
				moveForwardModifier=new MoveXModifier(0.2f, ladybug.getX(),waterStone.getX());
				modifier =new SequenceEntityModifier(moveUpModifier,moveForwardModifier,moveDownModifier,moveUp1Modifier);
			}
			else
			{
				
				moveUpModifier = new MoveYModifier(0.2f, ladybug.getY(),ladybug.getY()-60);
				moveDownModifier = new MoveYModifier(0.2f, ladybug.getY()-60,waterStone.getY()-40);
				moveForwardModifier=new MoveXModifier(0.2f, ladybug.getX(),waterStone.getX());
				modifier =new SequenceEntityModifier(moveUpModifier,moveForwardModifier,moveDownModifier);
			
			}
			
			
			return modifier;
		}
		
	
		/**
		 * The lint suppression covers setLayerType, which exists only from API 11, the level the
		 * SDK check below requires.
		 */
		@SuppressLint("NewApi")
		@Override
		protected void onSetContentView() 
		{
		// Replaces the engine's content view with a FrameLayout that stacks the render surface and
		// a banner ad. The view added later draws on top, so the banner overlays the game at top
		// center.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams =
		new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.MATCH_PARENT,
		Gravity.FILL);

		
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
             FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
             Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		final AdView adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		// tagForChildDirectedTreatment(true) marks the request as child-directed, and
		// addTestDevice(DEVICE_ID_EMULATOR) asks for test ads when running on an emulator.
		AdRequest adRequest = new AdRequest.Builder()
		.tagForChildDirectedTreatment(true)
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adRequest);
		// Only on API 11 and later, where setLayerType is available, is the banner given a
		// software layer.
		if( Build.VERSION.SDK_INT>10 )
        {
		       adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// This override does not call the superclass, so it must create the render surface and
		// attach the engine as its renderer itself, or the scene is never drawn.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		 
		final FrameLayout.LayoutParams surfaceViewLayoutParams =
		new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.MATCH_PARENT,
		FrameLayout.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		}
		


	    /**
	     * Runs before every switch to Menuscreen. It releases the effect player, stops the looping
	     * music and finishes the activity. mBgSound has to have been created by onCreateResources.
	     */
	    public void releaseAudio() 
	    {
		    if (player!=null)
		    {
		    	 player.release();
		         player = null;
		    }
		    mBgSound.stop();
		    finish();
	    }
		
	    
		@Override
		public void onPause() 
		{
			super.onPause();
			// Records whether the music was actually playing, so onResume does not restart music
			// that releaseAudio stopped or that never started.
			bgPaused = mBgSound != null && mBgSound.isPlaying();
			if (bgPaused)
			{
				mBgSound.pause();
			}
		}

		@Override
		public void onResume() 
		{
			super.onResume();
			if (bgPaused)
			{
				mBgSound.resume();
			}
		}

		@Override
		protected void onDestroy() 
		{
			// Frees the effect player if one is still held. The music is handled by releaseAudio,
			// not here.
			super.onDestroy();
			if (player!=null)
			{
				player.release();
				player = null;
			}
		}
		 

		/**
		 * Called from the timer callback on the engine's update thread. runOnUiThread moves the ad
		 * work onto the Android main thread, where the ads library expects its calls.
		 */
		public void adViewInterstial()
		 {		
			 
		         ival = 1;
		         runOnUiThread(new Runnable() 
		         {
		             public void run() 
		             {
		      			interstitial = new InterstitialAd(NumberStonesFour.this);
		      			interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		      			AdRequest adRequest = new AdRequest.Builder()
		      			.tagForChildDirectedTreatment(true)
		      			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		      			.build();
		      				interstitial.loadAd(adRequest);
		      		        // Shows the interstitial as soon as it finishes loading, checking
		      		        // isLoaded once more before calling show.
		      		        interstitial.setAdListener(new AdListener() 
		      				{ 
		      					@Override  
		      					public void onAdLoaded()  
		      					{
		      	  	  
		      						if (interstitial.isLoaded()) 
		      						{
		      	  	  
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
		  * Back releases the audio and opens Menuscreen. Every key, Back included, is still passed
		  * on to the superclass handler afterwards.
		  */
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
		       if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	   Intent in;
				in=new Intent(NumberStonesFour.this,Menuscreen.class);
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
