// Stand-in for AndEngine's RenderOptions: accepts the dithering flag; leaves out rendering.
package org.andengine.engine.options;

public class RenderOptions {

	public void setDithering(boolean pDithering) {
	}
}
