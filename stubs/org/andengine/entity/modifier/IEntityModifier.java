// Stand-in for AndEngine's IEntityModifier: advanced by its entity each step; leaves out listeners, reset and easing.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {

	/** Advances by up to pMillis and returns the milliseconds it did not need. */
	long onUpdate(long pMillis, Entity pEntity);

	boolean isFinished();
}
