// Stand-in for AndEngine's ParallaxBackground: accepts its colour and layers; leaves out scrolling and drawing.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class ParallaxBackground implements IBackground {

	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
	}

	public static class ParallaxEntity {

		public ParallaxEntity(float pParallaxFactor, Sprite pSprite) {
		}
	}
}
