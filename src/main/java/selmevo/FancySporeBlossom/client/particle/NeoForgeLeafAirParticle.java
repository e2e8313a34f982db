/*
 * Binds the leaf air options type to a concrete particle. The nested Provider keeps one sprite set
 * and builds a particle from the options and position alone, leaving start velocity, size and spin
 * to AbstractLeafAirParticle.
 */
package selmevo.FancySporeBlossom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.particle.NeoForgeLeafAirParticleOptions;

public class NeoForgeLeafAirParticle extends AbstractLeafAirParticle {
    protected NeoForgeLeafAirParticle(ClientLevel clientLevel, double x, double y, double z, NeoForgeLeafAirParticleOptions parameters, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, parameters, spriteSet);
    }

    public static class Provider implements ParticleProvider<NeoForgeLeafAirParticleOptions> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle createParticle(@NotNull NeoForgeLeafAirParticleOptions options, @NotNull ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // The velocity arguments are dropped, since the particle sets its own downward start
            // velocity.
            return new NeoForgeLeafAirParticle(clientLevel, x, y, z, options, this.spriteSet);
        }
    }
}
