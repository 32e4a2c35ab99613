// Stand-in for AndEngine's SimpleBaseGameActivity: builds the engine and steps it on the main looper every 20 ms while resumed, and runs runOnUpdateThread's work on that looper; leaves out GL, the update thread and screen orientation.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity {

	private static final long STEP_MILLIS = 20;

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			// As on a phone, a finishing activity is paused at once and its engine stops.
			if (isFinishing()) {
				return;
			}
			mHandler.postDelayed(this, STEP_MILLIS);
			// Always 20 ms, not the measured time AndEngine's update thread passes.
			mEngine.onUpdate(STEP_MILLIS);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		// Runs at once here, unlike AndEngine, which waits for the GL surface.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mHandler.removeCallbacks(mStep);
		mHandler.postDelayed(mStep, STEP_MILLIS);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mStep);
	}

	/** Runs pRunnable on the looper that steps the engine, between two steps. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mHandler.post(pRunnable);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
