// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another; leaves out listeners and reset.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public long onUpdate(long pMillis, Entity pEntity) {
		while (mCurrent < mModifiers.length) {
			pMillis = mModifiers[mCurrent].onUpdate(pMillis, pEntity);
			if (!mModifiers[mCurrent].isFinished()) {
				return 0;
			}
			mCurrent++;
		}
		return pMillis;
	}

	@Override
	public boolean isFinished() {
		return mCurrent >= mModifiers.length;
	}
}
