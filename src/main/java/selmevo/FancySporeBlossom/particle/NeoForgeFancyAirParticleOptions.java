/*
 * Concrete air particle options with two serialized forms. A MapCodec reads and writes the named
 * fields red, green, blue, scale and glowing. A StreamCodec writes the same five values in that
 * fixed order for network transfer. Both rebuild the color as a new Vector3f from the three
 * floats, and getType returns the type held by NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_AIR.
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

public class NeoForgeFancyAirParticleOptions extends AbstractFancyAirParticleOptions {
	public static final MapCodec<NeoForgeFancyAirParticleOptions> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.FLOAT.fieldOf("red").forGetter(o -> o.getColor().x()),
			Codec.FLOAT.fieldOf("green").forGetter(o -> o.getColor().y()),
			Codec.FLOAT.fieldOf("blue").forGetter(o -> o.getColor().z()),
			Codec.FLOAT.fieldOf("scale").forGetter(AbstractFancyAirParticleOptions::getScale),
			Codec.BOOL.fieldOf("glowing").forGetter(AbstractFancyAirParticleOptions::isGlowing)
	).apply(inst, (r, g, b, s, gl) -> new NeoForgeFancyAirParticleOptions(new Vector3f(r, g, b), s, gl)));

	/**
	 * The entry order here is the wire format, since writer and reader walk the same sequence, so
	 * reordering, adding or removing an entry changes what both sides expect.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, NeoForgeFancyAirParticleOptions> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.FLOAT, o -> o.getColor().x(),
			ByteBufCodecs.FLOAT, o -> o.getColor().y(),
			ByteBufCodecs.FLOAT, o -> o.getColor().z(),
			ByteBufCodecs.FLOAT, AbstractFancyAirParticleOptions::getScale,
			ByteBufCodecs.BOOL, AbstractFancyAirParticleOptions::isGlowing,
			(r, g, b, s, gl) -> new NeoForgeFancyAirParticleOptions(new Vector3f(r, g, b), s, gl)
	);

	public NeoForgeFancyAirParticleOptions(Vector3f color, float scale, boolean glowing) {
		super(color, scale, glowing);
	}

	@Override
	public @NotNull ParticleType<NeoForgeFancyAirParticleOptions> getType() {
		return NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_AIR.get();
	}
}
