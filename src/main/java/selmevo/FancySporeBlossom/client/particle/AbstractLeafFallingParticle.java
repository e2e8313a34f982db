package selmevo.FancySporeBlossom.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;

import selmevo.FancySporeBlossom.particle.AbstractLeafFallingParticleOptions;

/**
 * The falling twin of the leaf air particle: same sprite, mirroring, size and spin, but it falls
 * from rest and is removed when it lands.
 */
public abstract class AbstractLeafFallingParticle extends AbstractLeafAirParticle {
    protected AbstractLeafFallingParticle(ClientLevel clientLevel, double x, double y, double z, AbstractLeafFallingParticleOptions parameters, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, parameters.getColor(), 1.0F, parameters.isGlowing(), parameters.getTextureIndex(), parameters.isMirrored(), spriteSet);
        this.setParticleSpeed(0.0, 0.0, 0.0);
        this.gravity = 0.06F;
        this.hasPhysics = true;
    }

    public void tick() {
        super.tick();
        if (this.onGround) {
            this.remove();
        }
    }
}
