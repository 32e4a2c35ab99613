// Stand-in for AndEngine's AccelerationParticleInitializer: accepts its arguments; no particles are simulated.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {

	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
	}
}
