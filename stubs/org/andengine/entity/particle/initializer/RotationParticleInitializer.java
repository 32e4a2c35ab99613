// Stand-in for AndEngine's RotationParticleInitializer: accepts its arguments; no particles are simulated.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
	}
}
