/*
 * Runs a counting screen built on AndEngine that steps through the numbers 1 to 20, showing for
 * each a looping animated picture, an animated box and the number image, and playing a spoken
 * clip. The engine calls onCreateEngineOptions, then onCreateResources, which loads every texture
 * up front, then onCreateScene, which maps each number to its picture region, its number region
 * and its raw sound resource. The shared field count selects the current number, and every scene
 * is rebuilt from it by createScene and createNumberScene. The forward and back buttons change
 * count and swap in a new scene, and every fourth forward tap requests a full-screen interstitial
 * ad.
 */
package com.torvoto.android.number.lite;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

/**
 * One activity instance holds all textures, the current scene and the playing sound, so each
 * rebuilt scene reuses the same regions and audio map.
 */
public class CountActivity extends SimpleBaseGameActivity {

	/**
	 * The camera and the RatioResolutionPolicy both use these sizes, so the 1024:580 aspect ratio
	 * is kept on any screen and every sprite coordinate in this class is given in this space.
	 */
	private static int CAMERA_WIDTH = 1024;
	private static int CAMERA_HEIGHT = 580; 
	private InterstitialAd interstitial;
	/**
	 * Counts forward taps between ads: it goes 0, 1, 2, 3, and the tap that finds 3 shows an ad
	 * and resets it to 0.
	 */
	int adCount = 0;
	/**
	 * Maps each number 1 to 20 to an "x,y" string. createNumberScene splits this string to place
	 * the picture, so every number that count can reach needs an entry here.
	 */
	public static final HashMap<Integer, String> positions = new HashMap<Integer, String>();
	BuildableBitmapTextureAtlas Mbit;
	/**
	 * Holds the scene now on screen. previousscene and nextscene dispose of it and replace it, and
	 * the touch handlers and createNumberScene attach children to whatever it holds at the time.
	 */
	Scene scene = null;
	FrameLayout frameLayout;
	AdView adView;
	/**
	 * At most one clip player is kept here. The timer and the number tap release the old player
	 * before they create a new one, and onDestroy releases the last one.
	 */
	MediaPlayer numberAudio;
	MediaPlayer one,two,three,four,five,six,seven,eight,nine,ten, twelve, thirteen, fourteen, fifteen, sixteen,seventeen,eighteen,nineteen,twenty,eleven;
	private BitmapTextureAtlas mBoxTextureAtlas;
	AnimatedSprite bulb,aniSnowman;
	Sprite back;
	private TiledTextureRegion mBoxTextureRegion;
	private TiledTextureRegion mOneTextureRegion,mTwoTextureRegion,mThreeTextureRegion,mFourTextureRegion,mFiveTextureRegion,mSixTextureRegion,mSevenTextureRegion,mEightTextureRegion,mNineTextureRegion;
	private TiledTextureRegion mTenTextureRegion,mElevenTextureRegion,mTwelveTextureRegion,mThirteenTextureRegion,mFourteenTextureRegion,mFifteenTextureRegion,mSixteenTextureRegion,mSeventeenTextureRegion,mEighteenTextureRegion,mNineteenTextureRegion,mTwentyTextureRegion;
	private TiledTextureRegion forwardd;

