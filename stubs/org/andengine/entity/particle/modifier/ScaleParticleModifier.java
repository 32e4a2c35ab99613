// Stand-in for AndEngine's ScaleParticleModifier: accepts its arguments; no particles are simulated.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
	}
}
