// Stand-in for AndEngine's TiledTextureRegion: a sheet split into equal tiles, sized as one tile; leaves out the texture and its coordinates.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITextureRegion {

	private final float mTileWidth;
	private final float mTileHeight;

	public TiledTextureRegion(float pSheetWidth, float pSheetHeight, int pColumns, int pRows) {
		mTileWidth = pSheetWidth / pColumns;
		mTileHeight = pSheetHeight / pRows;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}
}
