/*
 * JUnit tests that boot the mod once through Start.load and spawn particles through a ClientLevel
 * into the engine that load installed. They check tint, render type, light, particle group,
 * lifetime, leaf sprite choice, mirroring and spin. They also check removal by landing or by age,
 * and that all four option types survive both codecs with nothing left over.
 */
package net.minecraft.client.particle;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.MapCodec;
import example.Start;
import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import selmevo.FancySporeBlossom.client.particle.*;
import selmevo.FancySporeBlossom.particle.*;

// In the particle package, to read the particles' protected state (tint, sprite, age, lifetime).
class FancyParticlesTest {
    /**
     * The engine is shared by every test and never cleared, so spawn relies on the newest particle
     * being the last element.
     */
    static ParticleEngine ENGINE;
    /**
     * Three different channels, so any swap of red, green and blue fails the tint check.
     */
    static final Vector3f TINT = new Vector3f(0.25F, 0.5F, 0.75F);

    @BeforeAll
    static void boot() throws Exception {
        Start.load();
        ENGINE = Minecraft.getInstance().particleEngine;
    }

    static TextureSheetParticle spawn(ClientLevel level, ParticleOptions options) {
        level.addParticle(options, 0.5, 60.5, 0.5, 0.0, 0.0, 0.0);
        // Assumes addParticle appends to the engine's list at once, during this call.
        return (TextureSheetParticle) ENGINE.particles.get(ENGINE.particles.size() - 1);
    }

    @Test
    void providersMakeTintedParticlesFromTheirOptions() {
        ClientLevel level = new ClientLevel();
        List<ParticleOptions> all = List.of(new NeoForgeFancyAirParticleOptions(TINT, 1.0F, true), new NeoForgeFancyFallingParticleOptions(TINT, false),
                new NeoForgeLeafAirParticleOptions(TINT, 1.0F, true, 3, false), new NeoForgeLeafFallingParticleOptions(TINT, false, 3, false));
        List<Class<?>> kinds = List.of(NeoForgeFancyAirParticle.class, NeoForgeFancyFallingParticle.class, NeoForgeLeafAirParticle.class, NeoForgeLeafFallingParticle.class);
        // Options alternate glowing and not glowing by index, so even indexes expect the
        // translucent sheet and odd indexes the opaque one.
        for (int i = 0; i < all.size(); i++) {
            TextureSheetParticle particle = spawn(level, all.get(i));
            assertInstanceOf(kinds.get(i), particle);
            assertEquals(List.of(0.25F, 0.5F, 0.75F), List.of(particle.rCol, particle.gCol, particle.bCol));
            assertEquals(i % 2 == 0 ? ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT : ParticleRenderType.PARTICLE_SHEET_OPAQUE, particle.getRenderType());
            // At age 0 a glowing particle gives 220 - 0 = 220; non-glowing ones expect 0 from the
            // level light at the spawn point.
            assertEquals(i % 2 == 0 ? 220 : 0, particle.getLightColor(0.0F));
            assertEquals(ParticleGroup.SPORE_BLOSSOM, particle.getParticleGroup().orElseThrow());
            // Matches the inclusive 500–1000 range of the shared constructor.
            assertTrue(particle.lifetime >= 500 && particle.lifetime <= 1000);
        }
    }

    @Test
    void leafParticlesShowTheirTextureMirroredWhenAskedAndSpin() {
        ClientLevel level = new ClientLevel();
        // Indexes 31 and 30 are expected to pick sprites from two different leaf sets; the sprite
        // names pin that mapping down.
        TextureSheetParticle cherry = spawn(level, new NeoForgeLeafAirParticleOptions(TINT, 1.0F, false, 31, false));
        assertEquals("fancysporeblossom:cherry_0", cherry.sprite.contents().toString());
        assertEquals("fancysporeblossom:azalea_5", spawn(level, new NeoForgeLeafFallingParticleOptions(TINT, false, 30, true)).sprite.contents().toString());
        assertTrue(cherry.quadSize == 0.05F || cherry.quadSize == 0.075F);
        // An unmirrored sprite runs U from 0 to 1, and the mirrored one below swaps the two.
        assertEquals(List.of(0.0F, 1.0F), List.of(cherry.getU0(), cherry.getU1()));
        TextureSheetParticle mirrored = spawn(level, new NeoForgeLeafAirParticleOptions(TINT, 1.0F, false, 0, true));
        assertEquals(List.of(1.0F, 0.0F), List.of(mirrored.getU0(), mirrored.getU1()));
        // Two ticks, so roll and the previous frame's oRoll both come from ticking, and a spinning
        // leaf makes them differ.
        cherry.tick();
        cherry.tick();
        assertNotEquals(cherry.oRoll, cherry.roll, "spins");
    }

