// Stand-in for AndEngine's IParticleModifier: a marker; no particles are modified.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