	/**
	 * Raw maps keyed by number 1 to 20, filled in onCreateScene. sprites holds TiledTextureRegion
	 * values and numbers holds ITextureRegion values, and createNumberScene casts them back to
	 * those types.
	 */
	HashMap sprites = new HashMap();
	HashMap numbers = new HashMap();
	/**
	 * Holds raw resource ids for MediaPlayer.create, keyed the same way as sprites and numbers.
	 */
	HashMap<Integer, Integer> audio = new HashMap<Integer, Integer>();
	SpriteBackground bg1;
	ITextureRegion mBackgroundTextureRegion,backward,forward,butterfly;
	BitmapTextureAtlas msBitmapTextureAtlas;
	Camera mCamera;
	private BitmapTextureAtlas mPictureAtlas;
	private BitmapTextureAtlas mPictureAtlas2;
	private BitmapTextureAtlas mPictureAtlas3;
	BitmapTextureAtlas msnowmanTexture;
	private BitmapTextureAtlas mPictureAtlas4;
	private BitmapTextureAtlas mPictureAtlas5;
	private BitmapTextureAtlas mPictureAtlas6;
	private BitmapTextureAtlas mPictureAtlas7;
	private BitmapTextureAtlas mPictureAtlas8;
	private BitmapTextureAtlas mPictureAtlas9;
	private BitmapTextureAtlas mPictureAtlas10;
	private BitmapTextureAtlas mPictureAtlas11;
	private BitmapTextureAtlas mPictureAtlas12;
	private BitmapTextureAtlas mPictureAtlas13;
	private BitmapTextureAtlas mPictureAtlas14;
	private BitmapTextureAtlas mPictureAtlas15;
	private BitmapTextureAtlas mPictureAtlas16;
	private BitmapTextureAtlas mPictureAtlas17;
	private BitmapTextureAtlas mPictureAtlas18;
	private BitmapTextureAtlas mPictureAtlas19;
	private BitmapTextureAtlas mPictureAtlas20;
	// texture regions for the number images
	ITextureRegion mA1TextureRegion, mA2TextureRegion,mA3TextureRegion, mA4TextureRegion,mAOneTextureRegion,mATwoTextureRegion,mAThreeTextureRegion,mAFourTextureRegion,mAFiveTextureRegion,mASixTextureRegion;
    ITextureRegion mASevenTextureRegion, mAEightTextureRegion, mANineTextureRegion,mATenTextureRegion,mAElevenTextureRegion,mATwelveTextureRegion,mAThirteenTextureRegion,mAFourteenTextureRegion,mAFifteenTextureRegion,mASixteenTextureRegion, mASeventeenTextureRegion,mAEighteenTextureRegion,mANineteenTextureRegion,mATwentyTextureRegion;


	/**
	 * The number on screen. It starts at 1 and stays in 1 to 20: back is only shown when it is
	 * above 1, and forward wraps from 20 back to 1.
	 */
	int count = 1;
	BitmapTextureAtlas mBitmapTextureAtlas;
	TextureRegion mBgTexture;
	/**
	 * Set to 1 each time an interstitial is requested.
	 */
	int ival = 0;

	// "x,y" position of the picture for each number
	static {
		// createNumberScene splits each string at its comma. For 1, "120,150" places the picture's
		// top-left corner at x 120 and y 150 in camera space.
		positions.put(1, "120,150");
		positions.put(2, "100,150");
		positions.put(3, "100,100");
		positions.put(4, "100,100");
		positions.put(5, "100,100");
		positions.put(6, "100,140");
		positions.put(7, "100,10");
		positions.put(8, "100,100");
		positions.put(9, "130,120");
		positions.put(10, "100,120");
		positions.put(11, "100,120");
		positions.put(12, "130,80");
		positions.put(13, "100,140");
		positions.put(14, "100,140");
		positions.put(15, "100,100");
		positions.put(16, "130,80");
		positions.put(17, "130,60");
		positions.put(18, "130,60");
		positions.put(19, "130,100");
		positions.put(20, "100,120");
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The camera covers the whole 1024 by 580 space from the origin. The true flag asks for
		// fullscreen, and the screen is fixed to landscape.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions eng_options = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		// Dithering smooths colour banding on the gradients of the background and images.
		eng_options.getRenderOptions().setDithering(true);

		return eng_options;
	}

	@Override
	protected void onCreateResources() {
		// This base path applies only to BitmapTextureAtlasTextureRegionFactory calls. The
		// BitmapTexture openers further down put "gfx/" in their own paths.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
      
		
		// The background image takes up the whole 1024 by 580 atlas at 0,0, so it fills the camera
		// exactly.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 580, TextureOptions.BILINEAR);
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"blueline1.png", 0, 0);

		// A buildable atlas sized 1024 by 256 with NEAREST filtering. The tiled forward region
		// below is placed in it.
		this.Mbit = new BuildableBitmapTextureAtlas(getTextureManager(), 1024, 256, TextureOptions.NEAREST);
		this.msnowmanTexture = new BitmapTextureAtlas(
                this.getTextureManager(), 230, 100, TextureOptions.BILINEAR);
		// Each number picture gets its own full-camera-size atlas. Every sheet is placed at 0,0,
		// so it must fit within 1024 by 580.
		this.mPictureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas3 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		
		 this.forwardd = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(Mbit, this, "forwardss.png", 1, 3);
		
