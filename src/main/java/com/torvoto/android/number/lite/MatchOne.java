package com.torvoto.android.number.lite;

import android.content.Intent;
import android.media.MediaPlayer;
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

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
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
 * First match level: the child drags ONE, TWO and THREE onto the slots above the boxes with that
 * many sweets, then FOUR, FIVE and SIX, and goes on to MatchSix.
 */
public class MatchOne extends SimpleBaseGameActivity{
	private static final int CAMERA_WIDTH = 1000;
	private static final int CAMERA_HEIGHT = 580;
	Scene scene;

	TiledTextureRegion mStarTextureRegion;
	AnimatedSprite stars;
	TextureRegion mBgTexture;

	ITextureRegion mOneTextureRegion,mTwoTextureRegion,mThreeTextureRegion,mBox1TextureRegion,mBox2TextureRegion,mBox3TextureRegion,
	mNumber1TextureRegion;

	ITextureRegion mFourTextureRegion,mFiveTextureRegion,mSixTextureRegion,mBox4TextureRegion,mBox5TextureRegion,mBox6TextureRegion,
	mNumberOneTextureRegion;

	// The slots of the round on screen, left to right, and the clips they say.
	Number number1,number2,number3;
	int[] clips;
	int matchOneCount=0;
	int matchTwoCount=0;
	MediaPlayer starplayer,player;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The 1000x580 camera is stretched to the whole screen.
		Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Four star frames of about 148x143 in one row.
		BitmapTextureAtlas mStarTexture = new BitmapTextureAtlas(getTextureManager(), 593, 143, TextureOptions.DEFAULT);
		mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mStarTexture, this, "stars.png", 0, 0, 4, 1);
		mStarTexture.load();

		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "matchbg.png", 0, 0);
		mBitmapTextureAtlas.load();

		try {
			mOneTextureRegion = loadRegion("one.png");
			mTwoTextureRegion = loadRegion("two.png");
			mThreeTextureRegion = loadRegion("three.png");
			mBox1TextureRegion = loadRegion("donut1.png");
			mBox2TextureRegion = loadRegion("cupcake2.png");
			mBox3TextureRegion = loadRegion("donut3.png");
			mNumber1TextureRegion = loadRegion("number1.png");

			mFourTextureRegion = loadRegion("four.png");
			mFiveTextureRegion = loadRegion("five.png");
			mSixTextureRegion = loadRegion("six.png");
			mBox4TextureRegion = loadRegion("candy4.png");
			mBox5TextureRegion = loadRegion("lolipop5.png");
			mBox6TextureRegion = loadRegion("candy6.png");
			mNumberOneTextureRegion = loadRegion("number3.png");
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	/** Loads one gfx/ image as a texture of its own. */
	private ITextureRegion loadRegion(final String file) throws IOException {
		ITexture texture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
			@Override
			public InputStream open() throws IOException {
				return getAssets().open("gfx/" + file);
			}
		});
		texture.load();
		return TextureRegionFactory.extractFromTexture(texture);
	}

	@Override
	protected Scene onCreateScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		createScene();
		number1=addSlot(NumberScenes.ONE,170,82,mNumber1TextureRegion,mBox1TextureRegion);
		number2=addSlot(NumberScenes.TWO,450,82,mNumber1TextureRegion,mBox2TextureRegion);
		number3=addSlot(NumberScenes.THREE,720,82,mNumber1TextureRegion,mBox3TextureRegion);
		clips=new int[]{R.raw.oneaudio,R.raw.two,R.raw.three};
		// The pieces stand shuffled against the slots.
		addPiece(NumberScenes.TWO,180,mTwoTextureRegion,false);
		addPiece(NumberScenes.ONE,480,mOneTextureRegion,false);
		addPiece(NumberScenes.THREE,750,mThreeTextureRegion,false);
		return scene;
	}

	/** Round two replaces the scene and its slots; it runs from the engine's timer. */
	protected void createTwoScene() {
		createScene();
		number1=addSlot(NumberScenes.FOUR,170,75,mNumberOneTextureRegion,mBox4TextureRegion);
		number2=addSlot(NumberScenes.FIVE,450,75,mNumberOneTextureRegion,mBox5TextureRegion);
		number3=addSlot(NumberScenes.SIX,720,75,mNumberOneTextureRegion,mBox6TextureRegion);
		clips=new int[]{R.raw.four,R.raw.five,R.raw.six};
		addPiece(NumberScenes.SIX,180,mSixTextureRegion,true);
		addPiece(NumberScenes.FOUR,480,mFourTextureRegion,true);
		addPiece(NumberScenes.FIVE,750,mFiveTextureRegion,true);
		mEngine.setScene(scene);
	}

	/** A new scene with the background and the hidden stars. */
	private void createScene() {
		scene=new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0,0,mBgTexture,getVertexBufferObjectManager())));
		stars=new AnimatedSprite(10,10,mStarTextureRegion,getVertexBufferObjectManager());
		stars.setVisible(false);
		scene.attachChild(stars);
		// A dragged piece keeps the touch even when a fast finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
	}

	/** Attaches a box at (x - 50, 220) and the slot named name above it at (x, y). */
	private Number addSlot(String name,float x,float y,ITextureRegion slot,ITextureRegion box) {
		scene.attachChild(new Sprite(x-50,220,box,getVertexBufferObjectManager()));
		Number number=new Number(name,false,x,y,slot,getVertexBufferObjectManager());
		scene.attachChild(number);
		return number;
	}

	/**
	 * Attaches a piece at (homeX, 480) that follows the finger. It is checked on press and on release;
	 * a miss or a wrong slot sends it home.
	 */
	private void addPiece(String name,final float homeX,ITextureRegion region,final boolean roundTwo) {
		Number piece=new Number(name,false,homeX,480,region,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(!(roundTwo ? checkForTwoCollisions(this) : checkForCollisions(this)))
						setPosition(homeX,480);
				}
				return true;
			}
		};
		scene.attachChild(piece);
		scene.registerTouchArea(piece);
	}

	/** Round one: the third match shows the stars, and round two follows 3 s later. */
	protected boolean checkForCollisions(Number letter) {
		if(!matchSlot(letter,50,33))
			return false;
		if(++matchOneCount==3){
			showStars(0);
			scene.registerUpdateHandler(new TimerHandler(3,new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					scene.unregisterUpdateHandler(pTimerHandler);
					createTwoScene();
				}
			}));
		}
		return true;
	}

	/** Round two: the third match shows the stars, and 5 s later the interstitial and MatchSix. */
	protected boolean checkForTwoCollisions(Number letter) {
		if(!matchSlot(letter,50,35))
			return false;
		if(++matchTwoCount==3){
			showStars(1);
			scene.registerUpdateHandler(new TimerHandler(5,new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					scene.unregisterUpdateHandler(pTimerHandler);
					adViewInterstial();
					releaseAudio();
					finish();
					startActivityForResult(new Intent(MatchOne.this,MatchSix.class), 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			}));
		}
		return true;
	}

	/**
	 * If the piece overlaps the slot of its own name, it snaps to (dx, dy) inside it, is locked and
	 * says its number; the match wins over any wrong slot it also overlaps.
	 */
	private boolean matchSlot(Number letter,float dx,float dy) {
		Number[] numbers={number1,number2,number3};
		for(int i=0;i<numbers.length;i++){
			Number dest=numbers[i];
			if(letter.collidesWith(dest) && letter.getName().equals(dest.getName())){
				letter.setPosition(dest.getX()+dx, dest.getY()+dy);
				scene.unregisterTouchArea(letter);
				playNumberAudio(clips[i]);
				return true;
			}
		}
		return false;
	}

	private void showStars(int loopCount) {
		stars.setVisible(true);
		if(starplayer!=null)
			starplayer.release();
		starplayer=MediaPlayer.create(this, R.raw.starmusic);
		starplayer.start();
		// Each star frame shows for 500 ms.
		stars.animate(500, loopCount);
	}

	/** Only one number clip exists at a time. */
	private void playNumberAudio(int clip) {
		if(player!=null)
			player.release();
		player=MediaPlayer.create(this, clip);
		player.start();
	}

	public void releaseAudio(){
		if(starplayer!=null)
			starplayer.release();
		if(player!=null)
			player.release();
	}

	@Override
	protected void onSetContentView() {
		// The banner, top centre, is added after the game view so it draws over it.
		final FrameLayout frameLayout = new FrameLayout(this);
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
		adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine, this);
		frameLayout.addView(this.mRenderSurfaceView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		frameLayout.addView(adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
		this.setContentView(frameLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL));
	}

	/** Called from the engine's timer, so the ad objects are built on the UI thread. */
	public void adViewInterstial(){
		runOnUiThread(new Runnable() {
			public void run(){
				final InterstitialAd interstitial = new InterstitialAd(MatchOne.this);
				interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
				interstitial.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Shown as soon as it has loaded; if it fails, nothing is shown.
						interstitial.show();
					}
				});
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the game for the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseAudio();
			finish();
			startActivity(new Intent(this,Menuscreen.class));
		}
		return super.onKeyDown(keyCode, event);
	}

}
