// Stand-in for AndEngine's AnimatedSprite: steps through its tiles as the engine runs; leaves out per-frame durations, listeners and drawing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final int mTileCount;
	private int mTileIndex;
	private long mFrameMillis;
	private long mMillisInFrame;
	/** Repeats still to play after this pass; negative plays forever. */
	private int mLoopsLeft;
	private boolean mAnimationRunning;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Cycles all tiles forever, pFrameDurationEach milliseconds per tile. */
	public void animate(long pFrameDurationEach) {
		startAnimation(pFrameDurationEach, -1);
	}

	/** Plays all tiles once and repeats them pLoopCount times, then stays on the last tile. */
	public void animate(long pFrameDurationEach, int pLoopCount) {
		startAnimation(pFrameDurationEach, pLoopCount);
	}

	@Override
	public void onUpdate(long pMillisElapsed) {
		super.onUpdate(pMillisElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mMillisInFrame += pMillisElapsed;
		while (mAnimationRunning && mMillisInFrame >= mFrameMillis) {
			mMillisInFrame -= mFrameMillis;
			if (mTileIndex + 1 < mTileCount) {
				mTileIndex++;
			} else if (mLoopsLeft < 0 || mLoopsLeft-- > 0) {
				mTileIndex = 0;
			} else {
				mAnimationRunning = false;
			}
		}
	}

	private void startAnimation(long pFrameMillis, int pLoops) {
		mFrameMillis = pFrameMillis;
		mLoopsLeft = pLoops;
		mMillisInFrame = 0;
		mTileIndex = 0;
		mAnimationRunning = true;
	}
}
