// Stand-in for AndEngine's SpriteBackground: accepts its sprite; leaves out drawing.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {

	public SpriteBackground(Sprite pSprite) {
	}
}
