/*
 * Adds a texture index and a mirrored flag to the air particle options, both set once in the
 * constructor and exposed only through getters.
 */
package selmevo.FancySporeBlossom.particle;

import org.joml.Vector3f;

public abstract class AbstractLeafAirParticleOptions extends AbstractFancyAirParticleOptions {
	private final int textureIndex;
	private final boolean mirrored;

	public AbstractLeafAirParticleOptions(Vector3f color, float scale, boolean glowing, int textureIndex, boolean mirrored) {
		super(color, scale, glowing);
		this.textureIndex = textureIndex;
		this.mirrored = mirrored;
	}

	public int getTextureIndex() {
		return textureIndex;
	}

	public boolean isMirrored() {
		return mirrored;
	}
}
