package selmevo.FancySporeBlossom.particle;

import net.minecraft.core.particles.ParticleOptions;

import org.joml.Vector3f;

/**
 * Options of a tinted falling particle: colour channels from 0 to 1 and the glow flag.
 */
public abstract class AbstractFancyFallingParticleOptions implements ParticleOptions {
	private final Vector3f color;
	private final boolean glowing;

	public AbstractFancyFallingParticleOptions(Vector3f color, boolean glowing) {
		this.color = color;
		this.glowing = glowing;
	}

	public Vector3f getColor() {
		return color;
	}

	public boolean isGlowing() {
		return glowing;
	}
}
