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
 * many sweets, then FOUR, FIVE and SIX, and goes on to MatchSix. MatchEight plays the same game
 * with its own numbers.
 */
public class MatchOne extends SimpleBaseGameActivity{
	private static final int CAMERA_WIDTH = 1000;
	private static final int CAMERA_HEIGHT = 580;
	// Slots stand at these x, each above its box; the pieces start at these x, at y 480.
	private static final float[] SLOT_X={170,450,720};
	private static final float[] HOME_X={180,480,750};
	Scene scene;

	TiledTextureRegion mStarTextureRegion;
	AnimatedSprite stars;
	TextureRegion mBgTexture;

	// For each of the two rounds: the slot names left to right, the boxes below them and the clips
	// they say; the pieces left to right, shuffled against the slots, and their images; the slot
	// image, and where a matched piece snaps inside its slot.
	String[][] slotNames={{NumberScenes.ONE,NumberScenes.TWO,NumberScenes.THREE},{NumberScenes.FOUR,NumberScenes.FIVE,NumberScenes.SIX}};
	String[][] boxFiles={{"donut1.png","cupcake2.png","donut3.png"},{"candy4.png","lolipop5.png","candy6.png"}};
	/**
	 * Clip i is said when slot i is matched, so each row follows slotNames, not the shuffled
	 * pieceNames.
	 */
	int[][] clips={{R.raw.oneaudio,R.raw.two,R.raw.three},{R.raw.four,R.raw.five,R.raw.six}};
	/**
	 * Each piece name must appear in the slot row of its round, or that piece can never match and
	 * the round never ends.
	 */
	String[][] pieceNames={{NumberScenes.TWO,NumberScenes.ONE,NumberScenes.THREE},{NumberScenes.SIX,NumberScenes.FOUR,NumberScenes.FIVE}};
	String[][] pieceFiles={{"two.png","one.png","three.png"},{"six.png","four.png","five.png"}};
	String[] slotFiles={"number1.png","number3.png"};
	/**
	 * Offset from the slot's top-left: in round one the first slot sits at (170, 82), so its piece
	 * snaps to (220, 115).
	 */
	float[][] snaps={{50,33},{50,35}};

	/**
	 * Fixed at two rounds of three; every table above must have that shape.
	 */
	ITextureRegion[][] mBoxTextureRegions=new ITextureRegion[2][3];
	ITextureRegion[][] mPieceTextureRegions=new ITextureRegion[2][3];
	ITextureRegion[] mSlotTextureRegions=new ITextureRegion[2];

	// The round on screen (0 or 1), its slots left to right and its matches so far.
	int round;
	Number[] numbers;
	int matchCount;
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

