// Stand-in for AndEngine's MoveYModifier: moves y linearly from one value to another over its duration; leaves out listeners and easing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier implements IEntityModifier {

	private final long mDuration;
	private final float mFromY;
	private final float mToY;
	private long mElapsed;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		mDuration = Math.round(pDuration * 1000);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	public long onUpdate(long pMillis, Entity pEntity) {
		long used = Math.min(pMillis, mDuration - mElapsed);
		mElapsed += used;
		float part = mDuration == 0 ? 1 : (float) mElapsed / mDuration;
		pEntity.setPosition(pEntity.getX(), mFromY + (mToY - mFromY) * part);
		return pMillis - used;
	}

	@Override
	public boolean isFinished() {
		return mElapsed >= mDuration;
	}
}
