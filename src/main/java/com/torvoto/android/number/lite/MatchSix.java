/*
 * Runs a two-round drag-and-drop number matching game built on AndEngine, with AdMob banner and
 * interstitial ads. Textures load once in onCreateResources. onCreateScene builds round one, where
 * the numbers four, six and eight are dragged onto three fixed targets, and checkForCollisions
 * scores each drop. The third correct drop shows a star animation and, after a timer, calls
 * createTwoScene to swap in round two with five, seven and ten, scored by checkForTwoCollisions.
 * Its third match shows stars, then an interstitial, then opens MatchSeven. The scene, the
 * counters and the media players are shared fields reused by both rounds.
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

public class MatchSix extends SimpleBaseGameActivity{
	/**
	 * The camera size equals the 1000x580 background atlas, and matchbg.png is drawn at the
	 * origin, so the background fills the camera exactly.
	 */
	private static int CAMERA_WIDTH = 1000;	
	private static int CAMERA_HEIGHT = 580;
	/** The amount of cells horizontally. */
	public static final int CELLS_HORIZONTAL = 16;

	/** The amount of cells vertically. */
	public static final int CELLS_VERTICAL = 12;

	/** The width of one cell in pixels. */
	public static final int CELL_WIDTH = 32;

	/** The height of one cell in pixels. */
	public static final int CELL_HEIGHT = 32;
	Scene scene = null;  
	
	
	/**
	 * The star strip atlas and its tiled region are shared by both rounds; stars1 is the
	 * celebration sprite of round one and stars that of round two.
	 */
	private BitmapTextureAtlas mStarTexture; 
	TiledTextureRegion mStarTextureRegion;
	AnimatedSprite stars,stars1;
	
	
	BitmapTextureAtlas mBitmapTextureAtlas;
	
	/**
	 * Each region spans a whole texture. The M...One/Two/Three regions and the mNumber1/2/3
	 * regions each come from one shared texture.
	 */
	ITextureRegion mEightTextureRegion,mFourTextureRegion,mSixTextureRegion,mBox1TextureRegion,mBox2TextureRegion,mBox3TextureRegion,
	mNumber1TextureRegion,mNumber2TextureRegion,mNumber3TextureRegion,mBackgroundTextureRegion;
	
	ITextureRegion mNumberOneTextureRegion,mNumberTwoTextureRegion,mNumberThreeTextureRegion,mBox4TextureRegion,mBox5TextureRegion,mBox6TextureRegion,
	mFiveTextureRegion,mTenTextureRegion,mSevenTextureRegion;
	
	private InterstitialAd interstitial;
	
	TextureRegion mBgTexture;
	SpriteBackground bg1;
	
	/**
	 * The draggable numbers and their drop targets. The first-round targets are number1 to number3
	 * and the second-round targets are number4 to number6; all are referenced from the collision
	 * checks.
	 */
	Number four,ten,eight,six,seven,five,number1,number2,number3,number4,number5,number6;
	/**
	 * Correct drops in each round; a round ends when its counter reaches exactly 3.
	 */
	int matchOneCount=0;
	int matchTwoCount=0;
	Camera mCamera;
	/**
	 * player holds the current number clip and starplayer the celebration music; each is released
	 * before it is recreated so only one instance of each is alive.
	 */
	MediaPlayer sixplayer,starplayer,player;
	int ival=0;
	

	/**
	 * FillResolutionPolicy stretches the fixed 1000x580 camera over the whole screen, so game
	 * coordinates stay the same on every device whatever its aspect ratio.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	/**
	 * Loads every texture before any scene is built; both scene builders read the regions assigned
	 * here.
	 */
	@Override
	protected void onCreateResources() {
		
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Four columns by one row cut the star strip into four equal frames, which AnimatedSprite
		// steps through.
		mStarTexture = new BitmapTextureAtlas(getTextureManager(),593, 143, TextureOptions.DEFAULT);		
		mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mStarTexture,this,"stars.png", 0, 0, 4,1);		
		mStarTexture.load();
		
		
		
		initalizeaudio();
		
		
		// This atlas holds only the background region, placed at (0,0) and filtered bilinearly.
		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1000,
				580, TextureOptions.BILINEAR);

		mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, this, "matchbg.png", 0,
						0);
		
		

		ITexture starTexture,eightTexture,fourTexture,sixTexture,box1Texture,box2Texture,box3Texture,
		box6Texture,box5Texture,box4Texture,numberTexture,number1Texture,fiveTexture,tenTexture,
		sevenTexture;
		
		// The BitmapTexture constructors read image data through the opener, so a missing asset
		// throws IOException here. The catch then skips every later load and extraction, leaving
		// those regions null.
		try {
		
			
			// The opener defers asset access; AndEngine calls open() when it needs the bitmap, and
			// the path includes the gfx/ prefix because setAssetBasePath applies only to the atlas
			// factory.
			starTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/star1.png");
						}
					});
			
			eightTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/eight.png");
						}
					});
			
			fourTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/four.png");
						}
					});
			
			sixTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/six.png");
						}
					});
			
			box1Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/candy4.png");
						}
					});
			
			box2Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/candy6.png");
						}
					});
			
			box3Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/candy8.png");
						}
					});
			
			box6Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/lolipop10.png");
						}
					});
			
			box5Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/lolipop7.png");
						}
					});
			
			box4Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/lolipop5.png");
						}
					});
			
			numberTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/number1.png");
						}
					});
			
			number1Texture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/number3.png");
						}
					});
			
			sevenTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/seven.png");
						}
					});
			
			fiveTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/five.png");
						}
					});
			
			tenTexture = new BitmapTexture(this.getTextureManager(),
					new IInputStreamOpener() {

						@Override
						public InputStream open() throws IOException {
							return getAssets()
									.open("gfx/ten.png");
						}
					});
			
			// load() queues each texture for upload to the GPU; regions drawn before their texture
			// loads would render nothing.
			starTexture.load();	
			eightTexture.load();
			fourTexture.load();
			sixTexture.load();
			
			box1Texture.load();
			box2Texture.load();
			box3Texture.load();
			
			box5Texture.load();
			box4Texture.load();
			box6Texture.load();
			sevenTexture.load();
			
			fiveTexture.load();
			tenTexture.load();
			
			numberTexture.load();
			number1Texture.load();
			
			mEightTextureRegion = TextureRegionFactory.extractFromTexture(eightTexture);
			mFourTextureRegion = TextureRegionFactory.extractFromTexture(fourTexture);
			mSixTextureRegion = TextureRegionFactory.extractFromTexture(sixTexture);
			
			mBox1TextureRegion = TextureRegionFactory.extractFromTexture(box1Texture);
			mBox2TextureRegion = TextureRegionFactory.extractFromTexture(box2Texture);
			mBox3TextureRegion = TextureRegionFactory.extractFromTexture(box3Texture);
			
			mBox4TextureRegion = TextureRegionFactory.extractFromTexture(box4Texture);
			mBox5TextureRegion = TextureRegionFactory.extractFromTexture(box5Texture);
			mBox6TextureRegion = TextureRegionFactory.extractFromTexture(box6Texture);
			
			// All three first-round target regions share one texture, so the targets look
			// identical and are told apart only by the name passed to Number.
			mNumber1TextureRegion = TextureRegionFactory.extractFromTexture(numberTexture);
			mNumber2TextureRegion = TextureRegionFactory.extractFromTexture(numberTexture);
			mNumber3TextureRegion = TextureRegionFactory.extractFromTexture(numberTexture);
			
			mNumberOneTextureRegion = TextureRegionFactory.extractFromTexture(number1Texture);
			mNumberTwoTextureRegion = TextureRegionFactory.extractFromTexture(number1Texture);
			mNumberThreeTextureRegion = TextureRegionFactory.extractFromTexture(number1Texture);
			
			mSevenTextureRegion = TextureRegionFactory.extractFromTexture(sevenTexture);
			mFiveTextureRegion = TextureRegionFactory.extractFromTexture(fiveTexture);
			mTenTextureRegion = TextureRegionFactory.extractFromTexture(tenTexture);
			mBitmapTextureAtlas.load();
		} catch (IOException e) {
			// The failure is only logged, and the activity goes on to build the scene.
			Debug.e(e);
		}

	}

	/**
	 * Builds round one: background, three targets in a row near the top, three decorative boxes,
	 * and three draggable numbers along the bottom row at y=480.
	 */
	@Override
	protected Scene onCreateScene() {
		scene=new Scene();   
		mEngine.registerUpdateHandler(new FPSLogger());     
		// The background sprite is placed at the origin in camera units, matching the 1000x580
		// camera.
		SpriteBackground bg=new SpriteBackground(new Sprite(0,0,mBgTexture,getVertexBufferObjectManager()));
		scene.setBackground(bg);
		
		// The first constructor argument is the name checkForCollisions compares; this target
		// accepts the number named FOUR.
		number1=new Number(NumberScenes.FOUR,false,170,82,mNumber1TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// Centres the sprite under the finger: a touch at (300,400) on a sprite 100 wide
				// and 60 high moves it to (250,370).
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
				}
				return true;
			}
		};
		
		number2=new Number(NumberScenes.SIX,false,450,82,mNumber2TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
				}
				return true;
			}
		};
		
		number3=new Number(NumberScenes.EIGHT,false,720,82,mNumber3TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
				}
				return true;
			}
		};
		
		// The boxes sit between the targets and the draggable row and take no part in matching.
		Sprite box1=new Sprite(120,220,mBox1TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		Sprite box2=new Sprite(400,220,mBox2TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		Sprite box3=new Sprite(670,220,mBox3TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		// A draggable number follows every touch event but is scored only on down and up. On down
		// it usually overlaps no target, so checkForCollisions snaps it back to its start, where
		// it already is.
		eight=new Number(NumberScenes.EIGHT,false,180,480,mEightTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN ){
					
					checkForCollisions(this);
				}
				return true;
			}
		};
		
		four=new Number(NumberScenes.FOUR,false,480,480,mFourTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					checkForCollisions(this);
				}
				return true;
			}
		};
		
		six=new Number(NumberScenes.SIX,false,750,480,mSixTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP  || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN ){
					checkForCollisions(this);
				}
				return true;
			}
		};
		
		 // The star sprite stays hidden until the third match makes it visible and animates it.
		 stars1 = new AnimatedSprite(10, 10,mStarTextureRegion,
				 getVertexBufferObjectManager());
		stars1.setVisible(false);
		
		//SCENE ATTACHES------------------------------
		
		scene.attachChild(box1);
		scene.attachChild(box2);
		scene.attachChild(box3);	
		
		// Children draw in attach order, so the draggable numbers, attached after the boxes and
		// targets, render above them, and the stars render on top of all.
		scene.attachChild(number1);
		scene.attachChild(number2);
		scene.attachChild(number3);
		
		scene.attachChild(four);
		scene.attachChild(eight);
		scene.attachChild(six);
		scene.attachChild(stars1);
		
		// Only the three draggable numbers receive touches in this scene.
		scene.registerTouchArea(four);
		scene.registerTouchArea(eight);
		scene.registerTouchArea(six);
	
		
		// Binding on ACTION_DOWN keeps routing move and up events to the touched sprite even when
		// a fast drag leaves its bounds, which keeps the drag from dropping the sprite.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		return scene;
	}

	/**
	 * Scores a dropped number against the three targets. collided records any overlap and
	 * matchstone an overlap with the target whose accepted name equals the letter's name. Since
	 * each target accepts a different name, at most one sets dest. With no overlap, or only wrong
	 * overlaps, the number returns home; otherwise it snaps onto dest and stops taking touches.
	 */
	protected void checkForCollisions(Number letter) {
		 Number dest = null;
			boolean collided = false;
			boolean matchstone = false;
			
			// Each target is tested independently, so a number overlapping two targets at once
			// still matches if either accepts it.
			if (letter.collidesWith(number1)) {
				collided = true;

				if (letter.getName().equals(NumberScenes.FOUR)) {
					matchOneCount++;
					dest = number1;																
					playNumberAudio(1);
					matchstone = true;
				} 
				
			}
			
			
			if (letter.collidesWith(number2)) {
				collided = true;
				if (letter.getName().equals(NumberScenes.SIX)) {
					matchOneCount++;
					dest = number2;																
					playNumberAudio(2);
					matchstone = true;		
				} 
				
			}
			
			
			if (letter.collidesWith(number3)) {
				collided = true;

				if (letter.getName().equals(NumberScenes.EIGHT)) {
					dest = number3;			
					matchOneCount++;
					playNumberAudio(3);
					matchstone = true;
				} 
				
			}
			
					// Both a drop in empty space and a drop onto a wrong target send the number
					// back to its start.
					if (collided == false) {
						moveNumbertoOriginalPos(letter);
					} 
				
					else if (collided && matchstone == false) {
						moveNumbertoOriginalPos(letter);
					}
					
					if (collided && matchstone) {
						// Snaps onto the target offset by (50,33): four dropped on number1 at
						// (170,82) ends at (220,115).
						letter.setPosition(dest.getX() + 50,
								dest.getY() + 33);
						// Unregistering stops the matched number from being dragged again, so each
						// number adds to matchOneCount at most once through a registered touch.
						scene.unregisterTouchArea(letter);
						
						// Three matches means all three numbers are placed; the check is exact
						// equality, so it fires on the third match.
						if(matchOneCount==3){
							stars1.setVisible(true);
							// Releasing the old celebration player frees its native resources
							// before a new one is created.
							if(starplayer!=null)
								starplayer.release();
							starplayer=MediaPlayer.create(MatchSix.this, R.raw.starmusic);
							starplayer.start();

							// Each star frame shows for 500 ms.
							stars1.animate(500, 0);							
							
							// Waits three seconds so the stars and music play before round two
							// replaces the scene; the handler unregisters itself so it fires once.
							scene.registerUpdateHandler(new TimerHandler(3,new ITimerCallback() {
				                
								public void onTimePassed(final TimerHandler pTimerHandler) {
				                	createTwoScene();				                
				                	scene.unregisterUpdateHandler(pTimerHandler);
				                	
				                }
				        }));
							
						}	
					}	
				
		
	}

	

	/**
	 * Returns a number to the coordinates it was created at, chosen by name; a name other than
	 * EIGHT, FOUR or SIX leaves the position unchanged.
	 */
	private void moveNumbertoOriginalPos(Number letter ) {
		
		if (letter.getName().equals(NumberScenes.EIGHT)){
			letter.setPosition(180, 480);			
		}
		if (letter.getName().equals(NumberScenes.FOUR)){
			letter.setPosition(480,480);			
		}
		if (letter.getName().equals(NumberScenes.SIX)){
			letter.setPosition(750,480);			
		}
	}
	
	/**
	 * Builds round two in the same layout as round one with new textures and names, then makes it
	 * the engine's active scene. It runs from the round-one timer on the engine's update thread.
	 */
	protected void createTwoScene() {
		
		// Replacing the scene field makes every later scene call, including the touch
		// unregistering in checkForTwoCollisions, act on the new scene.
		scene=new Scene();
		mEngine.registerUpdateHandler(new FPSLogger());        
		SpriteBackground bg=new SpriteBackground(new Sprite(0,0,mBgTexture,getVertexBufferObjectManager()));
		scene.setBackground(bg);
		
		// Target names here are FIVE, SEVEN and TEN, matched against seven, five and ten below.
		number4=new Number(NumberScenes.FIVE,false,170,75,mNumberOneTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
				}
				return true;
			}
		};
		
		number5=new Number(NumberScenes.SEVEN,false,450,75,mNumberTwoTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
				}
				return true;
			}
		};
		
		number6=new Number(NumberScenes.TEN,false,720,75,mNumberThreeTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					
				}
				return true;
			}
		};
		
		Sprite box1=new Sprite(120,220,mBox4TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		Sprite box2=new Sprite(400,220,mBox5TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		Sprite box3=new Sprite(670,220,mBox6TextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		// Round-two draggables are scored by checkForTwoCollisions and sent home by
		// moveNumbertoOriginalPosTwo.
		seven=new Number(NumberScenes.SEVEN,false,180,480,mSevenTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN ){		
					checkForTwoCollisions(this);
				}
				return true;
			}
		};
		
		five=new Number(NumberScenes.FIVE,false,480,480,mFiveTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					checkForTwoCollisions(this);
				}
				return true;

			}
		};
		
		ten=new Number(NumberScenes.TEN,false,750,480,mTenTextureRegion,getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP  || pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					checkForTwoCollisions(this);
				}
				return true;
			}
		};
		
		 // Attached before the numbers, so in this round the stars draw beneath them.
		 stars = new AnimatedSprite(10, 10,mStarTextureRegion,
				 getVertexBufferObjectManager());
		stars.setVisible(false);
		
		scene.attachChild(box1);
		scene.attachChild(box2);
		scene.attachChild(box3);
		scene.attachChild(stars);
		
		scene.attachChild(number4);
		scene.attachChild(number5);
		scene.attachChild(number6);
		
		scene.attachChild(seven);
		scene.attachChild(five);
		scene.attachChild(ten);		
		
		scene.registerTouchArea(seven);
		scene.registerTouchArea(five);
		scene.registerTouchArea(ten);		
		
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Unlike round one, which returns its scene from onCreateScene, this scene must be set on
		// the engine explicitly to take effect.
		mEngine.setScene(scene);
		
	}
	
	/**
	 * Same scoring as checkForCollisions but for round two, counting into matchTwoCount, playing
	 * clips 4 to 6 and snapping with a vertical offset of 35.
	 */
	protected void checkForTwoCollisions(Number letter) {
		Number dest = null;
		boolean collided = false;
		boolean matchstone = false;
		
		if (letter.collidesWith(number4)) {
			collided = true;

			if (letter.getName().equals(NumberScenes.FIVE)) {
				matchTwoCount++;
				dest = number4;																
				playNumberAudio(4);
				matchstone = true;
			} 
			
		}
		
		
		if (letter.collidesWith(number5)) {
			collided = true;
			if (letter.getName().equals(NumberScenes.SEVEN)) {
				matchTwoCount++;
				dest = number5;																
				playNumberAudio(5);
				matchstone = true;
			} 
			
		}
		
		
		if (letter.collidesWith(number6)) {
			collided = true;

			if (letter.getName().equals(NumberScenes.TEN)) {
				dest = number6;			
				matchTwoCount++;
				playNumberAudio(6);
				matchstone = true;
			} 
			
		}
				
				if (collided == false) {
					
					moveNumbertoOriginalPosTwo(letter);
				} 
			
				else if (collided && matchstone == false) {
					moveNumbertoOriginalPosTwo(letter);
				}
				
				if (collided && matchstone) {
					// Five dropped on number4 at (170,75) ends at (220,110).
					letter.setPosition(dest.getX() + 50,
							dest.getY() + 35);
					scene.unregisterTouchArea(letter);
					
					// The third match ends the game section: stars and music, then a five-second
					// wait before leaving.
					if (matchTwoCount == 3) {
						
						stars.setVisible(true);
						if(starplayer!=null)
							starplayer.release();
						starplayer=MediaPlayer.create(MatchSix.this, R.raw.starmusic);
						starplayer.start();
						stars.animate(500,1);
						
						// After five seconds the callback requests an interstitial, releases
						// audio, finishes this activity and opens MatchSeven with a fade
						// transition.
						scene.registerUpdateHandler(new TimerHandler(5,new ITimerCallback() {
			                
							public void onTimePassed(final TimerHandler pTimerHandler) {
							
								// The interstitial is requested on the UI thread, because this
								// callback runs on the engine's update thread.
								adViewInterstial();
								Intent in = new Intent(MatchSix.this,MatchSeven.class);
								releaseAudio();
								finish();												 					
								startActivityForResult(in, 0);
			                	overridePendingTransition(R.anim.fadein, R.anim.fadeout);			                	
			                	scene.unregisterUpdateHandler(pTimerHandler);
			                	
			                }
			        }));
						
					}	
				}	
			
	}
	
	/**
	 * Replaces the default content view with a FrameLayout that stacks the full-screen render
	 * surface and a banner ad centred at the top; the ad is added second, so it draws over the
	 * game.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {

		
		final FrameLayout frameLayout = new FrameLayout(MatchSix.this);
		
        // The outer layout fills the window, while the banner wraps its content and sits at top
        // centre.
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL);
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        
        
        AdView adView = new AdView(MatchSix.this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");				
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		
		// The request is marked as child-directed and treats the emulator as a test device.
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		
		// setLayerType exists from API 11, hence the version check; software rendering is applied
		// to the banner only.
		if(Build.VERSION.SDK_INT>10){
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		 
        // The render surface must be created here because this override replaces the default
        // setup; setRenderer connects it to the engine.
        this.mRenderSurfaceView = new RenderSurfaceView(MatchSix.this);
        this.mRenderSurfaceView.setRenderer(mEngine, this);
        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceViewLayoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView, adViewLayoutParams);
        
        this.setContentView(frameLayout, frameLayoutLayoutParams);
		
	}

	/**
	 * Round-two counterpart of moveNumbertoOriginalPos, with the same start positions for seven,
	 * five and ten.
	 */
	private void moveNumbertoOriginalPosTwo(Number letter) {
		if (letter.getName().equals(NumberScenes.SEVEN)){
			letter.setPosition(180, 480);			
		}
		if (letter.getName().equals(NumberScenes.FIVE)){
			letter.setPosition(480,480);			
		}
		if (letter.getName().equals(NumberScenes.TEN)){
			letter.setPosition(750,480);			
		}
		
	}
	
	private void initalizeaudio() {
		
		
		
	}
	
	/**
	 * Plays the clip picked by number. Only values 1 to 7 select a clip, and player.start() needs
	 * one to have been created; the callers in this class pass 1 to 6.
	 */
	private void playNumberAudio(int number) {
		// Releasing the previous clip first means a rapid second match cuts off the first clip
		// instead of overlapping it.
		if (player != null) {
			player.release();
			player = null;
		}
		
		// Numbers 1 to 3 map to the round-one clips, 4 to 6 to the round-two clips, and 7 to the
		// celebration music.
		if (number == 1){
			player = MediaPlayer.create(MatchSix.this,
					R.raw.four);			
		}							
		if (number == 2){
			player = MediaPlayer.create(MatchSix.this,
					R.raw.six);		
		}	
		if (number == 3){
			player = MediaPlayer.create(MatchSix.this,
					R.raw.eight);		
		}
			if (number == 4){
				player = MediaPlayer.create(MatchSix.this,
						R.raw.five);			
			}							
			if (number == 5){
				player = MediaPlayer.create(MatchSix.this,
						R.raw.seven);		
			}	
			if (number == 6){
				player = MediaPlayer.create(MatchSix.this,
						R.raw.ten);		
			}	
			if (number == 7){
				player = MediaPlayer.create(MatchSix.this,
						R.raw.starmusic);		
			}
			
			player.start();
	}
	
	/**
	 * Frees both players; it is called when leaving for the next activity and from onDestroy.
	 */
	public void releaseAudio(){
		if(starplayer!=null)
			starplayer.release();
		if(player!=null)		
			player.release();
	}
	
	/**
	 * Same as releaseAudio, but also finishes the activity; used by the key handler.
	 */
	public void releaseAudio1(){
		if(starplayer!=null)
			starplayer.release();
		if(player!=null)		
			player.release();
		finish();
	}

	public void onPause() {
    	super.onPause();
    }
    
    public void onStop() {
    	super.onStop();
    }

    /**
     * Releases the media players once the engine and activity are torn down.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	releaseAudio();
    }
    
    /**
     * Creates a fresh interstitial each call and shows it as soon as it loads. ival is set to 1
     * before the request.
     */
    public void adViewInterstial(){    
		ival=1;			 
		// Ad views must be created and used on the Android main thread, so the work is posted
		// there.
		runOnUiThread(new Runnable() {
             public void run(){
            	 
            	 interstitial = new InterstitialAd(MatchSix.this);
            	 interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            	               
           		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
           		interstitial.loadAd(adRequest);
           		// show() is called from onAdLoaded, so the ad appears only once it has loaded;
           		// isLoaded() is checked again before showing.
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
     * Back goes to Menuscreen after releasing audio and finishing this activity. The event is
     * still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// releaseAudio1 already calls finish(), so the following finish() repeats a request
    	// already made.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		Intent in = new Intent(MatchSix.this,Menuscreen.class);
        	releaseAudio1();
        	finish();
            startActivity(in);				
		}	
    	if (keyCode == KeyEvent.KEYCODE_HOME) {
    		releaseAudio1();
    	}
     	    	
		return super.onKeyDown(keyCode, event);
    	
    }	

}
