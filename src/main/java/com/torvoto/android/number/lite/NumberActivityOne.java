package com.torvoto.android.number.lite;

import android.content.Intent;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

/**
 * First level of the counting game, built like NumberActivitySeven: the child counts 1 sheep, then
 * 2 umbrellas, onto their silhouettes. After the umbrella finale NumberActivitySeven follows.
 */
public class NumberActivityOne extends SimpleBaseGameActivity {
	/** Size of game screen */
	private static final int CAMERA_WIDTH = 1024;
	private static final int CAMERA_HEIGHT = 580;

	Camera mCamera;

	// Texture for the background of both scenes
	BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * The background region fills the 1024 by 580 atlas, the same size as the camera.
	 */
	TextureRegion mBgTexture;

	/**
	 * Each create method replaces this, and every callback reads the scene stored here at the time
	 * it runs.
	 */
	Scene scene = null;
	// Numerals of the scenes
	Sprite one, two;

	// Silhouettes (targets) and pieces. As in NumberActivitySeven, the one sheep silhouette is
	// named like the first piece.
	Number sheepOne, sheep1, sheep2;
	Number umbrellaOne, umbrellaTwo, umbrella1, umbrella2, umbrella3, umbrella4;

	// A region can be shared by several sprites, so each file is read once.
	ITextureRegion mOneTextureRegion, mTwoTextureRegion, mSheepTextureRegion,
			mSheep1TextureRegion, mUmbrellaTextureRegion, mUmbrella1TextureRegion,
			mParticleTextureRegion, mParticle2TextureRegion;
	MediaPlayer player, whistle, encourage;
	/**
	 * Counts placed umbrellas; it is never reset, as the umbrella scene is built only once.
	 */
	int umbrellaCount = 0;

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Every position in this class is in these 1024 by 580 world units; the ratio policy
		// keeps that aspect on any device.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for full screen.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

	}

	/**
	 * Loads the background and every region of both scenes. If an asset fails to open, the
	 * regions not yet assigned stay null.
	 */
	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 1024,
				580, TextureOptions.BILINEAR);
		mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, this, "meadow.png", 0, 0);
		mBitmapTextureAtlas.load();

		try {
			// The paths include gfx/ because loadRegion opens them through getAssets(), which
			// ignores the atlas base path.
			mOneTextureRegion = loadRegion("gfx/one.png");
			mTwoTextureRegion = loadRegion("gfx/two.png");
			mSheepTextureRegion = loadRegion("gfx/sheep.png");
			mSheep1TextureRegion = loadRegion("gfx/sheep1.png");
			mUmbrellaTextureRegion = loadRegion("gfx/umbrella.png");
			mUmbrella1TextureRegion = loadRegion("gfx/umbrella1.png");
			// star9 feeds the sheep celebration, star10 the umbrella one.
			mParticleTextureRegion = loadRegion("gfx/star9.png");
			mParticle2TextureRegion = loadRegion("gfx/star10.png");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Opens one asset as its own texture. load() must run before extractFromTexture, because the
	 * region size comes from the loaded bitmap.
	 */
	private ITextureRegion loadRegion(final String path) throws IOException {
		final ITexture texture = new BitmapTexture(this.getTextureManager(),
				new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open(path);
					}

				});
		texture.load();
		return TextureRegionFactory.extractFromTexture(texture);
	}

	@Override
	protected Scene onCreateScene() {
		return createSheepScene();
	}

	/**
	 * Builds the sheep scene: one silhouette, two sheep in the top row. One sheep is always left
	 * over, and the finale hides it.
	 */
	protected Scene createSheepScene() {

		scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager())));

		// The numeral stands at (30, 130) and pulses with the last piece in the finale.
		one = new Sprite(30, 130, mOneTextureRegion, getVertexBufferObjectManager());
		// Only the position and the collided flag of a silhouette are used; its name is never
		// compared with a piece's.
		sheepOne = new Number(NumberScenes.SHEEP1, false, 460, 350,
				mSheepTextureRegion, getVertexBufferObjectManager());
		// Both sheep share one region, and so one image.
		sheep1 = createPiece(NumberScenes.SHEEP1, mSheep1TextureRegion, true);
		sheep2 = createPiece(NumberScenes.SHEEP2, mSheep1TextureRegion, true);

		// Pieces are attached last, so a dragged piece draws over everything else.
		scene.attachChild(sheepOne);
		scene.attachChild(one);
		scene.attachChild(sheep1);
		scene.attachChild(sheep2);

		// Only the pieces take touches; silhouettes and the numeral ignore them.
		scene.registerTouchArea(sheep1);
		scene.registerTouchArea(sheep2);

		// A piece grabbed on ACTION_DOWN keeps receiving moves even when the finger slides off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	/**
	 * Builds the umbrella scene: two silhouettes, four umbrellas in the top row. Two are always
	 * left over, and the finale hides them.
	 */
	protected Scene createUmbrellaScene() {

		scene = new Scene();
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, mBgTexture,
				getVertexBufferObjectManager())));

		two = new Sprite(30, 130, mTwoTextureRegion, getVertexBufferObjectManager());
		// Two silhouettes 300 apart at y 350, below the row of umbrellas at y 30.
		umbrellaOne = new Number(NumberScenes.UMBRELLAONE, false, 310, 350,
				mUmbrellaTextureRegion, getVertexBufferObjectManager());
		umbrellaTwo = new Number(NumberScenes.UMBRELLATWO, false, 610, 350,
				mUmbrellaTextureRegion, getVertexBufferObjectManager());
		umbrella1 = createPiece(NumberScenes.UMBRELLA1, mUmbrella1TextureRegion, false);
		umbrella2 = createPiece(NumberScenes.UMBRELLA2, mUmbrella1TextureRegion, false);
		umbrella3 = createPiece(NumberScenes.UMBRELLA3, mUmbrella1TextureRegion, false);
		umbrella4 = createPiece(NumberScenes.UMBRELLA4, mUmbrella1TextureRegion, false);

		scene.attachChild(umbrellaOne);
		scene.attachChild(umbrellaTwo);
		scene.attachChild(two);
		scene.attachChild(umbrella1);
		scene.attachChild(umbrella2);
		scene.attachChild(umbrella3);
		scene.attachChild(umbrella4);

		scene.registerTouchArea(umbrella1);
		scene.registerTouchArea(umbrella2);
		scene.registerTouchArea(umbrella3);
		scene.registerTouchArea(umbrella4);

		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	/**
	 * Builds a draggable piece at its home. It is centred under the finger, and on press and on
	 * release it is checked against the silhouettes of its scene.
	 */
	private Number createPiece(String name, ITextureRegion region, final boolean isSheep) {
		// Made at (0, 0) and moved to its home below.
		Number piece = new Number(name, false, 0, 0, region,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Centred under the finger on every event, moves included.
				this.setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
						pSceneTouchEvent.getY() - getHeight() / 2);

				// Moves only drag. On press and on release the drop is checked, so a press that is
				// not over a free silhouette first puts the piece back home.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
				case TouchEvent.ACTION_DOWN:
					if (isSheep)
						checkForSheepCollisions(this);
					else
						checkForUmbrellaCollisions(this);
					break;
				}

				return true;
			}
		};
		if (isSheep)
			moveSheepToOriginalPosition(piece);
		else
			moveUmbrellaToOriginalPosition(piece);
		return piece;
	}

	/**
	 * A sheep dropped on the free silhouette snaps there, and as the count is then 1, the finale
	 * follows. Any other drop sends it home.
	 */
	protected void checkForSheepCollisions(final Number letter) {
		Number dest = null;
		if (letter.collidesWith(sheepOne))
			dest = sheepOne;

		// A filled silhouette takes nothing more, so with one silhouette the second sheep always
		// goes home.
		if (dest == null || dest.isCollided()) {
			moveSheepToOriginalPosition(letter);
			return;
		}
		placePiece(letter, dest);
		// One silhouette means the first placed sheep completes the count, so the finale starts at
		// once.
		playFinale(letter, one, R.raw.oneaudio, "sheep", sheep1, sheep2);
	}

	/**
	 * Same rule with two silhouettes: any umbrella on any free silhouette; if it overlaps both,
	 * the last one tested decides. Count 1 is spoken, count 2 starts the finale.
	 */
	protected void checkForUmbrellaCollisions(final Number letter) {
		Number dest = null;
		if (letter.collidesWith(umbrellaOne))
			dest = umbrellaOne;
		if (letter.collidesWith(umbrellaTwo))
			dest = umbrellaTwo;

		if (dest == null || dest.isCollided()) {
			moveUmbrellaToOriginalPosition(letter);
			return;
		}
		placePiece(letter, dest);
		// Counted only after a placement, so refused drops never add.
		umbrellaCount++;

		if (umbrellaCount < 2) {
			// The count is taken at the drop, so a quick second drop cannot change what is said.
			final int count = umbrellaCount;
			// The placed umbrella pulses at 1.15 for 0.5 s before the count is said.
			letter.setScale(1.15f);
			scene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					scene.unregisterUpdateHandler(pTimerHandler);
					letter.setScale(1.0f);
					// Here count can only be 1, as 2 goes to the finale.
					playNumberAudio(count);
				}
			}));
		} else {
			playFinale(letter, two, R.raw.two, "umbrella", umbrella1, umbrella2,
					umbrella3, umbrella4);
		}
	}

	/**
	 * Snaps the piece onto the silhouette's top-left corner. Both are marked collided (the
	 * silhouette as filled, the piece as placed) and the piece is no longer touchable.
	 */
	private void placePiece(Number letter, Number dest) {
		letter.setPosition(dest.getX(), dest.getY());
		letter.setCollided(true);
		dest.setCollided(true);
		// A placed piece can no longer be dragged, so each is counted once.
		scene.unregisterTouchArea(letter);
	}

	/**
	 * The last silhouette is filled: the piece and the numeral pulse for 0.5 s, then the numeral
	 * is said, and when it ends the celebration starts. 3.3 s after the drop the pieces that were
	 * not placed are hidden and made untouchable.
	 */
	private void playFinale(final Number letter, final Sprite numeral, final int clip,
			final String sceneName, final Number... pieces) {

		// This timer runs from the drop, apart from the clip, so the leftovers go at 3.3 s however
		// long the clip plays.
		scene.registerUpdateHandler(new TimerHandler(3.3f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				for (Number piece : pieces) {
					// Placed pieces stay visible; the rest vanish and can no longer be dragged.
					if (!piece.isCollided()) {
						scene.unregisterTouchArea(piece);
						piece.setVisible(false);
					}
				}
			}
		}));

		letter.setScale(1.15f);
		numeral.setScale(1.15f);
		scene.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				letter.setScale(1.0f);
				numeral.setScale(1.0f);
				// Releases any earlier clip, such as the count 1 said for the first umbrella.
				if (player != null)
					player.release();

				player = MediaPlayer.create(NumberActivityOne.this, clip);
				// The celebration waits for the numeral clip to end instead of a fixed delay.
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// The listener runs on the UI thread; the scene belongs to the update thread.
						runOnUpdateThread(new Runnable() {
							public void run() {
								createExplosion(sceneName);
							}
						});
					}
				});
				player.start();
			}
		}));
	}

	/**
	 * Plays the celebration: star particles, the whistle and the praise clip. "sheep" uses the
	 * first star and emitter, anything else the second. Four seconds later "sheep" moves on to the
	 * umbrella scene, and anything else opens NumberActivitySeven and finishes this activity.
	 */
	protected void createExplosion(final String sceneName) {
		// The sheep burst comes from (350, 200), any other from (550, 150).
		SpriteParticleSystem particleSystem;

		// The emitter spawns 6 to 10 particles per second, with at most 200 alive at once.
		if (sceneName.equals("sheep"))
			particleSystem = new SpriteParticleSystem(
					new PointParticleEmitter(350, 200), 6, 10, 200,
					mParticleTextureRegion, getVertexBufferObjectManager());
		else
			particleSystem = new SpriteParticleSystem(
					new PointParticleEmitter(550, 150), 6, 10, 200,
					mParticle2TextureRegion, getVertexBufferObjectManager());

		// Each clip releases its earlier player before a new one is created.
		if (whistle != null)
			whistle.release();
		whistle = MediaPlayer.create(NumberActivityOne.this, R.raw.whistle);
		whistle.start();

		if (encourage != null)
			encourage.release();
		encourage = MediaPlayer.create(NumberActivityOne.this, R.raw.excellent);
		// The whistle and the praise start together and overlap.
		encourage.start();

		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Each particle starts with a speed between 200 and 500 across and between -100 and 200
		// down.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				500, 200, -100, 200));
		// A steady pull of 350 leftward and 20 downward turns the burst back.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
				-350, 20));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(
				0.0f, 360.0f));
		// Particles live 11.5 s; the alpha modifiers are timed against that life.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(11.5f));
		// Particles grow from scale 1 to 1.5 over their first second.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1, 1, 1.5f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f,
				3.0f, 5.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f,
				0.0f, 1.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(4.5f,
				11.5f, 5.0f, 3.0f));

		this.scene.attachChild(particleSystem);

		// Four seconds from the celebration's start, not from the drop.
		this.scene.registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				if (sceneName.equals("sheep")) {
					// The sheep scene, with its particles, is replaced as a whole.
					scene = createUmbrellaScene();
					mEngine.setScene(scene);
				} else {
					// releaseAudio also calls finish(), so this activity ends as the next opens.
					Intent in = new Intent(NumberActivityOne.this, NumberActivitySeven.class);
					releaseAudio();
					startActivityForResult(in, 0);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			}
		}));
	}

	/**
	 * Home slots of the sheep pieces; createPiece puts them there too.
	 */
	public void moveSheepToOriginalPosition(Number letter) {
		// Sheep homes are at (310, 30) and (610, 30); a name not listed here is not moved.
		if (letter.getName().equals(NumberScenes.SHEEP1))
			letter.setPosition(310, 30);
		if (letter.getName().equals(NumberScenes.SHEEP2))
			letter.setPosition(610, 30);
	}

	/**
	 * Home slots of the umbrella pieces; createPiece puts them there too.
	 */
	public void moveUmbrellaToOriginalPosition(Number letter) {
		// Umbrella homes are 200 apart along y 30, from x 160 to 760.
		if (letter.getName().equals(NumberScenes.UMBRELLA1))
			letter.setPosition(160, 30);
		if (letter.getName().equals(NumberScenes.UMBRELLA2))
			letter.setPosition(360, 30);
		if (letter.getName().equals(NumberScenes.UMBRELLA3))
			letter.setPosition(560, 30);
		if (letter.getName().equals(NumberScenes.UMBRELLA4))
			letter.setPosition(760, 30);
	}

	/**
	 * Releases the current player and says a count below the last one; here that is only 1, as
	 * the last count is said by the finale as the numeral.
	 */
	private void playNumberAudio(int number) {
		if (player != null) {
			player.release();
			player = null;
		}

		if (number == 1)
			player = MediaPlayer.create(NumberActivityOne.this, R.raw.oneaudio);

		player.start();
	}

	/**
	 * Releases every player and then calls finish(), so this is only called on the way out of the
	 * activity.
	 */
	public void releaseAudio() {
		// Fields are nulled so a later release in onDestroy skips these players.
		if (player != null) {
			player.release();
			player = null;
		}
		if (whistle != null) {
			whistle.release();
			whistle = null;
		}
		if (encourage != null) {
			encourage.release();
			encourage = null;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null)
			player.release();
		if (whistle != null)
			whistle.release();
		if (encourage != null)
			encourage.release();
	}

	/**
	 * Back opens the menu and finishes this activity through releaseAudio.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(NumberActivityOne.this, Menuscreen.class);
			releaseAudio();
			this.startActivity(in);
		}

		return super.onKeyDown(keyCode, event);
	}

}
