/*
 * Runs a number-ordering game screen in AndEngine: ten draggable numbered sprites start along
 * y=103 and must be dropped, in order from 1 to 10, onto matching numbered stones along y=500.
 * onCreateEngineOptions, onCreateResources and onCreateScene run in that order, so every texture
 * region exists before the scene builds sprites from it. Each drag reports to
 * checkForCollisionsWithWaterStones. That method either snaps the number onto its stone, records
 * it in numbers and hops the frog or ladybug there through moveFrogModifier, or sends the number
 * home through moveStonetoOriginalPos. The fields numbers, count, ladybug and player carry
 * progress between touches, and the tenth placement starts a timed switch to NumberStonesTwo.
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

public class NumberStonesOne extends SimpleBaseGameActivity  {

	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_HEIGHT = 32;
	public static final int CELL_WIDTH = 32;
	
	/**
	 * The camera dimensions also feed the resolution policy, so the screen keeps a 1000:580 aspect
	 * and every sprite coordinate below is in this 1000 by 580 world.
	 */
	private static int CAMERA_WIDTH =1000;
	private static int CAMERA_HEIGHT=580;
	Sprite   forward;
	/**
	 * Holds the current short effect sound. Each success releases the previous player before
	 * creating a new one, and releaseAudio and onDestroy release it and set it to null.
	 */
	MediaPlayer player;
	
	Scene scene;
	/**
	 * Looping background track created in onCreateResources. It stays null if an IOException is
	 * thrown before its creation, which is why onPause tests it for null.
	 */
	Music mBgSound;
	/** Set while onPause holds the music paused, for onResume to play it on. */
	boolean bgPaused;
	/**
	 * ladybug is created on the first successful placement and carries every later hop, so it is
	 * null until then.
	 */
	AnimatedSprite ladybug,bugs;
	
	/**
	 * Placed numbers in order: index i holds i+1. Its size is therefore how many numbers already
	 * sit on their stones, and the ordering check compares that size with num-1.
	 */
	ArrayList numbers=new ArrayList();
	/**
	 * Number of successful placements. moveFrogModifier and the success path read it before it is
	 * incremented, so the tenth placement sees 9.
	 */
	int count=0;
	
	//Number stones
	private BitmapTextureAtlas mFrogTexture;
	private ITextureRegion mFrogTextureRegion,mFrog2TextureRegion, mFrogWaitRegion;
	private BitmapTextureAtlas mLadybugTexture;
	ITextureRegion mForwardTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mBgTexture;
	private ITextureRegion mOneTextureRegion,mTwoTextureRegion,mThreeTextureRegion,mFourTextureRegion,mFiveTextureRegion,mSixTextureRegion,mSevenTextureRegion,mEightTextureRegion,mNineTextureRegion,mTenTextureRegion,
	                       mOneStoneTextureRegion,mTwoStoneTextureRegion,mThreeStoneTextureRegion,mFourStoneTextureRegion,mFiveStoneTextureRegion,mSixStoneTextureRegion,mSevenStoneTextureRegion,mEightStoneTextureRegion,mNineStoneTextureRegion,
	                       mTenStoneTextureRegion;
	private TiledTextureRegion mLadybugTextureRegion;
	
	private ITextureRegion mBackgroundTextureRegion;
			private BitmapTextureAtlas mBackgroundTexture;
			private ITextureRegion mFrogJumpRegion;
		private	BitmapTextureAtlas mWavesTexture;
		private	TiledTextureRegion mWavesTextureRegion;
			        
			        // Stone Classes
			        private Stone pond;
			        /**
			         * Sprite for the first hop only. It is hidden once the ladybug takes over.
			         */
			        private Sprite frog;
			        private Sprite one,two,three,four,five,six,seven,eight,nine,ten;
			        /**
			         * The ten targets, compared by reference in checkForCollisionsWithWaterStones.
			         * They are assigned in onCreateScene, so they are null before it runs.
			         */
			        private Stone waterStoneOne,waterStoneTwo,waterStoneThree,waterStoneFour,waterStoneFive,waterStoneSix,waterStoneSeven,waterStoneEight,waterStoneNine,waterStoneTen;
			        int ival=0;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fixes landscape orientation and lets the ratio policy letterbox the surface to the
		// camera's aspect. setNeedsMusic is required for the music manager that onCreateResources
		// asks for, which AndEngine does not provide otherwise.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	
	
	

	@Override
	protected void onCreateResources() {
		// This base path is prefixed to the asset names in the atlas factory calls below, so
		// bug1.png, waves.png and game.png are read from gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// The atlas is sized to hold bug1.png, which is cut into three frames side by side (3
		// columns, 1 row) for the ladybug animation.
		this.mLadybugTexture=new BitmapTextureAtlas(this.getTextureManager(),191,60, TextureOptions.DEFAULT);
		this.mLadybugTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mLadybugTexture, this, "bug1.png", 0, 0,3,1);
		this.mLadybugTexture.load();
		
