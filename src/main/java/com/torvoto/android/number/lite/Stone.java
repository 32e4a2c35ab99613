package com.torvoto.android.number.lite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite that carries the number of a stone, so a number stone can be matched with the water
 * stone of the same number.
 */
public class Stone extends Sprite {

	/**
	 * Set only by the constructor and never changed, so a stone keeps the number it was built
	 * with.
	 */
	private int num;

	public Stone(int num, float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.num = num;
	}

	public int getNum() {
		return num;
	}

}
