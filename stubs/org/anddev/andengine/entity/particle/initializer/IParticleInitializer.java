// Stand-in for AndEngine GLES1 (no GL): sets up a new particle.
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