		this.mPictureAtlas4 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas5 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas6 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas7 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas8 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas9 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas10 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas11 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas12 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas13 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas14 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas15 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas16 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas17 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas18 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas19 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.mPictureAtlas20 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 580,
				TextureOptions.BILINEAR);
		this.msBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 600, TextureOptions.BILINEAR);
		this.mBoxTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 580, TextureOptions.BILINEAR);
		// The last two arguments give the tile columns and rows. 2 by 1 splits the sheet into two
		// side-by-side frames, which AnimatedSprite switches between.
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBoxTextureAtlas, this,
						"sprites44.png", 0, 0, 2, 1);
		// Regions are made at 0,0 in their atlases before the atlases are loaded. The atlas load
		// further down uploads the pixels to the GPU.
		this.mOneTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas, this, "cow.png",
						0, 0, 2, 1);

		this.mTwoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas2, this, "lion.png",
						0, 0, 2, 1);

		this.mThreeTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas3, this, "snake.png",
						0, 0, 2, 1);
		this.mFourTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas4, this, "chilli.png",
						0, 0, 2, 1);
		this.mFiveTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas5, this, "jugular.png",
						0, 0, 2, 1);
		this.mSixTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas6, this, "ballon.png",
						0, 0, 2, 1);
		this.mSevenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas7, this, "horse1.png",
						0, 0, 2, 1);

		this.mEightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas8, this, "snow.png",
						0, 0, 2, 1);
		// The ship sheet is split into three columns, so its picture cycles through three frames
		// where the others cycle through two.
		this.mNineTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas9, this, "ship1.png",
						0, 0, 3, 1);
		this.mTenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas10, this, "nest.png",
						0, 0, 2, 1);
		this.mElevenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas11, this, "caterpillar.png",
						0, 0, 2, 1);
		this.mTwelveTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas12, this, "ant.png",
                        0, 0, 2, 1);
		this.mThirteenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas13, this, "lemon.png",
                        0, 0, 2, 1);
		this.mFourteenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas14, this, "horse.png",
                        0, 0, 2, 1);
		this.mFifteenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas15, this, "pig.png",
                        0, 0, 2, 1);
		this.mSixteenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas16, this, "turkey.png",
                        0, 0, 2, 1);
		this.mSeventeenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas17, this, "insect.png",
                        0, 0, 2, 1);
		this.mEighteenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas18, this, "ball.png",
                        0, 0, 2, 1);
		this.mNineteenTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas19, this, "butterfly.png",
                        0, 0, 2, 1);
		this.mTwentyTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mPictureAtlas20, this, "duck44.png",
                        0, 0, 2, 1);
		
		
		
		// Local whole-image textures for the number images and the two arrow buttons. Only the
		// regions taken from them are kept in fields.
		ITexture ATwentyTexture;
		ITexture ANineteenTexture;
		ITexture AEighteenTexture;
		ITexture ASeventeenTexture;
		ITexture ASixteenTexture;
		ITexture AFifteenTexture;
		ITexture AFourteenTexture;
		ITexture AThirteenTexture;
		ITexture ATwelveTexture;
		ITexture AElevenTexture;
		ITexture ATenTexture;
		ITexture ANineTexture;
		ITexture AEightTexture;
		ITexture ASevenTexture;
		ITexture ASixTexture;
		ITexture AFiveTexture;
		ITexture AFourTexture;
		ITexture AThreeTexture;
		ITexture ATwoTexture;
		ITexture AOneTexture;
		ITexture forward;
	      ITexture backward;

		// The BitmapTexture constructor opens the stream to read the image size and can throw
		// IOException. That is why all of these are built in one try, and one failure skips every
		// load after it.
		try {
			
			// The opener is handed to the texture, which calls it again when load uploads the
			// bitmap, so each asset path is read at least twice.
			ATwentyTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/twenty.png");
		         }
		      });
			
			ANineteenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/nintten.png");
		         }
		      });
			
			AEighteenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/eighteen.png");
		         }
		      });
			
			ASeventeenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/seventeen.png");
		         }
		      });
			
			ASixteenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/sixteen.png");
		         }
		      });
			
			AFifteenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/fifteen.png");
		         }
		      });

			AFourteenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/fourteen.png");
		         }
		      });
			
			AThirteenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/thirteen.png");
		         }
		      });
			
			ATwelveTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/tweleve.png");
		         }
		      });
			AElevenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/eleven.png");
		         }
		      });
			
			ATenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/tenup.png");
		         }
		      });
			ANineTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/nineup.png");
		         }
		      });
			AEightTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/eightup.png");
		         }
		      });
			
			ASevenTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/sevenup.png");
		         }
		      });
			
			ASixTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/sixup.png");
		         }
		      });
			AFiveTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/fiveup.png");
		         }
		      });
			
			 AFourTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/fourup.png");
		         }
		      });
			 
			 AThreeTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/threeup.png");
		         }
		      });
			 
			 ATwoTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/twoup.png");
		         }
		      });
			 
			 AOneTexture =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/oneup.png");
		         }
		      });
			 
			 forward =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/forwardss.png");
		         }
		      });
			 
			 backward =new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
		         public InputStream open() throws IOException {
		            return getAssets().open("gfx/backwardss.png");
		         }
		      });
			 
			 
		      // load queues each texture for upload to the GPU through the texture manager. The
		      // regions below become drawable once that upload happens.
		      AOneTexture.load();
		      ATwoTexture.load();
		      AThreeTexture.load();
		      AFourTexture.load();
		      AFiveTexture.load();
		      ASixTexture.load();
		      ASevenTexture.load();
		      AEightTexture.load();
		      ANineTexture.load();
		      ATenTexture.load();
		      AElevenTexture.load();
		      ATwelveTexture.load();
		      AThirteenTexture.load();
		      AFourteenTexture.load();
		      AFifteenTexture.load();
		      ASixteenTexture.load();
		      ASeventeenTexture.load();
		      AEighteenTexture.load();
		      ANineteenTexture.load();
		      ATwentyTexture.load();
		      backward.load();
		      forward.load();
		      
		     // extractFromTexture makes a region that covers the whole texture, so each number or
		     // arrow sprite takes the full image size.
		     this.mAOneTextureRegion = TextureRegionFactory.extractFromTexture(AOneTexture);
		      this.mATwoTextureRegion =TextureRegionFactory.extractFromTexture(ATwoTexture);
		      this.mAThreeTextureRegion =TextureRegionFactory.extractFromTexture(AThreeTexture);
		      this.mAFourTextureRegion =TextureRegionFactory.extractFromTexture(AFourTexture);
		      this.mAFiveTextureRegion =TextureRegionFactory.extractFromTexture(AFiveTexture);
		      this.mASixTextureRegion =TextureRegionFactory.extractFromTexture(ASixTexture);
		      this.mASevenTextureRegion =TextureRegionFactory.extractFromTexture(ASevenTexture);
		      this.mAEightTextureRegion =TextureRegionFactory.extractFromTexture(AEightTexture);
		      this.mANineTextureRegion =TextureRegionFactory.extractFromTexture(ANineTexture);
		      this.mATenTextureRegion =TextureRegionFactory.extractFromTexture(ATenTexture);
		      this.mAElevenTextureRegion =TextureRegionFactory.extractFromTexture(AElevenTexture);
		      this.mATwelveTextureRegion =TextureRegionFactory.extractFromTexture(ATwelveTexture);
		      this.mAThirteenTextureRegion =TextureRegionFactory.extractFromTexture(AThirteenTexture);
		      this.mAFourteenTextureRegion =TextureRegionFactory.extractFromTexture(AFourteenTexture);
		      this.mAFifteenTextureRegion =TextureRegionFactory.extractFromTexture(AFifteenTexture);
		      this.mASixteenTextureRegion =TextureRegionFactory.extractFromTexture(ASixteenTexture);
		      this.mASeventeenTextureRegion =TextureRegionFactory.extractFromTexture(ASeventeenTexture);
		      this.mAEighteenTextureRegion =TextureRegionFactory.extractFromTexture(AEighteenTexture);
		      this.mANineteenTextureRegion =TextureRegionFactory.extractFromTexture(ANineteenTexture);
		      this.mATwentyTextureRegion =TextureRegionFactory.extractFromTexture(ATwentyTexture);
		      this.forward =TextureRegionFactory.extractFromTexture(forward);
		      this.backward =TextureRegionFactory.extractFromTexture(backward);
		      
			// Uploads the picture atlases and the box atlas that the tiled regions above point
			// into. Any exception here is caught and the method goes on to load the background
			// atlas.
			try {
				this.mPictureAtlas.load();
				this.mPictureAtlas2.load();
				this.mPictureAtlas3.load();
				this.mPictureAtlas4.load();
				this.mPictureAtlas5.load();
				this.mPictureAtlas6.load();
				this.mPictureAtlas7.load();
				this.mPictureAtlas8.load();
				this.mPictureAtlas9.load();
				this.mPictureAtlas10.load();
				this.mPictureAtlas11.load();
				this.mPictureAtlas12.load();
				this.mPictureAtlas13.load();
				this.mPictureAtlas14.load();
				this.mPictureAtlas15.load();
				this.mPictureAtlas16.load();
				this.mPictureAtlas17.load();
				this.mPictureAtlas18.load();
				this.mPictureAtlas19.load();
				this.mPictureAtlas20.load();
				this.mBoxTextureAtlas.load();
			} catch (Exception e) {
			}
			
			// The background atlas is loaded last, after the inner try, so it is still uploaded if
			// a picture atlas fails.
			this.mBitmapTextureAtlas.load();
		} catch (IOException e) {
			Debug.e(e);
		}

	}

	@Override
	protected Scene onCreateScene() {
		// picture, number image and sound for each number
		
		sprites.put(1,mOneTextureRegion);
		// The same key indexes sprites, numbers, audio and positions. Adding a number past 20
		// means filling all four and raising the limit in nextscene.
		sprites.put(2,mTwoTextureRegion);
		sprites.put(3,mThreeTextureRegion);
		sprites.put(4,mFourTextureRegion);
		sprites.put(5,mFiveTextureRegion);
		sprites.put(6,mSixTextureRegion);
		sprites.put(7,mSevenTextureRegion);
		sprites.put(8,mEightTextureRegion);
		sprites.put(9,mNineTextureRegion);
		sprites.put(10,mTenTextureRegion);
		sprites.put(11,mElevenTextureRegion);
		sprites.put(12,mTwelveTextureRegion);
		sprites.put(13,mThirteenTextureRegion);
		sprites.put(14,mFourteenTextureRegion);
		sprites.put(15,mFifteenTextureRegion);
		sprites.put(16,mSixteenTextureRegion);
		sprites.put(17,mSeventeenTextureRegion);
		sprites.put(18,mEighteenTextureRegion);
		sprites.put(19,mNineteenTextureRegion);
		sprites.put(20,mTwentyTextureRegion);
        
		// The number images come from the full-texture regions built from the "A" textures in
		// onCreateResources.
		numbers.put(1,mAOneTextureRegion);
		numbers.put(2,mATwoTextureRegion);
		numbers.put(3,mAThreeTextureRegion);
		numbers.put(4,mAFourTextureRegion);
		numbers.put(5,mAFiveTextureRegion);
		numbers.put(6,mASixTextureRegion);
		numbers.put(7,mASevenTextureRegion);
		numbers.put(8,mAEightTextureRegion);
		numbers.put(9,mANineTextureRegion);
		numbers.put(10,mATenTextureRegion);
		numbers.put(11,mAElevenTextureRegion);
		numbers.put(12,mATwelveTextureRegion);
		numbers.put(13,mAThirteenTextureRegion);
		numbers.put(14,mAFourteenTextureRegion);
		numbers.put(15,mAFifteenTextureRegion);
		numbers.put(16,mASixteenTextureRegion);
		numbers.put(17,mASeventeenTextureRegion);
		numbers.put(18,mAEighteenTextureRegion);
		numbers.put(19,mANineteenTextureRegion);
		numbers.put(20,mATwentyTextureRegion);
		
		// These are R.raw resource ids, not players. A player is only created when a clip is
		// played.
		audio.put(1,R.raw.one1);
        audio.put(2, R.raw.two2);
        audio.put(3, R.raw.three3);
        audio.put(4, R.raw.four4);
        audio.put(5, R.raw.five5);
        audio.put(6, R.raw.six6);
        audio.put(7, R.raw.seven7);
        audio.put(8, R.raw.eight);
        audio.put(9, R.raw.nine9);
        audio.put(10, R.raw.ten10);
        audio.put(11, R.raw.eleven);
        audio.put(12, R.raw.twelve);
        audio.put(13, R.raw.thirteen);
        audio.put(14, R.raw.fourteen);
        audio.put(15, R.raw.fifteen);
        audio.put(16, R.raw.sixteen);
        audio.put(17, R.raw.seventeen);
        audio.put(18, R.raw.eighteen);
        audio.put(19, R.raw.nineteen);
        audio.put(20, R.raw.twenty);
      
		// The first scene shows count, which is still 1 at this point.
		return createScene();
	
	
	}

	
	
	 private Scene createScene()
	    {    
		 
		    // Every change of number builds a fresh Scene, not a changed copy of the old one.
		    scene = new Scene();
		    // The background sprite sits at 0,0 with the full-camera region, so it covers the
		    // whole view.
		    SpriteBackground bg = new SpriteBackground(new Sprite(0,0,this.mBgTexture,getVertexBufferObjectManager()));
		    scene.setBackground(bg);
		    
		    // speak the current number shortly after the scene is shown
		    TimerHandler t = new TimerHandler(0.3f,new ITimerCallback() {
		        
		        // This runs 0.3 seconds after the scene starts getting updates, so the clip plays
		        // a moment after the new number appears.
		        @SuppressWarnings("deprecation")
		            public void onTimePassed(final TimerHandler pTimerHandler) {
		            // Stops and frees the player left from an earlier scene or tap, so two clips
		            // never overlap.
		            if (numberAudio != null) {
		                numberAudio.stop();
		                numberAudio.release();
		                numberAudio = null;
		            }
		            
		            // audio.get(count) reads count at fire time, which matches the scene just
		            // built. For count 3 it plays R.raw.three3.
		            numberAudio = MediaPlayer.create(CountActivity.this,audio.get(count));
		            numberAudio.start();         
		            
		        }
		    });
		    // The timer only advances while this scene is the one the engine updates.
		    scene.registerUpdateHandler(t);
		   
		    // Attaches the picture, box and number image for count to the scene field, which was
		    // just set above.
		    createNumberScene(count);
		  
		    	// The forward arrow sits near the right edge at x 925, and the back arrow sits
		    	// near the left edge at x 5.
		    	Sprite fwdimg = new Sprite(925, 20, forward, getVertexBufferObjectManager())
		    {	
		          @Override
		          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		              float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            // Only the press starts a change, so one tap moves one step even though move
		            // and up events also arrive.
		            if (pSceneTouchEvent.isActionDown()) 
		            {
		             
		                nextscene();
		            }
		            // Returning true marks every touch on the arrow as handled, including move and
		            // up.
		            return true;
		          }
		    };
		    back = new Sprite(5, 20, backward, getVertexBufferObjectManager())
		    {	
		          @Override
		          public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		              float pTouchAreaLocalX, float pTouchAreaLocalY) {
		            // Like forward, only the press moves back one number.
		            if (pSceneTouchEvent.isActionDown()) 
		            {
		             
		                previousscene();
		            }
		            return true;
		          }
		      };
		      // For number 1 the back arrow is neither attached nor registered, so count can never
		      // fall below 1.
		      if(count>1)
		      {
		      scene.attachChild(back);
		      scene.registerTouchArea(back);
		      }
		      // Forward is always shown. At 20 it wraps to 1 and does not stop.
		      scene.attachChild(fwdimg);
		      scene.registerTouchArea(fwdimg);
		      
		      return scene;

		 
		  
	    }

	private Scene createNumberScene(int number)
	{
		
		// number must be a key of positions. A key that is missing gives null here and the
		// substring call throws.
		String position = positions.get(number);
	
		// Splits at the first comma. For "130,80", x is "130" and y is "80", and both go through
		// Integer.parseInt below.
		String x = position.substring(0,position.indexOf(","));
		String y = position.substring(position.indexOf(",")+1);
		// The casts match the value types stored in onCreateScene.
		TiledTextureRegion texture = (TiledTextureRegion) sprites.get(number);
		ITextureRegion numbertexture = (ITextureRegion) numbers.get(number);
		// The box is fixed at 600,150 for every number. Only the picture position comes from the
		// positions table.
		AnimatedSprite box = new AnimatedSprite(600,150,this.mBoxTextureRegion,getVertexBufferObjectManager());
	    // animate(2000) shows each tile for 2000 ms and loops, so the box's two frames switch
	    // every two seconds.
	    box.animate(2000);
		// The picture is animated at the same 2000 ms per frame. For 9 that means three frames, so
		// six seconds per loop.
		AnimatedSprite picture = new AnimatedSprite(Integer.parseInt(x),Integer.parseInt(y),texture,getVertexBufferObjectManager());
	    picture.animate(2000);
		//Display Number
		Sprite numberimg = new Sprite(760, 270, numbertexture, getVertexBufferObjectManager()){
		    // Turns on GL dithering right before this sprite draws, which smooths the colour
		    // gradients in the number image.
		    @Override
		    protected void preDraw(GLState pGLState, Camera pCamera) {
		        super.preDraw(pGLState, pCamera);
		         pGLState.enableDither();
		    }
		    // Tapping the number image plays the clip for count again. A tap while a clip is
		    // playing drops that player and starts the clip over.
		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		        float pTouchAreaLocalX, float pTouchAreaLocalY) {
		       if (pSceneTouchEvent.isActionDown()) 
		      {   
		           if (numberAudio != null) {
		               
		               numberAudio.release();
		               numberAudio = null;
		           }
		        
		           numberAudio = MediaPlayer.create(CountActivity.this, audio.get(count));
		           numberAudio.start();
		      }
		      return true;
		    }
		};	
		
		
		
		// Children draw in the order they are attached, so the box is drawn over the picture and
		// the number image over both.
		scene.attachChild(picture);
		scene.attachChild(box);
		
		scene.attachChild(numberimg);
		

		// Only the number image is registered as a touch area, so taps on the picture or box do
		// nothing.
		scene.registerTouchArea(numberimg);

		return scene;
	}
	

