/*
 * Leaf air particle options that add a texture index and a mirrored flag to color, scale and
 * glowing. The MapCodec stores all seven values as named fields. The StreamCodec packs index and
 * flag into one int, so the network form has six entries. getType returns the type held by
 * NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_AIR.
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

public class NeoForgeLeafAirParticleOptions extends AbstractLeafAirParticleOptions {
	public static final MapCodec<NeoForgeLeafAirParticleOptions> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.FLOAT.fieldOf("red").forGetter(o -> o.getColor().x()),
			Codec.FLOAT.fieldOf("green").forGetter(o -> o.getColor().y()),
			Codec.FLOAT.fieldOf("blue").forGetter(o -> o.getColor().z()),
			Codec.FLOAT.fieldOf("scale").forGetter(AbstractFancyAirParticleOptions::getScale),
			Codec.BOOL.fieldOf("glowing").forGetter(AbstractFancyAirParticleOptions::isGlowing),
			Codec.INT.fieldOf("texture_index").forGetter(AbstractLeafAirParticleOptions::getTextureIndex),
			Codec.BOOL.fieldOf("mirrored").forGetter(AbstractLeafAirParticleOptions::isMirrored)
	).apply(inst, (r, g, b, s, gl, ti, m) -> new NeoForgeLeafAirParticleOptions(new Vector3f(r, g, b), s, gl, ti, m)));

	/**
	 * The last int holds the index shifted left one bit, with the mirror flag in bit 0. For
	 * example, index 17 mirrored becomes 35, and decoding gives 35 >>> 1 = 17 and 35 & 1 = 1, so
	 * true. Any non-negative index round-trips, while a negative one comes back as a large
	 * positive value because of the unsigned shift.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, NeoForgeLeafAirParticleOptions> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.FLOAT, o -> o.getColor().x(),
			ByteBufCodecs.FLOAT, o -> o.getColor().y(),
			ByteBufCodecs.FLOAT, o -> o.getColor().z(),
			ByteBufCodecs.FLOAT, AbstractLeafAirParticleOptions::getScale,
			ByteBufCodecs.BOOL, AbstractLeafAirParticleOptions::isGlowing,
			ByteBufCodecs.INT, o -> (o.getTextureIndex() << 1) | (o.isMirrored() ? 1 : 0),
			(r, g, b, s, gl, tm) -> new NeoForgeLeafAirParticleOptions(new Vector3f(r, g, b), s, gl, tm >>> 1, (tm & 1) == 1)
	);

	public NeoForgeLeafAirParticleOptions(Vector3f color, float scale, boolean glowing, int textureIndex, boolean mirrored) {
		super(color, scale, glowing, textureIndex, mirrored);
	}

	@Override
	public @NotNull ParticleType<NeoForgeLeafAirParticleOptions> getType() {
		return NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_AIR.get();
	}
}
