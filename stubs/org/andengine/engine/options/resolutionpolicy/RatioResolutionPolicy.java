// Stand-in for AndEngine's RatioResolutionPolicy: accepts the ratio; leaves out letterboxing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
