// Stand-in for AndEngine's TextureOptions: the three constants used; no filtering is applied.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions NEAREST = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions DEFAULT = new TextureOptions();

	private TextureOptions() {
	}
}
