// Stand-in for AndEngine's BlendFunctionParticleInitializer: accepts its arguments; no particles are simulated.
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {

	public BlendFunctionParticleInitializer(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}
}
