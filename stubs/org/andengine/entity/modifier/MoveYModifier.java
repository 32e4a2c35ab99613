// Stand-in for AndEngine's MoveYModifier: moves y linearly from one value to another over its duration; leaves out listeners and easing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends SingleValueSpanEntityModifier {

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, pFromY, pToY);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pY) {
		pEntity.setPosition(pEntity.getX(), pY);
	}
}
