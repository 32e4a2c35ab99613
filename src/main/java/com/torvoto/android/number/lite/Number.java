/*
 * Holds a sprite with extra state: a name and a collided flag set at construction, plus an
 * optional tower sprite and a letter that stay null until their setters are called.
 */
package com.torvoto.android.number.lite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Number extends Sprite {

	private boolean collided;
	private String name;
	private Sprite mTower;
	private Character letter;

	public Character getLetter() {
		return letter;
	}

	public void setLetter(Character letter) {
		this.letter = letter;
	}

	public Number(String name, boolean collided, float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.collided = collided;
		this.name = name;
	}

	public Sprite getmTower() {
		return mTower;
	}

	public void setmTower(Sprite mTower) {
		this.mTower = mTower;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCollided() {
		return collided;
	}

	public void setCollided(boolean collided) {
		this.collided = collided;
	}

}
