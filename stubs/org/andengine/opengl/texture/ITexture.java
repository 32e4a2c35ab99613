// Stand-in for AndEngine's ITexture: a texture's pixel size; leaves out GL upload (load does nothing).
package org.andengine.opengl.texture;

public interface ITexture {

	void load();

	int getWidth();

	int getHeight();
}
