// Stand-in for AndEngine's PointParticleEmitter: accepts the point; nothing is emitted.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {

	public PointParticleEmitter(float pX, float pY) {
	}
}
