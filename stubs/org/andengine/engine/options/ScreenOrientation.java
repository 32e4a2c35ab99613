// Stand-in for AndEngine's ScreenOrientation: the one value used; the orientation is not applied.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
