/*
 * Runs a two-round drag-and-drop number matching game on an AndEngine scene with a banner ad above
 * it. In round one the player drags the tiles seven, two and nine onto three targets that share
 * one image and differ only by name. checkForCollisions decides each drop: a right match snaps the
 * tile into place, plays a clip and counts toward matchOneCount. At three matches a timer calls
 * createTwoScene, which builds a new scene for ONE, THREE and FIVE that checkForTwoCollisions
 * scores the same way before starting MatchEight. The scene field, the two counters and the two
 * MediaPlayer fields are shared by all of these steps.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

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

public class MatchSeven extends SimpleBaseGameActivity{
	
 
	/**
	 * Drop targets: number1 to number3 belong to round one and number4 to number6 to round two.
	 * Each target's name is the tile name it accepts.
	 */
	Number number1;
	Number number2;
	Number number3;
	Number number4;
	Number number5;
	Number number6;

	/**
	 * Draggable round-one tiles; the third one, seven, is declared further down beside the
	 * round-two fields.
	 */
	Number two;
	Number nine;
	TextureRegion mBgTexture;
	/**
	 * The camera covers 1000x580, the same size as the background atlas, so matchbg.png placed at
	 * 0,0 fills the view exactly.
	 */
	private static int CAMERA_WIDTH = 1000;
	private static int CAMERA_HEIGHT = 580;

	Scene scene = null;
	SpriteBackground bg1;

	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELLS_VERTICAL = 12;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
	private BitmapTextureAtlas mStarTexture;
	TiledTextureRegion mStarTextureRegion;
	AnimatedSprite stars,stars1;
	ITextureRegion mBox1TextureRegion,mBox2TextureRegion,mBox3TextureRegion;
	ITextureRegion mNumber1TextureRegion,mNumber2TextureRegion,mNumber3TextureRegion;

	ITextureRegion mNumberOneTextureRegion,mNumberTwoTextureRegion,mNumberThreeTextureRegion;
	ITextureRegion mSevenTextureRegion,mTwoTextureRegion,mNineTextureRegion;
	ITextureRegion mFiveTextureRegion,mThreeTextureRegion,mOneTextureRegion;
	ITextureRegion mBox4TextureRegion,mBox5TextureRegion,mBox6TextureRegion;
	/**
	 * Each counter counts the correct drops of its round and is never reset; reaching 3 ends that
	 * round.
	 */
	int matchOneCount = 0;
	int matchTwoCount = 0;
	/**
	 * player holds the clip for the latest match and starplayer the round-complete clip, so a new
	 * clip can replace one without cutting off the other.
	 */
	MediaPlayer player;
	MediaPlayer starplayer;
	Camera mCamera;
	/**
	 * Fullscreen, fixed landscape; FillResolutionPolicy stretches the 1000x580 camera over the
	 * whole screen without letterboxing, so the aspect ratio can change on screens of another
	 * shape.
	 */
	public EngineOptions onCreateEngineOptions() {

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
	}

	BitmapTextureAtlas mBitmapTextureAtlas;
	ITextureRegion mBackgroundTextureRegion;
	MediaPlayer sevenplayer;
	@Override
	protected void onCreateResources() {
		
		initalizeaudio();
		
		// The base path only applies to the BitmapTextureAtlasTextureRegionFactory calls below;
		// the BitmapTexture openers pass the full "gfx/..." path to getAssets() themselves.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		
		// stars.png is split into 4 columns and 1 row, so stars and stars1 can step through four
		// frames.
		mStarTexture = new BitmapTextureAtlas(getTextureManager(), 593, 143,
				TextureOptions.DEFAULT);
		this.mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mStarTexture, this, "stars.png", 0, 0, 4,
						1);
		mStarTexture.load();
		
		
		// This atlas is only uploaded at the end of the try block, after all the other textures.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(),
				1000, 580, TextureOptions.BILINEAR);
		
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBitmapTextureAtlas, this,
						"matchbg.png", 0, 0);

		
		// A BitmapTexture constructor reads its asset through the opener and can throw
		// IOException. If any asset fails, Debug.e logs it and every load and region extraction
		// after that point in the block is skipped, leaving those regions null.
		try {
			ITexture starTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/star1.png");
						}
					});
			ITexture sevenTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/seven.png");
						}
					});
			ITexture twoTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/two.png");
						}
					});
			ITexture nineTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/nine.png");
						}
					});
			ITexture box1Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/cupcake2.png");
						}
					});
			ITexture box2Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/cupcake7.png");
						}
					});
			ITexture box3Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/cupcake9.png");
						}
					});
			
			ITexture box6Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/donut5.png");
						}
					});
			
			ITexture box5Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/donut3.png");
						}
					});
			ITexture box4Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/donut1.png");
						}
					});
			ITexture numberTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/number1.png");
						}
					});
			ITexture number1Texture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/number2.png");
						}
					});
			
			
			ITexture fiveTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/five.png");
						}
					});
			ITexture oneTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/one.png");
						}
					});
			ITexture threeTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
						@Override
						public InputStream open() throws IOException {
							return getAssets().open("gfx/three.png");
						}
					});
			
		
			// load() gives each texture to the texture manager for upload. extractFromTexture
			// below makes regions that span each full image.
			starTexture.load();
			sevenTexture.load();
			twoTexture.load();
			nineTexture.load();
			box1Texture.load();
			box2Texture.load();
			box3Texture.load();
			box5Texture.load();
			box4Texture.load();
			box6Texture.load();
			fiveTexture.load();
			oneTexture.load();
			threeTexture.load();
			
			numberTexture.load();
			number1Texture.load();
			
			this.mSevenTextureRegion = TextureRegionFactory
					.extractFromTexture(sevenTexture);
			this.mTwoTextureRegion = TextureRegionFactory
					.extractFromTexture(twoTexture);
			this.mNineTextureRegion = TextureRegionFactory
					.extractFromTexture(nineTexture);
			this.mBox1TextureRegion = TextureRegionFactory
					.extractFromTexture(box1Texture);
			this.mBox2TextureRegion = TextureRegionFactory
					.extractFromTexture(box2Texture);
			this.mBox3TextureRegion = TextureRegionFactory
					.extractFromTexture(box3Texture);
			// mBox4 takes donut1 and mBox5 takes donut3. Round
			// two shows mBox4 on the left and mBox5 in the middle, so this pairing sets which
			// donut sits over which target.
			this.mBox4TextureRegion = TextureRegionFactory
					.extractFromTexture(box4Texture);
			this.mBox5TextureRegion = TextureRegionFactory
					.extractFromTexture(box5Texture);
			this.mBox6TextureRegion = TextureRegionFactory
					.extractFromTexture(box6Texture);
			// All three round-one targets come from number1.png, so they look alike and are told
			// apart only by the name passed to their Number constructor.
			this.mNumber1TextureRegion = TextureRegionFactory
					.extractFromTexture(numberTexture);
			this.mNumber2TextureRegion = TextureRegionFactory
					.extractFromTexture(numberTexture);
			this.mNumber3TextureRegion = TextureRegionFactory
					.extractFromTexture(numberTexture);
			
			// The round-two targets also share one image, number2.png, and likewise differ only by
			// name.
			this.mNumberOneTextureRegion = TextureRegionFactory
					.extractFromTexture(number1Texture);
			this.mNumberTwoTextureRegion = TextureRegionFactory
					.extractFromTexture(number1Texture);
			this.mNumberThreeTextureRegion = TextureRegionFactory
					.extractFromTexture(number1Texture);
			// The tile names in createTwoScene (FIVE, ONE, THREE) match the images of these regions.
			this.mFiveTextureRegion = TextureRegionFactory
					.extractFromTexture(fiveTexture);
			this.mOneTextureRegion = TextureRegionFactory
					.extractFromTexture(oneTexture);
			this.mThreeTextureRegion = TextureRegionFactory
					.extractFromTexture(threeTexture);
			this.mBitmapTextureAtlas.load();
		} catch (IOException e) {
			Debug.e(e);
		}

	}

	@Override
	protected Scene onCreateScene() {
		// The field, not a local, holds the scene, because checkForCollisions unregisters touch
		// areas on it and createTwoScene later replaces it.
		scene = new Scene();

		mEngine.registerUpdateHandler(new FPSLogger());

		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, this.mBgTexture,
				getVertexBufferObjectManager()));

		scene.setBackground(bg);

	
		// Target for the TWO tile, drawn at 170,82. number2 (SEVEN, 450) and number3 (NINE, 720)
		// follow on the same row.
		number1 = new Number(NumberScenes.TWO,false,170,82,mNumber1TextureRegion, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Puts the sprite's centre under the finger: a touch at x 500 on a 100-wide sprite
				// sets x to 500 - 50 = 450.
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			};
		};
	
		
		number2 = new Number(NumberScenes.SEVEN,false,450,82,mNumber2TextureRegion, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			};
		};
		
		number3 = new Number(NumberScenes.NINE,false,720,82,mNumber3TextureRegion, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			};
		};
		

		// The three box sprites sit at y 220, between the target row (y 82) and the tile row (y
		// 480), and take no part in matching.
		Sprite box1 = new Sprite(120,220, mBox1TextureRegion,
				getVertexBufferObjectManager()) {
			
				public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					return true;
				}
		};


		Sprite box2 = new Sprite(400,220, mBox2TextureRegion,
				getVertexBufferObjectManager()) {
			
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return true;
		}
		};

		Sprite box3 = new Sprite(670,220, mBox3TextureRegion,
				getVertexBufferObjectManager()) {
									
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return true;
		}
		};
	
		// The seven tile's name equals number2's name, so only a drop on number2 counts. Its
		// start, 180,480, must match the SEVEN branch of moveNumbertoOriginalPos.
		seven = new Number(NumberScenes.SEVEN,false,180,480, mSevenTextureRegion,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				// Drops are checked on both ACTION_DOWN and ACTION_UP, while moves only drag. A
				// touch on the resting tile finds no target, so the tile snaps back to its start,
				// and the check on release is the one that scores.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					checkForCollisions(this);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForCollisions(this);
				}

				return true;
			};	
		
		};
		
		two = new Number(NumberScenes.TWO,false,480,480, mTwoTextureRegion,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					checkForCollisions(this);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForCollisions(this);
				}

				return true;
			};	
		
		};

		nine = new Number(NumberScenes.NINE,false,750,480, mNineTextureRegion,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					checkForCollisions(this);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForCollisions(this);
				}

				return true;
			};	
		};

	
		// stars1 stays hidden until round one is complete.
		stars1 = new AnimatedSprite(10,10, mStarTextureRegion,
				getVertexBufferObjectManager());

		stars1.setVisible(false);
		
		// Attach order is draw order: boxes first, then targets, then tiles, and stars1 last so it
		// draws over everything.
		scene.attachChild(box1);
		scene.attachChild(box2);
		scene.attachChild(box3);

		
		scene.attachChild(number1);
		scene.attachChild(number2);
		scene.attachChild(number3);
		
	
		scene.attachChild(two);
		scene.attachChild(seven);
		scene.attachChild(nine);
		
		scene.attachChild(stars1);
		
		// Only the three draggable tiles get touch areas, so only they receive onAreaTouched.
		scene.registerTouchArea(two);
		scene.registerTouchArea(seven);
		scene.registerTouchArea(nine);
		
		// With this on, once ACTION_DOWN lands on a tile, later move and up events go to that tile
		// even when the finger outruns it, which keeps a fast drag attached.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}
	
	/**
	 * Scores one round-one drop. Each target is tested on its own: overlapping it sets collided,
	 * and a matching name also records that target as dest, counts the match and plays its clip. A
	 * tile that touches both a wrong and a right target counts as matched, because the right one
	 * sets matchstone.
	 */
	protected void checkForCollisions(Number letter) {

		Number dest = null;

		
		boolean collided = false;
		boolean matchstone = false;
		if (letter.collidesWith(number1)) {
			collided = true;
			if(letter.getName().equals(NumberScenes.TWO)){
				matchOneCount++;
				dest= number1;
				
				
				playNumberAudio(1);
				matchstone = true;
			}
		}
		if (letter.collidesWith(number2)) {
			collided = true;
			

			if(letter.getName().equals(NumberScenes.SEVEN)){
				matchOneCount++;
				dest = number2;
				
			
				playNumberAudio(2);
				matchstone = true;
			}
		}
		if (letter.collidesWith(number3)) {
			collided = true;
			 if(letter.getName().equals(NumberScenes.NINE)){
				 dest = number3;
				matchOneCount++;
				playNumberAudio(3);
				matchstone = true;
			}
		}


		// If the tile touches no target, or only targets with another name, it returns to its
		// start position.
		if (!collided) {
			this.moveNumbertoOriginalPos(letter);

		} else {
			if (collided && !matchstone) {
			

				this.moveNumbertoOriginalPos(letter);

			}
			
			if (collided && matchstone) {
				
				if(letter.collidesWith(number1)){
				
					
				}
				if(letter.collidesWith(number2)){
				
				}
				if(letter.collidesWith(number3)){
				
					
				}
			
			
				// Snaps the tile onto the matched target at a fixed offset: number2 at 450,82
				// places seven at 500,115.
				letter.setPosition(dest.getX() + 50, dest.getY() + 33);
				// Removing the touch area freezes the matched tile, so it cannot be dragged again
				// or counted a second time toward matchOneCount.
				scene.unregisterTouchArea(letter);
				
					// all three numbers matched: show stars, then switch to the second round
					if(matchOneCount == 3){
						stars1.setVisible(true);
						if (starplayer != null) {
							starplayer.release();
						}

						// The previous star clip, if any, is released before a new one is created,
						// so only one star player is ever held.
						starplayer = MediaPlayer.create(MatchSeven.this, R.raw.starmusic);
						starplayer.start();
						// Plays the star frames at 500 ms each.
						stars1.animate(500, 0);
					

					
						// Waits 3 seconds so the stars and the star clip can play, then builds
						// round two from the engine's update loop.
						scene.registerUpdateHandler(new TimerHandler(3,new ITimerCallback() {
							public void onTimePassed(final TimerHandler pTimerHandler) {
								createTwoScene();
						
							scene.unregisterUpdateHandler(pTimerHandler);
												
																			
							}
						}));
					}
					
			
			}
		}

	}
	
	/**
	 * Returns a round-one tile to its start position, chosen by name. The coordinates must match
	 * the constructors in onCreateScene: TWO 480,480, SEVEN 180,480, NINE 750,480. A tile with any
	 * other name is left where it was dropped.
	 */
	private void moveNumbertoOriginalPos(Number letter) {
		if (letter.getName().equals(NumberScenes.TWO)) {
	
			letter.setPosition(480, 480);
		}
		if (letter.getName().equals(NumberScenes.SEVEN)) {
			
			
			letter.setPosition(180, 480);

		}
		if (letter.getName().equals(NumberScenes.NINE)) {
	
			letter.setPosition(750,480);
		}

	}
	

	/**
	 * Round-two tiles, plus seven, which is created in onCreateScene.
	 */
	Number  five,three;
	Number one, seven;
	/**
	 * Builds round two on a new Scene that reuses the textures loaded in onCreateResources, in the
	 * same layout as round one. The scene must be switched in by hand at the end because the
	 * engine only calls onCreateScene once at startup.
	 */
	protected void createTwoScene() {
		scene = new Scene();

		mEngine.registerUpdateHandler(new FPSLogger());

		SpriteBackground bg = new SpriteBackground(new Sprite(0, 0, this.mBgTexture,
				getVertexBufferObjectManager()));

		scene.setBackground(bg);

	
		// Round-two targets at y 75: ONE at 170, THREE at 450, FIVE at 720. Their names decide
		// which tile each target accepts.
		number4 = new Number(NumberScenes.ONE,false,170,75,mNumberOneTextureRegion, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			};
		};
	
		
		number5 = new Number(NumberScenes.THREE,false,450,75,mNumberTwoTextureRegion, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			};
		};
		
		number6 = new Number(NumberScenes.FIVE,false,720,75,mNumberThreeTextureRegion, getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

				}

				return true;
			};
		};
		
		
		// The round-two boxes take the same three positions as in round one.
		Sprite box1 = new Sprite(120,220, this.mBox4TextureRegion,
				getVertexBufferObjectManager()) {
			
				public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return true;
		}
		};


		Sprite box2 = new Sprite(400,220, this.mBox5TextureRegion,
				getVertexBufferObjectManager()) {
			
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return true;
		}
		};

		Sprite box3 = new Sprite(670,220, this.mBox6TextureRegion,
				getVertexBufferObjectManager()) {
									
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
			return true;
		}
		};
	
		// This tile is named FIVE, starts at 180,480, and uses the five.png region stored in
		// mFiveTextureRegion.
		five = new Number(NumberScenes.FIVE,false,180,480, mFiveTextureRegion,
				getVertexBufferObjectManager()) {
		
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					checkForTwoCollisions(this);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForTwoCollisions(this);
				}

				return true;
			};	
		};
		
		// This tile is named ONE, starts at 480,480, and uses the one.png region stored in
		// mOneTextureRegion.
		one = new Number(NumberScenes.ONE,false,480,480, this.mOneTextureRegion,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					checkForTwoCollisions(this);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForTwoCollisions(this);
				}

				return true;
			};	
		
		};

		// This tile is named THREE, starts at 750,480, and uses the three.png region stored in
		// mThreeTextureRegion.
		three = new Number(NumberScenes.THREE,false,750,480, mThreeTextureRegion,
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);				
	
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					checkForTwoCollisions(this);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					checkForTwoCollisions(this);
				}

				return true;
			};	
		};
		
		// A new star sprite is made because stars1 is attached to the round-one scene, which is no
		// longer shown.
		stars = new AnimatedSprite(10,10, mStarTextureRegion,
				getVertexBufferObjectManager());

		stars.setVisible(false);
		
		scene.attachChild(box1);
		scene.attachChild(box2);
		scene.attachChild(box3);

		// Here the stars are attached before the targets and tiles, so anything attached later
		// draws over them.
		scene.attachChild(stars);
		scene.attachChild(number4);
		scene.attachChild(number5);
		scene.attachChild(number6);
		
	
		scene.attachChild(five);
		scene.attachChild(one);
		scene.attachChild(three);
		
		scene.registerTouchArea(five);
		scene.registerTouchArea(one);
		scene.registerTouchArea(three);
		
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		
		// Makes the new scene active; the round-one scene and its touch areas stop receiving input
		// from here on.
		mEngine.setScene(scene);
	}

	
	/**
	 * Scores one round-two drop with the same rules as checkForCollisions, using targets number4
	 * to number6, clip ids 4 to 6, a larger snap offset, and an ending that opens the next
	 * activity.
	 */
	protected void checkForTwoCollisions(Number letter) {

		Number dest = null;
		
		boolean collided = false;
		boolean matchstone = false;
		if (letter.collidesWith(number4)) {
			collided = true;
			if(letter.getName().equals(NumberScenes.ONE)){
				matchTwoCount++;
				dest= number4;
				
				playNumberAudio(4);
				matchstone = true;
			}
		}
		if (letter.collidesWith(number5)) {
			collided = true;
			if(letter.getName().equals(NumberScenes.THREE)){
				matchTwoCount++;
				dest= number5;
			
				playNumberAudio(5);
				matchstone = true;
			}
		}
		if (letter.collidesWith(number6)) {
			collided = true;
			 if(letter.getName().equals(NumberScenes.FIVE)){
				 dest = number6;
				matchTwoCount++;
				playNumberAudio(6);
				matchstone = true;
			}
		}


		if (!collided) {
			this.moveNumbertoOriginalPosTwo(letter);

		} else {
			if (collided && !matchstone) {
			

				this.moveNumbertoOriginalPosTwo(letter);

			}
			
			if (collided && matchstone) {
			
				// Snaps the tile onto its target: number5 at 450,75 places three at 520,110.
				letter.setPosition(dest.getX() + 70, dest.getY() + 35);
				scene.unregisterTouchArea(letter);
				
					// second round complete: show stars, then move on to the next match screen
					if(matchTwoCount == 3){
						stars.setVisible(true);
						if (starplayer != null) {
							starplayer.release();
						}

						starplayer = MediaPlayer.create(MatchSeven.this, R.raw.starmusic);
						starplayer.start();
						stars.animate(500, 1);
					
					
						
						// After 5 seconds, releases both players and opens MatchEight with request
						// code 0 and a fade-in/fade-out transition.
						scene.registerUpdateHandler(new TimerHandler(5,new ITimerCallback() {
							public void onTimePassed(final TimerHandler pTimerHandler) {
								
						
								Intent in = new Intent(MatchSeven.this, MatchEight.class);
								releaseAudio();
								startActivityForResult(in, 0);	
								overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							scene.unregisterUpdateHandler(pTimerHandler);
												
																
							}
						}));
					
				
				}

		}
		}
}
	
	/**
	 * Returns a round-two tile to its start position: FIVE 180,480, ONE 480,480, THREE 750,480.
	 * These must match the constructors in createTwoScene.
	 */
	private void moveNumbertoOriginalPosTwo(Number letter) {
		if (letter.getName().equals(NumberScenes.FIVE)) {

			letter.setPosition(180, 480);
		}
		if (letter.getName().equals(NumberScenes.ONE)) {
		
			letter.setPosition(480, 480);
		}
		if (letter.getName().equals(NumberScenes.THREE)) {
		
			letter.setPosition(750, 480);
		}

	}
	
	/**
	 * Releases any earlier clip, then creates and starts the clip for a match id: 1 to 3 for the
	 * round-one targets and 4 to 6 for round two.
	 */
	private void playNumberAudio(int number) {
		if (player != null) {
			player.release();
			player = null;
		}
		if(number == 1){
			player= MediaPlayer.create(MatchSeven.this, R.raw.two);
		}
		if(number == 2){
			player= MediaPlayer.create(MatchSeven.this, R.raw.seven);
		}
		if(number == 3){
			player= MediaPlayer.create(MatchSeven.this, R.raw.nine);
		}
		if(number == 4){
			player= MediaPlayer.create(MatchSeven.this, R.raw.oneaudio);
		}
		if(number == 5){
			player= MediaPlayer.create(MatchSeven.this, R.raw.three);
		}
		if(number == 6){
			player= MediaPlayer.create(MatchSeven.this, R.raw.five);
		}
		if(number == 7){
			player= MediaPlayer.create(MatchSeven.this, R.raw.starmusic);
		}
		// start() runs on whatever player now holds, so number must be one of the ids handled
		// above.
		player.start();
		
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		

	}
	@Override
	public void onStop() {
		super.onStop();
	
		

	}

	/**
	 * Frees both players when the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseAudio();
	}
	
	/**
	 * Back releases audio, finishes this activity and opens Menuscreen. Every key, Back included,
	 * is still passed to the superclass afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent in = new Intent(MatchSeven.this, Menuscreen.class);
			releaseAudio1();
			finish();
			this.startActivity(in);

			
			
		}
		// Home only releases audio, which also finishes the activity through releaseAudio1.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			releaseAudio1();
			
		}
		
		return super.onKeyDown(keyCode, event);
		
	}
	
	private void initalizeaudio() {
		
		
		
	}
	
	/**
	 * Replaces the default content view with a FrameLayout that holds the full-screen render
	 * surface plus a banner pinned top centre. The request is tagged child-directed and treats the
	 * emulator as a test device.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);

		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.FILL);
		AdView adView;
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		adView = new AdView(this);
		
		
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.VISIBLE);
		adView.refreshDrawableState();
		
		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		adView.loadAd(adRequest);
		 
		 // setLayerType exists only from API 11, which is why the check is there and why NewApi is
		 // suppressed.
		 if (Build.VERSION.SDK_INT > 10) {
		 adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		 }

		// The surface view must be given the engine as its renderer here, because this override
		// replaces the default setup that would otherwise create it.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.gravity = Gravity.CENTER;
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	
		// The banner is added after the surface view, so the FrameLayout draws it on top of the
		// game.
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
	
	}
	/**
	 * Releases both players without finishing the activity. It is used when moving on to
	 * MatchEight and when the activity is destroyed.
	 */
	public void releaseAudio(){
		if (starplayer != null) {
			starplayer.release();
		}
		if (player != null) {
			player.release();
		}
	}
	/**
	 * Releases the same players as releaseAudio and then finishes the activity; the key handler
	 * relies on this to close the screen.
	 */
	public void releaseAudio1(){
		if (starplayer != null) {
			starplayer.release();
		}
		if (player != null) {
			player.release();
		}
	this.finish();
	}

}
