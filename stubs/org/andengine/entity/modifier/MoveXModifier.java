// Stand-in for AndEngine's MoveXModifier: moves x linearly from one value to another over its duration; leaves out listeners and easing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends SingleValueSpanEntityModifier {

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pX) {
		pEntity.setPosition(pX, pEntity.getY());
	}
}
