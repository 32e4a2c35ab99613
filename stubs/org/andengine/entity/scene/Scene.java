// Stand-in for AndEngine's Scene: children, touch areas, update handlers, background and touch dispatch; leaves out drawing, child scenes and the camera.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Not an entity here, unlike AndEngine, where Scene extends Entity and can be attached and
 * transformed.
 */
public class Scene {

	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private IBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDown;
	private Sprite mBoundTouchArea;

	public void setBackground(IBackground pBackground) {
		mBackground = pBackground;
	}

	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	public void detachChild(Entity pEntity) {
		mChildren.remove(pEntity);
	}

	public void detachChildren() {
		mChildren.clear();
	}

	public void dispose() {
	}

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDown = pEnabled;
	}

	/** One engine step: handlers, then children; stops as soon as this is no longer the engine's scene. */
	public void onUpdate(long pMillisElapsed, Engine pEngine) {
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (pEngine.getScene() != this) {
				return;
			}
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pMillisElapsed);
			}
		}
		for (Entity child : new ArrayList<>(mChildren)) {
			if (pEngine.getScene() != this) {
				return;
			}
			child.onUpdate(pMillisElapsed);
		}
	}

	/**
	 * A touch in camera units. A bound area (see setTouchAreaBindingOnActionDownEnabled) gets MOVE and UP
	 * wherever they are; otherwise the registered areas containing the point are asked, last registered
	 * first, until one returns true. An event no area consumes goes to the scene touch listener.
	 */
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		float x = pTouchEvent.getX();
		float y = pTouchEvent.getY();
		if (pTouchEvent.isActionDown()) {
			mBoundTouchArea = null;
		}
		Sprite bound = mBoundTouchArea;
		if (pTouchEvent.getAction() != TouchEvent.ACTION_MOVE) {
			mBoundTouchArea = null;
		}
		if (bound != null && mTouchAreas.contains(bound)) {
			// Local coordinates only subtract the position, unlike AndEngine, which also undoes
			// rotation and scale.
			if (bound.onAreaTouched(pTouchEvent, x - bound.getX(), y - bound.getY())) {
				return true;
			}
		} else {
			ArrayList<Sprite> areas = new ArrayList<>(mTouchAreas);
			for (int i = areas.size() - 1; i >= 0; i--) {
				Sprite area = areas.get(i);
				if (area.contains(x, y) && area.onAreaTouched(pTouchEvent, x - area.getX(), y - area.getY())) {
					if (mTouchAreaBindingOnActionDown && pTouchEvent.isActionDown()) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pTouchEvent);
	}
}
