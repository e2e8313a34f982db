/*
 * Adds a texture index and a mirrored flag to the falling particle options, both set once in the
 * constructor and exposed only through getters.
 */
package selmevo.FancySporeBlossom.particle;

import org.joml.Vector3f;

public abstract class AbstractLeafFallingParticleOptions extends AbstractFancyFallingParticleOptions {
	private final int textureIndex;
	private final boolean mirrored;

	public AbstractLeafFallingParticleOptions(Vector3f color, boolean glowing, int textureIndex, boolean mirrored) {
		super(color, glowing);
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
