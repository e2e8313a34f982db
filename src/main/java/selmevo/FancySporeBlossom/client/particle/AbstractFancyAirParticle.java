/*
 * Base client particle for tinted spores. The package-private constructor sets colour, glow, a
 * 500–1000 tick lifetime, light gravity and the sprite. The protected constructor builds on it
 * with a lower start, a scaled size and collision turned off. The glow flag chooses both the
 * render type and the light level.
 */
package selmevo.FancySporeBlossom.client.particle;

import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleGroup;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

import selmevo.FancySporeBlossom.particle.AbstractFancyAirParticleOptions;

/**
 * Spore particle drifting slowly through air, tinted by the options' colour and drawn glowing when
 * asked.
 */
public abstract class AbstractFancyAirParticle extends TextureSheetParticle {
    private final boolean glowing;

    protected AbstractFancyAirParticle(ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ, AbstractFancyAirParticleOptions parameters, SpriteSet spriteSet) {
        // Starts 0.125 below the requested y.
        this(clientLevel, x, y - 0.125, z, velocityX, velocityY, velocityZ, parameters.getColor(), parameters.isGlowing(), spriteSet);
        // Options scale times a random factor in [0.6, 1.2); for example scale 1.0 and nextFloat
        // 0.5 give 0.9 times the base quad size.
        this.quadSize *= parameters.getScale() * (this.random.nextFloat() * 0.6F + 0.6F);
        this.setSize(0.01F, 0.01F);
        // No collision, so air spores drift through blocks and never land.
        this.hasPhysics = false;
    }

    /**
     * Shared with the falling particle: tint, glow, sprite and a lifetime of 500–1000 ticks.
     */
    AbstractFancyAirParticle(ClientLevel clientLevel, double x, double y, double z, double velocityX, double velocityY, double velocityZ, Vector3f color, boolean glowing, SpriteSet spriteSet) {
        super(clientLevel, x, y, z, velocityX, velocityY, velocityZ);
        this.rCol = color.x();
        this.gCol = color.y();
        this.bCol = color.z();
        this.glowing = glowing;
        this.lifetime = Mth.randomBetweenInclusive(clientLevel.random, 500, 1000);
        // Slow sinking; the falling subclass raises this to 0.06.
        this.gravity = 0.01F;
        this.pickSprite(spriteSet);
    }

    @NotNull
    public ParticleRenderType getRenderType() {
        // Glowing particles go to the translucent sheet, all others to the opaque one.
        return this.glowing ? ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT : ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    public int getLightColor(float tint) {
        // Same fading glow as the leaf particles.
        return this.glowing ? 220 - this.age / (this.lifetime / 20) : super.getLightColor(tint);
    }

    @NotNull
    public Optional<ParticleGroup> getParticleGroup() {
        // Counts against the same group cap as vanilla spore blossom particles.
        return Optional.of(ParticleGroup.SPORE_BLOSSOM);
    }
}
