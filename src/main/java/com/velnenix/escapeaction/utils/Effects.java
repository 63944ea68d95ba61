/*
 * Builds a particle effect from a given texture region: particles spawn at the fixed point 200,
 * 300, rise, and shift from reddish toward blue while turning and growing.
 */
package com.velnenix.escapeaction.utils;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Effects {

    public static ParticleSystem createParticleSystem(TextureRegion r) {
        PointParticleEmitter particleEmitter = new PointParticleEmitter(200, 300);
        // At most 100 particles are alive at once.
        ParticleSystem particleSystem = new ParticleSystem(particleEmitter,
                10, 4, 100, r);

        // Horizontal speed is random between -10 and 10, and vertical speed is fixed at -40, so
        // particles rise, since y grows downward.
        particleSystem.addParticleInitializer(new VelocityInitializer(
                -10, 10, -40, -40));
        particleSystem.addParticleInitializer(new ColorInitializer(1f,
                0.3f, 0.3f));

        particleSystem.addParticleModifier(new ColorModifier(0, 5,
                1, 0.2f, 0.3f, 0.0f, 0.3f, 1.0f));
        particleSystem.addParticleModifier(new RotationModifier(0, 5, 0, 180));
        particleSystem.addParticleModifier(new ScaleModifier(0, 5, 0.3f, 1));

        // Each particle dies after 3 s, so the modifiers' 0 to 5 s spans are only 60% done by
        // then; scale, for example, ends near 0.3 + 0.6 × 0.7 = 0.72.
        particleSystem.addParticleInitializer(new ExpireModifier(3));
        return particleSystem;
    }
}
