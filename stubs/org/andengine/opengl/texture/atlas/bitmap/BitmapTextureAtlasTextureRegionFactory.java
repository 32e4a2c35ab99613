// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized by the asset image under the base path; leaves out placement in the atlas (a missing asset throws IllegalArgumentException).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Atlas and position are ignored, whereas AndEngine places the image in the atlas there.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		ITexture image = readAsset(pContext, pAssetPath);
		return new TextureRegion(image.getWidth(), image.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pColumns, int pRows) {
		ITexture image = readAsset(pContext, pAssetPath);
		return new TiledTextureRegion(image.getWidth(), image.getHeight(), pColumns, pRows);
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pColumns, int pRows) {
		ITexture image = readAsset(pContext, pAssetPath);
		return new TiledTextureRegion(image.getWidth(), image.getHeight(), pColumns, pRows);
	}

	/** The asset under the base path, read for its size as a BitmapTexture. */
	private static ITexture readAsset(Context pContext, String pAssetPath) {
		try {
			return new BitmapTexture(null, () -> pContext.getAssets().open(sAssetBasePath + pAssetPath));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + sAssetBasePath + pAssetPath, e);
		}
	}
}
