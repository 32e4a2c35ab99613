// Stand-in for AndEngine's TextureRegionFactory: a region covering the whole texture; leaves out the other forms.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {

	public static ITextureRegion extractFromTexture(ITexture pTexture) {
		return new TextureRegion(pTexture.getWidth(), pTexture.getHeight());
	}
}
