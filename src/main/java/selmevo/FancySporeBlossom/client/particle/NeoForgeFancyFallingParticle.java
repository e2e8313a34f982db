/*
 * Binds the fancy falling particle options type to a concrete particle with no behaviour of its
 * own. The nested Provider keeps the sprite set it is built with and, for each requested particle,
 * passes the options, position and velocity unchanged to AbstractFancyFallingParticle.
 */
package selmevo.FancySporeBlossom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.particle.NeoForgeFancyFallingParticleOptions;

public class NeoForgeFancyFallingParticle extends AbstractFancyFallingParticle {
    protected NeoForgeFancyFallingParticle(ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ, NeoForgeFancyFallingParticleOptions parameters, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, velocityX, velocityY, velocityZ, parameters, spriteSet);
    }

    public static class Provider implements ParticleProvider<NeoForgeFancyFallingParticleOptions> {
        /**
         * Every particle this provider creates draws from this one set.
         */
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle createParticle(@NotNull NeoForgeFancyFallingParticleOptions options, @NotNull ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new NeoForgeFancyFallingParticle(clientLevel, x, y, z, velocityX, velocityY, velocityZ, options, this.spriteSet);
        }
    }
}
