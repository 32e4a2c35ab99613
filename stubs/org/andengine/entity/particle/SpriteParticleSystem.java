// Stand-in for AndEngine's SpriteParticleSystem: an entity that accepts its setup and keeps the spawn switch; leaves out particles altogether.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Every constructor argument, initializer and modifier is discarded, and the spawn flag is stored
 * but never read, unlike AndEngine, which spawns particles while it is set.
 */
public class SpriteParticleSystem extends Entity {

	private boolean mParticlesSpawnEnabled = true;

	public SpriteParticleSystem(PointParticleEmitter pEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pParticleInitializer) {
	}

	public void addParticleModifier(IParticleModifier<Sprite> pParticleModifier) {
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
