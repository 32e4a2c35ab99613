// Stand-in for AndEngine's ITextureRegion: a region's pixel size; leaves out texture coordinates.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
