// Stand-in for AndEngine's VelocityParticleInitializer: accepts its arguments; no particles are simulated.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {

	public VelocityParticleInitializer(float pVelocityMinX, float pVelocityMaxX, float pVelocityMinY, float pVelocityMaxY) {
	}
}
