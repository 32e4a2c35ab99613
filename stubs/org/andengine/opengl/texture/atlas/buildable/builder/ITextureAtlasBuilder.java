// Stand-in for AndEngine's ITextureAtlasBuilder: a marker with its exception; nothing is packed.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder {

	class TextureAtlasBuilderException extends Exception {
	}
}
