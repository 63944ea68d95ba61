// Stand-in for AndEngine GLES1 (no GL): where particles appear.
package org.anddev.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
