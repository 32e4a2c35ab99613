// Stand-in for AndEngine's SoundFactory: accepts the base path; leaves out creating sounds.
package org.andengine.audio.sound;

public class SoundFactory {

	/**
	 * Ignores the path, unlike AndEngine.
	 */
	public static void setAssetBasePath(String pAssetBasePath) {
	}
}
