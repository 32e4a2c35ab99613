// Stand-in for AndEngine's AudioOptions: accepts the music flag; leaves out sound options (music works without the flag).
package org.andengine.engine.options;

public class AudioOptions {

	public void setNeedsMusic(boolean pNeedsMusic) {
	}
}
