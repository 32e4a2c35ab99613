// Stand-in for AndEngine's Sprite: an entity sized by its texture region that can be touched and tested for overlap; leaves out drawing, rotation and scaled bounds.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private final float mWidth;
	private final float mHeight;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Whether the point (camera units) lies in the unscaled rectangle at the current position. */
	public boolean contains(float pX, float pY) {
		return pX >= getX() && pX < getX() + mWidth && pY >= getY() && pY < getY() + mHeight;
	}

	/** Whether the two unscaled rectangles overlap. */
	public boolean collidesWith(Sprite pOther) {
		return getX() < pOther.getX() + pOther.getWidth() && pOther.getX() < getX() + mWidth
				&& getY() < pOther.getY() + pOther.getHeight() && pOther.getY() < getY() + mHeight;
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}
}
