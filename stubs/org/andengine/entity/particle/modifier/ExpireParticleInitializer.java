// Stand-in for AndEngine's ExpireParticleInitializer: accepts its arguments; no particles are simulated.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {

	public ExpireParticleInitializer(float pLifeTime) {
	}
}