		// The background atlas is the camera's 1000 by 580, so matchbg.png fills it at (0, 0).
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "matchbg.png", 0, 0);
		mBitmapTextureAtlas.load();

		try {
			for(int r=0;r<2;r++){
				mSlotTextureRegions[r] = loadRegion(slotFiles[r]);
				for(int i=0;i<3;i++){
					mBoxTextureRegions[r][i] = loadRegion(boxFiles[r][i]);
					mPieceTextureRegions[r][i] = loadRegion(pieceFiles[r][i]);
				}
			}
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	/** Loads one gfx/ image as a texture of its own. */
	private ITextureRegion loadRegion(final String file) throws IOException {
		// Each image has a texture of its own, so images of any size need no packing into an
		// atlas.
		ITexture texture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() {
			@Override
			public InputStream open() throws IOException {
				// The gfx/ prefix is added here, since setAssetBasePath applies only to the atlas
				// factory, not to getAssets().
				return getAssets().open("gfx/" + file);
			}
		});
		// load() comes before extractFromTexture, as the region takes its size from the loaded
		// bitmap.
		texture.load();
		return TextureRegionFactory.extractFromTexture(texture);
	}

	@Override
	protected Scene onCreateScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		createScene(0);
		return scene;
	}

	/**
	 * A new scene for round r: the background, the hidden stars, the boxes with their slots above
	 * them, and the pieces.
	 */
	protected void createScene(int r) {
		// round is read later by matchSlot and by the end-of-round timer, so it is set before
		// anything is built.
		round=r;
		matchCount=0;
		scene=new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0,0,mBgTexture,getVertexBufferObjectManager())));
		stars=new AnimatedSprite(10,10,mStarTextureRegion,getVertexBufferObjectManager());
		stars.setVisible(false);
		scene.attachChild(stars);
		numbers=new Number[3];
		for(int i=0;i<3;i++){
			// Each box is drawn 50 left of its slot's x, below the slot at y 220.
			scene.attachChild(new Sprite(SLOT_X[i]-50,220,mBoxTextureRegions[r][i],getVertexBufferObjectManager()));
			// Slots stand at y 82 in round one and y 75 in round two.
			numbers[i]=new Number(slotNames[r][i],false,SLOT_X[i],r==0 ? 82 : 75,mSlotTextureRegions[r],getVertexBufferObjectManager());
			scene.attachChild(numbers[i]);
		}
		// Pieces are attached after the slots and boxes, so a dragged piece draws over them.
		for(int i=0;i<3;i++)
			addPiece(pieceNames[r][i],HOME_X[i],mPieceTextureRegions[r][i]);
		// A dragged piece keeps the touch even when a fast finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Attaches a piece at (homeX, 480) that follows the finger. It is checked on press and on release;
	 * a miss or a wrong slot sends it home.
	 */
	private void addPiece(String name,final float homeX,ITextureRegion region) {
		Number piece=new Number(name,false,homeX,480,region,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				// Moves only drag; the press and the release are checked, so a press that misses
				// sends the piece home before the drag goes on.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(!checkForCollisions(this))
						setPosition(homeX,480);
				}
				return true;
			}
		};
		scene.attachChild(piece);
		scene.registerTouchArea(piece);
	}

	/**
	 * The third match of a round shows the stars; round two follows 3 s later, and the next level
	 * 5 s after round two.
	 */
	protected boolean checkForCollisions(Number letter) {
		if(!matchSlot(letter))
			return false;
		// A matched piece is no longer touchable, so it is counted once; three slots make three
		// matches.
		if(++matchCount==3){
			// The stars loop 0 times after round one and once after round two, as in MatchSix.
			showStars(round);
			scene.registerUpdateHandler(new TimerHandler(round==0 ? 3 : 5,new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// Unregistered at once so the callback runs only one time.
					scene.unregisterUpdateHandler(pTimerHandler);
					if(round==0){
						// createScene replaces the scene field; setScene then puts the new one on
						// screen.
						createScene(1);
						mEngine.setScene(scene);
					}else
						nextLevel();
				}
			}));
		}
		return true;
	}

	/** After round two: the interstitial, then MatchSix. */
	protected void nextLevel() {
		adViewInterstial();
		releaseAudio();
		finish();
		startActivityForResult(new Intent(MatchOne.this,MatchSix.class), 0);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/**
	 * If the piece overlaps the slot of its own name, it snaps inside it, is locked and says its
	 * number; the match wins over any wrong slot it also overlaps.
	 */
	private boolean matchSlot(Number letter) {
		// The first overlapping slot with the piece's name wins.
		for(int i=0;i<numbers.length;i++){
			Number dest=numbers[i];
			if(letter.collidesWith(dest) && letter.getName().equals(dest.getName())){
				letter.setPosition(dest.getX()+snaps[round][0], dest.getY()+snaps[round][1]);
				scene.unregisterTouchArea(letter);
				// The clip follows the slot index i, not the piece.
				playNumberAudio(clips[round][i]);
				return true;
			}
		}
		return false;
	}

	private void showStars(int loopCount) {
		stars.setVisible(true);
		// The player of an earlier round is released before a new one is made.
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
		// Requests are tagged as child-directed, and the emulator gets test ads.
		adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
		adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Overriding this replaces the base activity's view setup, so the game surface and its
		// renderer are built here.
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
						// Shown only once it has loaded; if the load fails, nothing is shown.
						if (interstitial.isLoaded())
							interstitial.show();
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseAudio();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the game for the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			releaseAudio();
			finish();
			startActivity(new Intent(this,Menuscreen.class));
		}
		// The key still goes on to the base class after the menu is started.
		return super.onKeyDown(keyCode, event);
	}

}
