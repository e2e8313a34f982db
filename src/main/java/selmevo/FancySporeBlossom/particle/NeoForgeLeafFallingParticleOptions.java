/*
 * Leaf falling particle options carrying color, glowing, texture index and mirrored flag, with no
 * scale. The MapCodec uses named fields. The StreamCodec writes three floats, a boolean, an int
 * and a boolean in order, keeping index and flag as separate entries instead of the packed int
 * used for leaf air options. getType returns the type held by
 * NeoForgeFancySporeBlossom.LEAF_FALLING_SPORE_BLOSSOM.
 */
package selmevo.FancySporeBlossom.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;

public class NeoForgeLeafFallingParticleOptions extends AbstractLeafFallingParticleOptions {
	/**
	 * The keys texture_index and mirrored sit beside red, green, blue and glowing, and all six are
	 * required. The index is stored as given, with no range check against the leaf texture slices.
	 */
	public static final MapCodec<NeoForgeLeafFallingParticleOptions> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.FLOAT.fieldOf("red").forGetter(o -> o.getColor().x()),
			Codec.FLOAT.fieldOf("green").forGetter(o -> o.getColor().y()),
			Codec.FLOAT.fieldOf("blue").forGetter(o -> o.getColor().z()),
			Codec.BOOL.fieldOf("glowing").forGetter(AbstractFancyFallingParticleOptions::isGlowing),
			Codec.INT.fieldOf("texture_index").forGetter(AbstractLeafFallingParticleOptions::getTextureIndex),
			Codec.BOOL.fieldOf("mirrored").forGetter(AbstractLeafFallingParticleOptions::isMirrored)
	).apply(inst, (r, g, b, gl, ti, m) -> new NeoForgeLeafFallingParticleOptions(new Vector3f(r, g, b), gl, ti, m)));

	/**
	 * Six entries in a fixed order, and the decoding lambda takes its arguments in that same
	 * order, so any reorder must change both sides together.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, NeoForgeLeafFallingParticleOptions> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.FLOAT, o -> o.getColor().x(),
			ByteBufCodecs.FLOAT, o -> o.getColor().y(),
			ByteBufCodecs.FLOAT, o -> o.getColor().z(),
			ByteBufCodecs.BOOL, AbstractFancyFallingParticleOptions::isGlowing,
			ByteBufCodecs.INT, AbstractLeafFallingParticleOptions::getTextureIndex,
			ByteBufCodecs.BOOL, AbstractLeafFallingParticleOptions::isMirrored,
			(r, g, b, gl, ti, m) -> new NeoForgeLeafFallingParticleOptions(new Vector3f(r, g, b), gl, ti, m)
	);

	public NeoForgeLeafFallingParticleOptions(Vector3f color, boolean glowing, int textureIndex, boolean mirrored) {
		super(color, glowing, textureIndex, mirrored);
	}

	@Override
	public @NotNull ParticleType<NeoForgeLeafFallingParticleOptions> getType() {
		return NeoForgeFancySporeBlossom.LEAF_FALLING_SPORE_BLOSSOM.get();
	}
}
