/*
 * Binds the leaf falling options type to a concrete particle. The nested Provider keeps one sprite
 * set and builds a particle from the options and position alone, leaving motion and appearance to
 * AbstractLeafFallingParticle.
 */
package selmevo.FancySporeBlossom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.particle.NeoForgeLeafFallingParticleOptions;

public class NeoForgeLeafFallingParticle extends AbstractLeafFallingParticle {
    protected NeoForgeLeafFallingParticle(ClientLevel clientLevel, double x, double y, double z, NeoForgeLeafFallingParticleOptions parameters, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, parameters, spriteSet);
    }

    public static class Provider implements ParticleProvider<NeoForgeLeafFallingParticleOptions> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle createParticle(@NotNull NeoForgeLeafFallingParticleOptions options, @NotNull ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // The velocity arguments are not passed on, so the caller's velocity has no effect
            // here.
            return new NeoForgeLeafFallingParticle(clientLevel, x, y, z, options, this.spriteSet);
        }
    }
}