    @Test
    void particlesAreRemovedAfterTheirLifetimeOrOnLanding() {
        ClientLevel level = new ClientLevel();
        // Stone at y 59 has its top at 60, half a block below the spawn height of 60.5.
        level.setBlock(new BlockPos(0, 59, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        for (ParticleOptions falling : List.of(new NeoForgeFancyFallingParticleOptions(TINT, false), new NeoForgeLeafFallingParticleOptions(TINT, false, 0, false))) {
            TextureSheetParticle particle = spawn(level, falling);
            // At most 100 ticks, which is far below the 500-tick minimum lifetime.
            for (int i = 0; i < 100 && particle.isAlive(); i++) particle.tick();
            assertFalse(particle.isAlive());
            // age below lifetime shows the particle died from landing, not from ageing out.
            assertTrue(particle.age < particle.lifetime && particle.y >= 60.0, "landed on the stone");
        }
        TextureSheetParticle air = spawn(level, new NeoForgeLeafAirParticleOptions(TINT, 1.0F, false, 0, false));
        // Putting age at lifetime makes the next tick expire the particle.
        air.age = air.lifetime;
        air.tick();
        assertFalse(air.isAlive());
        // Only an engine tick drops dead particles from its list.
        ENGINE.tick();
        assertFalse(ENGINE.particles.contains(air));
    }

    /**
     * Checks both the MapCodec and the StreamCodec through the chosen field list, so each option
     * type is compared by its own getters.
     */
    static <T extends ParticleOptions> void roundTrip(T options, MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec, Function<T, List<?>> fields) {
        assertEquals(fields.apply(options), fields.apply(codec.decode(codec.encode(options))));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        streamCodec.encode(buf, options);
        assertEquals(fields.apply(options), fields.apply(streamCodec.decode(buf)));
        // Zero bytes left proves the decoder reads exactly what the encoder wrote.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void optionsSurviveBothCodecs() {
        roundTrip(new NeoForgeFancyAirParticleOptions(TINT, 0.5F, true), NeoForgeFancyAirParticleOptions.CODEC, NeoForgeFancyAirParticleOptions.STREAM_CODEC,
                o -> List.of(o.getColor(), o.getScale(), o.isGlowing()));
        roundTrip(new NeoForgeFancyFallingParticleOptions(TINT, true), NeoForgeFancyFallingParticleOptions.CODEC, NeoForgeFancyFallingParticleOptions.STREAM_CODEC,
                o -> List.of(o.getColor(), o.isGlowing()));
        roundTrip(new NeoForgeLeafAirParticleOptions(TINT, 0.5F, true, 42, true), NeoForgeLeafAirParticleOptions.CODEC, NeoForgeLeafAirParticleOptions.STREAM_CODEC,
                o -> List.of(o.getColor(), o.getScale(), o.isGlowing(), o.getTextureIndex(), o.isMirrored()));
        // A negative texture index must also come back unchanged through both codecs.
        roundTrip(new NeoForgeLeafFallingParticleOptions(TINT, true, -5, true), NeoForgeLeafFallingParticleOptions.CODEC, NeoForgeLeafFallingParticleOptions.STREAM_CODEC,
                o -> List.of(o.getColor(), o.isGlowing(), o.getTextureIndex(), o.isMirrored()));
        // The leaf air form packs texture index and mirror flag into its last int.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        NeoForgeLeafAirParticleOptions.STREAM_CODEC.encode(buf, new NeoForgeLeafAirParticleOptions(TINT, 1.0F, false, 42, true));
        // Skips three colour floats and the scale float (16 bytes) plus the one-byte glow flag.
        buf.skipBytes(4 * 4 + 1);
        // Index 42 shifted left once with the mirror bit set gives 85.
        assertEquals(42 << 1 | 1, buf.readInt());
    }
}