/**
 * Only reachable through the back arrow, which exists only when count is above 1, so count ends at
 * 1 or more.
 */
private void previousscene(){
    
    // Detaches the sprites and then disposes of the old scene before the new one is built and
    // handed to the engine.
    scene.detachChildren();
    scene.dispose();
    // count is lowered before createScene, so the new scene and its timer use the previous number.
    count--;
    scene = createScene();
    mEngine.setScene(scene);
}
	/**
	 * Moves to the next number, or from 20 back to 1, and may first request an interstitial ad.
	 */
	private void nextscene()
	{
		// Checked on every forward tap, before the number changes. With adCount starting at 0,
		// taps 4, 8, 12 and so on request an ad.
		if(adCount==3){
			adViewInterstial();
			adCount=0;
		}else{
			adCount++;
		}
		// For count below 20, go to count plus one. At 20, wrap to 1.
		if(count<20)
                {   
      	        // Sets the fade animations for the activity's next window transition. The scene
      	        // swap below is done by the engine.
      	        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                scene.detachChildren();
                scene.dispose();
                // Raised before createScene, so the new scene's timer plays the new number's clip.
                count++;
                Log.d("COUNT >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>", " Counut >>>>>>>>>>>>>>>>>>"+count);
                scene = createScene();
                mEngine.setScene(scene);
            	}
                else
                {
                	
                	 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                	 scene.dispose();
                	 // Wrapping from 20 to 1 rebuilds the first scene, which has no back arrow.
                	 count = 1; 
               
                     scene = createScene();
                     mEngine.setScene(scene);  
                	}
                	
		}

	  /**
	   * Builds a new interstitial ad on each call, requests it, and shows it once loading
	   * finishes.
	   */
	  public void adViewInterstial() {
		   ival = 1;
			 // The ad objects are built and used on the UI thread through runOnUiThread, while
			 // this method is reached from the engine's touch handling.
			 runOnUiThread(new Runnable() {
				    public void run() {
				    	interstitial = new InterstitialAd(CountActivity.this);
				        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				        // The request is marked for child-directed treatment, and the emulator is
				        // added as a test device.
				        AdRequest adRequest = new AdRequest.Builder()
            			.tagForChildDirectedTreatment(true)
            			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();	
				        interstitial.loadAd(adRequest); 
				        // The listener shows the ad only when loading succeeds. If loading fails,
				        // nothing is shown and counting goes on.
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
	 * Releases the last clip player so its native resources are freed when the activity ends.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (numberAudio != null) {
			numberAudio.release();
			numberAudio = null;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Menuscreen and closes this activity, so returning from the menu starts
		// counting at 1 again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 Intent in = new Intent(this, Menuscreen.class);
			  finish();
			  startActivity(in);

		  }
		// When the home key reaches this method, the activity also finishes.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
		    finish();
		  }
		// The key is always passed to the superclass after the checks above, including back and
		// home.
		return super.onKeyDown(keyCode, event);
	}


}
