// Stand-in for AndEngine's TextureManager: accepts atlases to load; leaves out GL and bookkeeping.
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(BitmapTextureAtlas pBitmapTextureAtlas) {
		pBitmapTextureAtlas.load();
	}
}
