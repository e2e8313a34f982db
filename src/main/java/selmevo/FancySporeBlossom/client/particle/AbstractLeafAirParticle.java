/*
 * Leaf particle that spawns an eighth of a block below its point with a downward start velocity,
 * sinks under light gravity without collision, and rolls with a spin that changes every tick. The
 * shared constructor picks size and spin ranges by whether the texture index lies in the cherry
 * range. Each tick runs the base movement, then advances the roll only while the particle is
 * alive. Glowing particles use the translucent sheet and a fading light level.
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

import selmevo.FancySporeBlossom.leaf.VanillaLeafType;
import selmevo.FancySporeBlossom.particle.AbstractLeafAirParticleOptions;

public abstract class AbstractLeafAirParticle extends TextureSheetParticle {
    private final boolean glowing;
    private final boolean mirrored;

    private float rotSpeed;
    /**
     * Its sign is drawn separately from rotSpeed's, so a leaf may speed up, or slow down and then
     * reverse.
     */
    private final float rotA;

    protected AbstractLeafAirParticle(ClientLevel clientLevel, double x, double y, double z, AbstractLeafAirParticleOptions parameters, SpriteSet spriteSet) {
        this(clientLevel, x, y, z, parameters.getColor(), parameters.getScale(), parameters.isGlowing(), parameters.getTextureIndex(), parameters.isMirrored(), spriteSet);
    }

    /**
     * Shared with the falling leaf particle, whose options carry no scale.
     */
    AbstractLeafAirParticle(ClientLevel clientLevel, double x, double y, double z, Vector3f color, float scale, boolean glowing, int textureIndex, boolean mirrored, SpriteSet spriteSet) {
        super(clientLevel, x, y - 0.125f, z, 0.0, -0.8F, 0.0);
        this.rCol = color.x();
        this.gCol = color.y();
        this.bCol = color.z();
        this.mirrored = mirrored;
        // Cherry petals get one of two fixed sizes and a hitbox matching the quad. Other leaves
        // scale the default quad by the given scale, a random factor from 0.6 to 1.2 and 0.92, so
        // scale 1 with a draw of 0.5 gives 0.9 × 0.92 ≈ 0.83 of the default, on a near-zero
        // hitbox.
        if (isCherryTexture(textureIndex)) {
            this.quadSize = this.random.nextBoolean() ? LeafParticleTuning.CHERRY_SIZE_SMALL : LeafParticleTuning.CHERRY_SIZE_LARGE;
            this.setSize(this.quadSize, this.quadSize);
            this.rotSpeed = (float) Math.toRadians(this.random.nextBoolean() ? -LeafParticleTuning.CHERRY_INITIAL_ROTATION_DEGREES : LeafParticleTuning.CHERRY_INITIAL_ROTATION_DEGREES);
            this.rotA = (float) Math.toRadians(this.random.nextBoolean() ? -LeafParticleTuning.CHERRY_SPIN_ACCELERATION_DEGREES : LeafParticleTuning.CHERRY_SPIN_ACCELERATION_DEGREES);
        } else {
            this.quadSize *= scale * (this.random.nextFloat() * 0.6F + 0.6F) * LeafParticleTuning.NON_CHERRY_SIZE_MULTIPLIER;
            this.setSize(0.01F, 0.01F);
            this.rotSpeed = (float) Math.toRadians(this.random.nextBoolean() ? -LeafParticleTuning.OTHER_INITIAL_ROTATION_DEGREES : LeafParticleTuning.OTHER_INITIAL_ROTATION_DEGREES);
            this.rotA = (float) Math.toRadians(this.random.nextBoolean() ? -LeafParticleTuning.OTHER_SPIN_ACCELERATION_DEGREES : LeafParticleTuning.OTHER_SPIN_ACCELERATION_DEGREES);
        }
        this.glowing = glowing;
        this.lifetime = Mth.randomBetweenInclusive(clientLevel.random, 500, 1000);
        this.gravity = 0.01F;
        this.hasPhysics = false;
        // The set picks sprite age * (count - 1) / lifetime, so a lifetime of count - 1 picks
        // the sprite of the texture index itself.
        this.setSprite(spriteSet.get(textureIndex, VanillaLeafType.TEXTURE_COUNT - 1));
    }

    public void tick() {
        super.tick();

        // super.tick() can mark the particle removed once its age passes its lifetime, and the
        // roll is then left alone.
        if (!this.removed) {
            this.updateRotation();
        }
    }

    protected float getU0() {
        return this.mirrored ? super.getU1() : super.getU0();
    }

    protected float getU1() {
        return this.mirrored ? super.getU0() : super.getU1();
    }

    @NotNull
    public ParticleRenderType getRenderType() {
        return this.glowing ? ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT : ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    public int getLightColor(float tint) {
        // Light starts at 220 and drops by one every lifetime/20 ticks (integer division), so a
        // 500-tick particle drops every 25 ticks and ends near 200.
        return this.glowing ? 220 - this.age / (this.lifetime / 20) : super.getLightColor(tint);
    }

    @NotNull
    public Optional<ParticleGroup> getParticleGroup() {
        return Optional.of(ParticleGroup.SPORE_BLOSSOM);
    }

    private void updateRotation() {
        // Speed gains rotA/20, then roll gains speed/20: a cherry leaf at 30° with +5° reaches
        // 30.25° and rolls about 1.51° on its first tick, while oRoll keeps the old roll for
        // render interpolation.
        this.rotSpeed = this.rotSpeed + this.rotA / LeafParticleTuning.ROTATION_STEP_DIVISOR;
        this.oRoll = this.roll;
        this.roll = this.roll + this.rotSpeed / LeafParticleTuning.ROTATION_STEP_DIVISOR;
    }

    private static boolean isCherryTexture(int textureIndex) {
        int cherryStart = VanillaLeafType.CHERRY.textureOffset();
        int cherryEnd = cherryStart + VanillaLeafType.CHERRY.textureCount();
        return textureIndex >= cherryStart && textureIndex < cherryEnd;
    }
}
