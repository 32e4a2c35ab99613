// Stand-in for AndEngine's GLState: accepts the dither call; leaves out GL.
package org.andengine.opengl.util;

public class GLState {

	public void enableDither() {
	}
}
