/*
 * Falling spore built on the shared constructor, so it keeps the requested y, the base size and
 * collision. It restores the spawn velocity, falls with stronger gravity, and is removed on
 * landing.
 */
package selmevo.FancySporeBlossom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;

import selmevo.FancySporeBlossom.particle.AbstractFancyFallingParticleOptions;

/**
 * Spore particle falling from the blossom at the spawn velocity. It is removed when it lands.
 */
public abstract class AbstractFancyFallingParticle extends AbstractFancyAirParticle {
    protected AbstractFancyFallingParticle(ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ, AbstractFancyFallingParticleOptions parameters, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, velocityX, velocityY, velocityZ, parameters.getColor(), parameters.isGlowing(), spriteSet);
        // The base Particle constructor randomises the given velocity; this sets it back to
        // exactly the spawn values.
        this.setParticleSpeed(velocityX, velocityY, velocityZ);
        this.setSize(0.01F, 0.01F);
        this.gravity = 0.06F;
    }

    public void tick() {
        super.tick();
        // Checked after super.tick() has moved the particle, so it disappears on the tick it
        // touches ground, before its lifetime ends.
        if (this.onGround) {
            this.remove();
        }
    }
}
