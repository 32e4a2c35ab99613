// Stand-in for AndEngine's BuildableBitmapTextureAtlas: accepts build and load; leaves out packing and GL upload.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas {

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	public void build(ITextureAtlasBuilder pTextureAtlasBuilder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
	}

	public void load() {
	}
}
