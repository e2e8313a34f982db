// Game API stand-in.
package net.minecraft.core.particles;

public final class ParticleGroup {
    /**
     * Carries no particle limit, unlike the game's group.
     */
    public static final ParticleGroup SPORE_BLOSSOM = new ParticleGroup();
}
