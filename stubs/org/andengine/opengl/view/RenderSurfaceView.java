// Stand-in for AndEngine's RenderSurfaceView: a plain View that passes touches to the engine in camera units; leaves out GL and drawing.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, SimpleBaseGameActivity pActivity) {
		mEngine = pEngine;
	}

	/** Scales view pixels to camera units; before the view has a size, coordinates are taken as camera units. */
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (getWidth() > 0 && getHeight() > 0) {
			Camera camera = mEngine.getCamera();
			x = x * camera.getWidth() / getWidth();
			y = y * camera.getHeight() / getHeight();
		}
		mEngine.onTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}
}
