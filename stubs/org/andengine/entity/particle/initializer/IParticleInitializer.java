// Stand-in for AndEngine's IParticleInitializer: a marker; no particles are initialised.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
