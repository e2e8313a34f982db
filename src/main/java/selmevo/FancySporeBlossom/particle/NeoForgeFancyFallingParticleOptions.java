/*
 * Falling particle options serialized with color and glowing only, no scale. A MapCodec covers the
 * named fields red, green, blue and glowing, and a StreamCodec writes three floats then a boolean
 * in that order. Decoding rebuilds the color as a new Vector3f, and getType returns the type held
 * by NeoForgeFancySporeBlossom.FANCY_FALLING_SPORE_BLOSSOM.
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

public class NeoForgeFancyFallingParticleOptions extends AbstractFancyFallingParticleOptions {
	/**
	 * Each key is required through fieldOf, so data lacking any of the four fails to decode
	 * instead of taking a default.
	 */
	public static final MapCodec<NeoForgeFancyFallingParticleOptions> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.FLOAT.fieldOf("red").forGetter(o -> o.getColor().x()),
			Codec.FLOAT.fieldOf("green").forGetter(o -> o.getColor().y()),
			Codec.FLOAT.fieldOf("blue").forGetter(o -> o.getColor().z()),
			Codec.BOOL.fieldOf("glowing").forGetter(AbstractFancyFallingParticleOptions::isGlowing)
	).apply(inst, (r, g, b, gl) -> new NeoForgeFancyFallingParticleOptions(new Vector3f(r, g, b), gl)));

	/**
	 * The stream layout is three floats and one boolean with no names, so both ends must keep this
	 * exact order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, NeoForgeFancyFallingParticleOptions> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.FLOAT, o -> o.getColor().x(),
			ByteBufCodecs.FLOAT, o -> o.getColor().y(),
			ByteBufCodecs.FLOAT, o -> o.getColor().z(),
			ByteBufCodecs.BOOL, AbstractFancyFallingParticleOptions::isGlowing,
			(r, g, b, gl) -> new NeoForgeFancyFallingParticleOptions(new Vector3f(r, g, b), gl)
	);

	public NeoForgeFancyFallingParticleOptions(Vector3f color, boolean glowing) {
		super(color, glowing);
	}

	@Override
	public @NotNull ParticleType<NeoForgeFancyFallingParticleOptions> getType() {
		return NeoForgeFancySporeBlossom.FANCY_FALLING_SPORE_BLOSSOM.get();
	}
}