// waves.png is cut into five frames stacked vertically (1 column, 5 rows), which waves.animate in
// onCreateScene cycles through.
this.mWavesTexture = new BitmapTextureAtlas(this.getTextureManager(),402,411, TextureOptions.DEFAULT);
	this.mWavesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mWavesTexture, this, "waves.png", 0, 0, 1, 5);
		this.mWavesTexture.load();
		
		// Same size as the camera, so game.png fills the whole background from 0,0. Bilinear
		// filtering smooths it when the surface is scaled. This atlas is only loaded at the end of
		// the try block.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1000, 580, TextureOptions.BILINEAR);
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "game.png", 0, 0);
	
		// Everything from here up to the background atlas load sits in one try. An IOException
		// from the music or any image is only logged, and the remaining textures, regions and the
		// atlas load are skipped, leaving their fields null for onCreateScene.
		try{
			MusicFactory.setAssetBasePath("mfx/");
	        // Depends on the music option set in onCreateEngineOptions. Looping keeps the track
	        // going until releaseAudio stops it.
	        mBgSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "wavessound.ogg");
	        mBgSound.setLooping(true);
				// BitmapTexture reads the image size through the opener when it is built, which is
				// why these constructors can throw IOException. Each texture holds one whole image
				// file.
				final ITexture forwardTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/forward.png");
					}});
				 forwardTexture.load();
				 
			     final ITexture oneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/onecoco.png");
						}});
			     
			     final ITexture frogsTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/gamebug.png");
						}});
			     
			     // All ten target-stone textures open the same coconut.png, but each is a separate
			     // texture, so each target gets its own region object.
			     final ITexture oneStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture twoTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/twococo.png");
						}});
			     final ITexture twoStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture threeTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/threecoco.png");
						}});
			     final ITexture threeStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture fourTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fourcoco.png");
						}});
			     final ITexture fourStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture fiveTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/fivecoco.png");
						}});
			     final ITexture fiveStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture sixTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/sixcoco.png");
						}});
			     final ITexture sixStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture sevenTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/sevencoco.png");
						}});
			     final ITexture sevenStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture eightTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/eightcoco.png");
						}});
			     final ITexture eightStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture nineTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/ninecoco.png");
						}});
			     final ITexture nineStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     final ITexture tenTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/tencoco.png");
						}});
			     final ITexture tenStoneTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/coconut.png");
						}});
			     
			     // load queues each texture for upload to the GPU. The regions below can be
			     // extracted straight away because they only need the texture's size.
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
			    
			     // Each region spans its whole texture, so a sprite built from it takes the
			     // image's own width and height.
			     mOneTextureRegion=TextureRegionFactory.extractFromTexture(oneTexture);
			     mTwoTextureRegion=TextureRegionFactory.extractFromTexture(twoTexture);
			     mThreeTextureRegion=TextureRegionFactory.extractFromTexture(threeTexture);
			     mFourTextureRegion=TextureRegionFactory.extractFromTexture(fourTexture);
			     mFiveTextureRegion=TextureRegionFactory.extractFromTexture(fiveTexture);
			     mSixTextureRegion=TextureRegionFactory.extractFromTexture(sixTexture);
			     mSevenTextureRegion=TextureRegionFactory.extractFromTexture(sevenTexture);
			     mEightTextureRegion=TextureRegionFactory.extractFromTexture(eightTexture);
			     mNineTextureRegion=TextureRegionFactory.extractFromTexture(nineTexture);
			     mTenTextureRegion=TextureRegionFactory.extractFromTexture(tenTexture);
			    
			     mOneStoneTextureRegion=TextureRegionFactory.extractFromTexture(oneStoneTexture);
			     mTwoStoneTextureRegion=TextureRegionFactory.extractFromTexture(twoStoneTexture);
			     mThreeStoneTextureRegion=TextureRegionFactory.extractFromTexture(threeStoneTexture);
			     mFourStoneTextureRegion=TextureRegionFactory.extractFromTexture(fourStoneTexture);
			     mFiveStoneTextureRegion=TextureRegionFactory.extractFromTexture(fiveStoneTexture);
			     mSixStoneTextureRegion=TextureRegionFactory.extractFromTexture(sixStoneTexture);
			     mSevenStoneTextureRegion=TextureRegionFactory.extractFromTexture(sevenStoneTexture);
			     mEightStoneTextureRegion=TextureRegionFactory.extractFromTexture(eightStoneTexture);
			     mNineStoneTextureRegion=TextureRegionFactory.extractFromTexture(nineStoneTexture);
			     mTenStoneTextureRegion=TextureRegionFactory.extractFromTexture(tenStoneTexture);
			     mFrog2TextureRegion=TextureRegionFactory.extractFromTexture(frogsTexture);
			     mForwardTextureRegion=TextureRegionFactory.extractFromTexture(forwardTexture);
			     this.mBitmapTextureAtlas.load();
			   
			}catch(IOException e){
			    Debug.e(e);
			}                           
	}
	
	@Override
	protected Scene onCreateScene() {
		// Logs frames per second to the debug log while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene();
		 
		// The background sprite sits at 0,0 with the full 1000 by 580 region, so it covers the
		// camera exactly.
		SpriteBackground bg = new SpriteBackground(new Sprite(0,0, this.mBgTexture, getVertexBufferObjectManager()));

		scene.setBackground(bg);
		// Placed near the top right and hidden right after being attached. On any touch action its
		// handler starts NumberStonesTwo, calls releaseAudio (which also finishes this activity)
		// and applies the fade transition, returning true to consume the event.
		forward =new Sprite(860, 8, mForwardTextureRegion, getVertexBufferObjectManager()){
			@Override
	 		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			        	Intent a = new Intent(NumberStonesOne.this, NumberStonesTwo.class);
			        	startActivityForResult(a, 0);
						releaseAudio();
						finish();
						overridePendingTransition(R.anim.fadein, R.anim.fadeout); 
			          
	 			return true;
	 			};}; 
	 			
	 				// The ten targets sit in one row at y=500, x from 60 to 830, numbered 1 to 10
	 				// from left to right by the first argument. checkForCollisionsWithWaterStones
	 				// matches a dropped number against these fields.
	 				waterStoneOne=new Stone(1,60, 500, mOneStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneTwo=new Stone(2,140, 500, mTwoStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneThree=new Stone(3,220, 500, mThreeStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneFour=new Stone(4,300, 500, mFourStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneFive=new Stone(5,380, 500, mFiveStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneSix=new Stone(6,460, 500, mSixStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneSeven=new Stone(7,550, 500, mSevenStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneEight=new Stone(8,640, 500, mEightStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneNine=new Stone(9,740, 500, mNineStoneTextureRegion, getVertexBufferObjectManager());
	 			    waterStoneTen=new Stone(10,830, 500, mTenStoneTextureRegion, getVertexBufferObjectManager());
	 			    
	 			    // Five-frame wave animation, started at the end of onCreateScene with 1000 ms
	 			    // per frame.
	 			    final AnimatedSprite waves = new AnimatedSprite(300, 400, this.mWavesTextureRegion, getVertexBufferObjectManager());
	 			    
	 			   // Start of the first hop. moveFrogModifier reads the frog's x and y while count
	 			   // is 0, so changing this position changes the first jump path.
	 			   frog=new Sprite(30, 360, mFrog2TextureRegion, getVertexBufferObjectManager()){
	 			       @Override
	 			       public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	 			    	   
	 						setPosition(
				 						pSceneTouchEvent.getX() -getWidth()/ 2, 
				 						pSceneTouchEvent.getY() - getHeight()/ 2);
	 						
	 			    		   if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
	 			    		   }
	 						return true;
	 		                };
	 		                
	 		                
	 		          }; 
	 		         
	 		                // Attach order sets draw order: waves first, then the targets, frog,
	 		                // forward and finally the ten numbers. A dragged number therefore
	 		                // stays above the stone it is dropped on.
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
	 			 // Starts the looping track, which onPause and onResume pause and resume and
	 			 // releaseAudio stops. Requires onCreateResources to have created mBgSound.
	 			 mBgSound.play();
	  
	  // One Stone
	  final Stone one=new Stone(1,  140, 103, mOneTextureRegion, getVertexBufferObjectManager())
	 		     {   
	 		    
	 		    	   // Each number starts at y=103 at a fixed x that moveStonetoOriginalPos
	 		    	   // repeats. On every event the handler centres the sprite under the finger.
	 		    	   // Example: a finger at (400, 250) puts a 60 by 60 sprite at (370, 220).
	 		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             // Checking on ACTION_DOWN as well as ACTION_UP means a plain tap
	                             // also runs the check. A tap away from every target just resets
	                             // the sprite to its start, and move events only reposition it.
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      };

	// Numbers start in swapped pairs: 2 at x=60 and 1 at x=140, 4 at x=220 and 3 at x=300, and so
	// on. Each number therefore starts above a different number's target.
	final Stone two=new Stone(2,  60, 103, mTwoTextureRegion, getVertexBufferObjectManager())
		     {

		    	   // Same drag-and-check handler as number one. All ten must be kept in step when
		    	   // the drop rule changes.
		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      };

	final Stone three=new Stone(3, 300, 103, mThreeTextureRegion, getVertexBufferObjectManager())
		     {   
		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final Stone four=new Stone(4, 220, 103, mFourTextureRegion, getVertexBufferObjectManager())
		     { 
		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final Stone five=new Stone(5, 460, 103, mFiveTextureRegion, getVertexBufferObjectManager())
		     {
		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final Stone six=new  Stone(6, 380, 103, mSixTextureRegion, getVertexBufferObjectManager())
		     {

		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP|| pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN ) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final  Stone seven=new  Stone(7, 640, 103, mSevenTextureRegion, getVertexBufferObjectManager())
		     {

		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final  Stone eight=new Stone(8, 550, 103, mEightTextureRegion, getVertexBufferObjectManager())
		     {

		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final  Stone nine=new   Stone(9, 830, 103, mNineTextureRegion, getVertexBufferObjectManager())
		     {

		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
	                            	 checkForCollisionsWithWaterStones(this);
								}
	                          
	                     return true;
	                     }
	      }; 

	final Stone ten=new  Stone(10, 740, 103, mTenTextureRegion, getVertexBufferObjectManager())
		     {

		    	   @Override
	                     public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	                             setPosition(
	                                             pSceneTouchEvent.getX() -getWidth()/ 2, 
	                                             pSceneTouchEvent.getY() - getHeight()/ 2);
	                             if (pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP || pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN) {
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
	  	
	 			  // Only registered areas receive touch events. After a successful drop the number
	 			  // is unregistered, so a placed number can no longer be dragged or counted twice.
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
	 			

	 			// Binds every later move and up event of a gesture to the area that received
	 			// ACTION_DOWN. A fast drag that outruns the sprite therefore keeps moving it
	 			// instead of losing it.
	 			scene.setTouchAreaBindingOnActionDownEnabled(true);
	 			 
	// Advances the wave frames every 1000 ms and loops.
	waves.animate(1000);
	 			 
	 
		return scene;
	}
	
  
/**
 * Decides what a drop does. It tests all ten targets: collided records any overlap, while stone
 * and matchstone are set only for the target whose number equals the dragged one. A drop is
 * accepted only on a matching target and only when it is the next number in order. Every other
 * case calls moveStonetoOriginalPos.
 */
private   void checkForCollisionsWithWaterStones(Stone  number) {
        Stone stone = null;
        boolean collided=false,matchstone=false;
      
        //number collisions
        if (number.collidesWith(waterStoneOne)) {
            collided=true;
            if(number.getNum()==1){
            	stone= waterStoneOne;
            	matchstone=true;
            }
        }
        if (number.collidesWith(waterStoneTwo)) {
        	 collided=true;
        	if(number.getNum()==2){
        		 stone= waterStoneTwo;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneThree)) {
        	 collided=true;
        	if(number.getNum()==3){
        		 stone= waterStoneThree;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneFour)) {
        	 collided=true;
        	if(number.getNum()==4){
        		 stone= waterStoneFour;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneFive)) {
        	 collided=true;
        	if(number.getNum()==5){
        		 stone= waterStoneFive;
        		 matchstone=true;
        	}
           }
            
        if (number.collidesWith(waterStoneSix)) {
        	 collided=true;
        	if(number.getNum()==6){
        		 stone= waterStoneSix;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneSeven)) {
        	 collided=true;
        	if(number.getNum()==7){
        		 stone= waterStoneSeven;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneEight)) {
        	 collided=true;
        	if(number.getNum()==8){
        		 stone= waterStoneEight;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneNine)) {
        	 collided=true;
        	if(number.getNum()==9){
        		 stone= waterStoneNine;
        		 matchstone=true;
        	}
           }
        if (number.collidesWith(waterStoneTen)) {
        	 collided=true;
        	if(number.getNum()==10){
        		 stone= waterStoneTen;
        		 matchstone=true;
        	}
           }
          
        // Both non-matching cases, overlapping a wrong target or no target at all, send the number
        // home. matchstone implies collided, so reaching the inner else means the matching target
        // was hit.
        if (collided && !matchstone) {
        	moveStonetoOriginalPos(number);
        }else{
        	if(!collided && !matchstone){
        		moveStonetoOriginalPos(number);
        	}else{
        		// When bugs is set, this branch runs the same ordering and placement steps as the
        		// else branch further down.
        		if(bugs!=null){
        			if (collided && !matchstone) {
        				moveStonetoOriginalPos(number);
        			}else{
        				int num=number.getNum();
        				boolean movefrog=true;
	        	        if(number!=null && stone!=null){
	        	        	if(numbers.size()==0){
	        	        		if(num==1){
	        	        			numbers.add(num-1,num);
		        	        		movefrog=true;
		        	        		}else{
		        	        			movefrog=false;
		        	        		}
	        	        	}else{
	        	        		if(numbers.size()==(num-1)){
	        	        		for(int a=0;a<(num-1);a++){
		        	        		if(numbers!=null){
		        	        			// Entries are never null here because only boxed ints are
		        	        			// added. The loop therefore never clears movefrog once the size
		        	        			// check has passed.
		        	        			if(numbers.get(a)==null){
		        	        				movefrog=false;
		        	        			}
		        	        		}
		        	        	}
		        	        	if(movefrog==true){
		        	        		numbers.add((num-1), num);
		        	        	}
	        	        		}else{
		        	        		movefrog=false;
		        	        		}
	        	        	}
	        	        	
	        	        	if(movefrog==true){
	        	 			number.setPosition(stone.getX()+stone.getWidth()/2-stone.getWidth()/2,stone.getY()+stone.getHeight()-stone.getHeight());
	        	 			if(count<9){
	        					if(player!=null){
									player.release();
									}
	        					player = MediaPlayer.create(this, R.raw.yippy);
	        					player.start();
	        				}else{
	        					if(player!=null){
									player.release();
									}
	        					player = MediaPlayer.create(this, R.raw.yay);
	        					player.start();
	        					scene.registerUpdateHandler(new TimerHandler(5, new ITimerCallback(){
									public void onTimePassed(final TimerHandler pTimerHandler){
										Intent in=new Intent(NumberStonesOne.this, NumberStonesTwo.class);
	 			 					adViewInterstial();
	 			 					releaseAudio();
									finish();
									
	 			 					startActivityForResult(in, 0);
						    		overridePendingTransition(R.anim.fadein, R.anim.fadeout); 
									}
									}));
	        				}
	        				scene.unregisterTouchArea(number);
			        	     SequenceEntityModifier modifier = moveFrogModifier(stone);
								if(count==0){
									frog.registerEntityModifier(modifier);//frog set position
				        	     	ladybug=new AnimatedSprite(stone.getX()+stone.getWidth()/2-stone.getWidth()/2,stone.getY()+stone.getHeight()-stone.getHeight(), mLadybugTextureRegion, getVertexBufferObjectManager());
									scene.attachChild(ladybug);
									frog.setVisible(false);
								}else{
									ladybug.registerEntityModifier(modifier);//ladybug set position
								}
	        	 			ladybug.animate(500, 2);
	        	 			count++;
							}else{
								 moveStonetoOriginalPos(number);
							}
	        	        	
	        	        }
        	        
        	}
        		}else{
        			
        			// Ordering rule: with nothing placed, only 1 is accepted; otherwise numbers
        			// must already hold exactly num-1 entries. Example: after 1, 2 and 3 the size
        			// is 3, so 4 passes (3 == 4-1) and is stored at index 3, while 5 fails (3 !=
        			// 4) and goes home.
        			int num=number.getNum();
        			boolean movefrog=true;
        	        if(number!=null && stone!=null){
        	        	if(numbers.size()==0){
        	        		if(num==1){
        	        			// On an empty list, add at index 0 appends, so numbers becomes
        	        			// [1].
        	        			numbers.add(num-1,num);
	        	        		movefrog=true;
	        	        		}else{
	        	        			movefrog=false;
	        	        		}
        	        	}else{
        	        		if(numbers.size()==(num-1)){
        	        		for(int a=0;a<(num-1);a++){
	        	        		if(numbers!=null){
	        	        			if(numbers.get(a)==null){
	        	        				movefrog=false;
	        	        			}
	        	        		}
	        	        	}
	        	        	if(movefrog==true){
	        	        		// Index num-1 equals the current size, so this appends and numbers
	        	        		// keeps holding exactly 1 to num.
	        	        		numbers.add((num-1), num);
	        	        	}
        	        		}else{
	        	        		movefrog=false;
	        	        		}
        	        	}
        	        	
        	        	if(movefrog==true){
        	 			// The width and height terms cancel, so the number is set exactly to the
        	 			// target's top-left corner. For target four at (300, 500) the number lands
        	 			// at (300, 500).
        	 			number.setPosition(stone.getX()+stone.getWidth()/2-stone.getWidth()/2,stone.getY()+stone.getHeight()-stone.getHeight());
        	 			// count is 0 to 8 on the first nine placements, which play the short
        	 			// sound. The tenth placement sees 9 and gets the final sound plus the
        	 			// timer that changes screens.
        	 			if(count<9){
        					// Releasing the previous player before creating another frees its
        					// native resources, so only one effect player is held at a time.
        					if(player!=null){
								player.release();
								}
        					player = MediaPlayer.create(this, R.raw.yippy);
        					player.start();
        				}else{
        					if(player!=null){
								player.release();
								}
        					player = MediaPlayer.create(this, R.raw.yay);
        					player.start();
        					// A TimerHandler built this way fires once, five seconds after the
        					// tenth placement, on the engine's update thread.
        					scene.registerUpdateHandler(new TimerHandler(5, new ITimerCallback(){
								public void onTimePassed(final TimerHandler pTimerHandler){
									Intent in=new Intent(NumberStonesOne.this, NumberStonesTwo.class);
 			 					// adViewInterstial posts its work to the UI thread, because this
 			 					// callback runs on the update thread.
 			 					adViewInterstial();
 			 					// releaseAudio also finishes this activity, before NumberStonesTwo
 			 					// is started below.
 			 					releaseAudio();
								finish();
								
 			 					startActivityForResult(in, 0);
					    		overridePendingTransition(R.anim.fadein, R.anim.fadeout); 
								}
								}));
        				}
        				// Unregistering stops further drags of the placed number, which keeps
        				// numbers free of duplicates.
        				scene.unregisterTouchArea(number);
		        	     // The modifier is built while count still holds its value from before the
		        	     // increment. That value selects the frog hop, a middle hop or the last
		        	     // hop.
		        	     SequenceEntityModifier modifier = moveFrogModifier(stone);
							// On the first placement the frog receives the hop, a ladybug is
							// created directly at the target's top-left and the frog is hidden.
							// Every later hop is applied to that ladybug.
							if(count==0){
								frog.registerEntityModifier(modifier);//frog set position
			        	     	ladybug=new AnimatedSprite(stone.getX()+stone.getWidth()/2-stone.getWidth()/2,stone.getY()+stone.getHeight()-stone.getHeight(), mLadybugTextureRegion, getVertexBufferObjectManager());
								scene.attachChild(ladybug);
								frog.setVisible(false);
							}else{
								ladybug.registerEntityModifier(modifier);//ladybug set position
							}
        	 			// Plays the ladybug frames at 500 ms each with a loop count of 2.
        	 			ladybug.animate(500, 2);
        	 			// Incremented only on success, so count equals numbers.size() after each
        	 			// accepted drop.
        	 			count++;
						}else{
							 // Rejected by the ordering rule: the number returns to its start even
							 // though it overlapped its own target.
							 moveStonetoOriginalPos(number);
						}
        	        	
        	        }
        				
        			}
    }
    }
}

/**
 * Restores the start coordinates given to each number in onCreateScene; the two sets of positions
 * must stay identical. A num outside 1 to 10 matches no branch and leaves the sprite where it is.
 */
private void moveStonetoOriginalPos(Stone number) {
    if (number.getNum() == 1){
        number.setPosition(140, 103);
    }
    
   if (number.getNum() == 2){
   number.setPosition(60, 103);
   }
   
   if (number.getNum() == 3){
   number.setPosition(300, 103);
   }
   
   
   if (number.getNum() == 4){
   number.setPosition(220, 103);
   }
   
   
   if (number.getNum() == 5){
   number.setPosition(460, 103);
   }
   
   
   if (number.getNum() == 6){
   number.setPosition(380, 103);
   }
   
   
   if (number.getNum() == 7){
   number.setPosition(640, 103);
   }
   
   
   if (number.getNum() == 8){
   number.setPosition(550, 103);
   }
   
   
   if (number.getNum() == 9){
   number.setPosition(830, 103);
   }

   
   if (number.getNum() == 10){
   number.setPosition(740, 103);
   }
  
}
/**
 * Builds a hop from three 0.2 s steps: up 60, across to the target's x, then down to 40 above the
 * target's top. Start values are read when the modifier is built, so a hop built while an earlier
 * one is still running starts from the in-between position.
 */
private SequenceEntityModifier moveFrogModifier(Sprite waterStone) {
    SequenceEntityModifier modifier;
    // First hop uses the frog. From (30, 360) to target one at (60, 500) it rises to y=300, slides
    // to x=60, then drops to y=460.
    if(count==0){
    // The down step starts from the raised y, where the up step left the sprite.
    final MoveYModifier moveUpModifier = new MoveYModifier(0.2f,frog.getY(),frog.getY()-60);
    final MoveYModifier moveDownModifier = new MoveYModifier(0.2f,frog.getY()-60,waterStone.getY()-40);

    final MoveXModifier moveForwardModifier = new MoveXModifier(0.2f,frog.getX(),waterStone.getX());

    modifier = new SequenceEntityModifier(moveUpModifier,moveForwardModifier,moveDownModifier);
    }else{
    	// On the tenth hop a fourth step runs after landing, moving y from 400 to 360.
    	if(count==9){
    		  final MoveYModifier moveUp1Modifier = new MoveYModifier(0.2f,400,360);
    	    	final MoveYModifier moveUpModifier = new MoveYModifier(0.2f,ladybug.getY(),ladybug.getY()-60);
    	    	final MoveYModifier moveDownModifier = new MoveYModifier(0.2f,ladybug.getY()-60,waterStone.getY()-40);
    	    	
    	    	final MoveXModifier moveForwardModifier = new MoveXModifier(0.2f,ladybug.getX(),waterStone.getX());
    	    	
    	    	modifier = new SequenceEntityModifier(moveUpModifier,moveForwardModifier,moveDownModifier,moveUp1Modifier);
    	}else{
    	// Middle hops start from the ladybug. It is created at the first target's top-left
    	// (y=500), so its second hop goes from 500 to 440, across, then down to 460; later hops
    	// start at 460.
    	final MoveYModifier moveUpModifier = new MoveYModifier(0.2f,ladybug.getY(),ladybug.getY()-60);
    	final MoveYModifier moveDownModifier = new MoveYModifier(0.2f,ladybug.getY()-60,waterStone.getY()-40);
    	
    	final MoveXModifier moveForwardModifier = new MoveXModifier(0.2f,ladybug.getX(),waterStone.getX());
    	
    	modifier = new SequenceEntityModifier(moveUpModifier,moveForwardModifier,moveDownModifier);
         }
    }
   
   
    return modifier;
}

	@Override
	@SuppressLint("NewApi")
	protected void onSetContentView() {
		// Layers the ad banner over the game surface in one FrameLayout, in place of AndEngine's
		// default full-screen view.
		final FrameLayout frameLayout = new FrameLayout(this);
		
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.FILL);
		
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP|Gravity.CENTER_HORIZONTAL);

	    final AdView adView = new AdView(this);
	    
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
	    
	    // Requests child-directed treatment and serves test ads on the emulator.
	    final AdRequest adRequest =new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);


	  
	    // setLayerType exists from API level 11, hence the version check and the NewApi
	    // suppression. Software layering is applied to the ad view only.
	    if ( Build.VERSION.SDK_INT > 10 )
	    {
	    	adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	    }

	    // Connects the engine's renderer to the surface, which has to happen here because this
	    // override replaces the default content setup.
	    this.mRenderSurfaceView = new RenderSurfaceView(this);
	    this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.gravity=Gravity.CENTER;

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface, so the banner draws above the game at top centre.
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	/**
	 * Stops all sound before leaving. It releases the effect player and nulls it so later calls
	 * and onDestroy skip it, stops the music, then finishes the activity. mBgSound must be
	 * non-null here.
	 */
	public void releaseAudio() {
	    if (player != null) {
	    	player.release();
	    	player = null;
	    }
	    mBgSound.stop();
	    this.finish();
	}
	@Override
	public void onPause(){
		super.onPause();
		// Records whether the music was actually playing, so onResume does not restart music that
		// releaseAudio already stopped.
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

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Last release point for the effect player if no exit path has released it.
		if (player != null) {
			player.release();
			player = null;
		}
	}
	




	/**
	 * Creates and loads an interstitial on the UI thread. onAdLoaded shows it after checking
	 * isLoaded.
	 */
	public void adViewInterstial() {
		ival=1;
		 this.runOnUiThread(new Runnable() {  
		     	public void run(){

		     	interstitial = new InterstitialAd(NumberStonesOne.this);
		     	interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		     	
		     	final AdRequest adRequest =new AdRequest.Builder().tagForChildDirectedTreatment(true).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		     	interstitial.loadAd(adRequest);
		     	interstitial.setAdListener(new AdListener() {
		     	public void onAdLoaded() {
		     			if (interstitial.isLoaded()) {
		     			interstitial.show();
		     			}}});
		     	}});
		     }

	/**
	 * Assigned only inside adViewInterstial's UI-thread runnable, and read back there by the
	 * listener to show the ad.
	 */
	private InterstitialAd interstitial;
	 
	@Override
    public void onStop()
    {
    	super.onStop();
    }
    
    @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
     {
     	// Back goes to the menu screen and releases audio first.
     	if(keyCode == KeyEvent.KEYCODE_BACK){
     		Intent in=new Intent(this, Menuscreen.class);
     		releaseAudio();
     	    this.finish();
     	    startActivity(in);
            }
     	if(keyCode == KeyEvent.KEYCODE_HOME){
     		this.finish();
     		releaseAudio();
            }
     	
     	 // Every key, including Back and Home after their handling above, is passed on to the
     	 // default handler, whose result is returned.
     	 return super.onKeyDown(keyCode, event);
     }
 

}
