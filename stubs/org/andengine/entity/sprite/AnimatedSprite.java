// Stand-in for AndEngine's AnimatedSprite: a sprite sized as one tile that takes the app's animate calls; leaves out frame stepping, listeners and drawing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationEach) {
	}

	public void animate(long pFrameDurationEach, int pLoopCount) {
	}
}
