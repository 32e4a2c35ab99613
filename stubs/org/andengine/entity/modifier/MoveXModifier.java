// Stand-in for AndEngine's MoveXModifier: moves x linearly from one value to another over its duration; leaves out listeners and easing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier implements IEntityModifier {

	private final long mDuration;
	private final float mFromX;
	private final float mToX;
	private long mElapsed;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		mDuration = Math.round(pDuration * 1000);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	public long onUpdate(long pMillis, Entity pEntity) {
		long used = Math.min(pMillis, mDuration - mElapsed);
		mElapsed += used;
		float part = mDuration == 0 ? 1 : (float) mElapsed / mDuration;
		pEntity.setPosition(mFromX + (mToX - mFromX) * part, pEntity.getY());
		return pMillis - used;
	}

	@Override
	public boolean isFinished() {
		return mElapsed >= mDuration;
	}
}
