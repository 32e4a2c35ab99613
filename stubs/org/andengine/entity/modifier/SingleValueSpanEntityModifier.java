// Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value linearly from one end to the other over its duration, for MoveXModifier and MoveYModifier; leaves out listeners and easing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {

	private final long mDuration;
	private final float mFromValue;
	private final float mToValue;
	private long mElapsed;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
		// Whole milliseconds, unlike AndEngine's float seconds; under 0.0005 s rounds to 0 and
		// jumps to the end.
		mDuration = Math.round(pDuration * 1000);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	public long onUpdate(long pMillis, Entity pEntity) {
		long used = Math.min(pMillis, mDuration - mElapsed);
		mElapsed += used;
		float part = mDuration == 0 ? 1 : (float) mElapsed / mDuration;
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * part);
		return pMillis - used;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	public boolean isFinished() {
		return mElapsed >= mDuration;
	}
}
