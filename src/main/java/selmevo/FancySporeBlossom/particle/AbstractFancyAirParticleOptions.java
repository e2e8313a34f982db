package selmevo.FancySporeBlossom.particle;

import net.minecraft.core.particles.ParticleOptions;

import org.joml.Vector3f;

/**
 * Options of a tinted air particle: colour channels from 0 to 1, a size scale and the glow flag.
 */
public abstract class AbstractFancyAirParticleOptions implements ParticleOptions {
	private final Vector3f color;
	private final float scale;
	private final boolean glowing;

	public AbstractFancyAirParticleOptions(Vector3f color, float scale, boolean glowing) {
		this.color = color;
		this.scale = scale;
		this.glowing = glowing;
	}

	public Vector3f getColor() {
		return color;
	}

	public float getScale() {
		return scale;
	}

	public boolean isGlowing() {
		return glowing;
	}
}
