// Stand-in for AndEngine's AutoParallaxBackground: accepts its colour, rate and layers; leaves out scrolling and drawing.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {

	public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
	}
}
