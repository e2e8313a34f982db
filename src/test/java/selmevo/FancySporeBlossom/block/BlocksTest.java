package selmevo.FancySporeBlossom.block;

import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;
import static selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom.*;
import static selmevo.FancySporeBlossom.leaf.VanillaLeafType.*;

import example.Start;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import selmevo.FancySporeBlossom.block.entity.AbstractFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;
import selmevo.FancySporeBlossom.leaf.VanillaLeafType;
import selmevo.FancySporeBlossom.particle.*;

class BlocksTest {
    /**
     * Every helper places and reads the blossom at this one position; each test builds its own
     * Level, so reusing it causes no clashes.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() throws Exception {
        Start.load();
    }

    /** A red blossom stack of the given kind, leaf type, intensity and glow. */
    static ItemStack stack(Item item, VanillaLeafType type, int intensity, boolean glowing) {
        // blendAndSetColor gives back a single coloured stack (a stack of four comes back as one,
        // see RecipesTest), so the setters below must write onto its result, not onto the stack
        // passed in.
        ItemStack stack = FancyDyeableItem.blendAndSetColor(new ItemStack(item), List.of((DyeItem) RED_DYE));
        FancyDyeableItem data = (FancyDyeableItem) item;
        data.setLeafType(stack, type);
        data.setParticleIntensity(stack, intensity);
        data.setGlowing(stack, glowing);
        return stack;
    }

    /** Places the stack under stone in a new server level. */
    static Level place(ItemStack stack) {
        Level level = new Level(false);
        level.setBlock(POS.offset(0, 1, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        ((BlockItem) stack.getItem()).place(new BlockPlaceContext(level, new Player(false), stack, POS));
        return level;
    }

    /**
     * Leaf blossoms are always placed glowing here, so every placeLeaf block emits light and its
     * drops report glowing.
     */
    static Level placeLeaf(VanillaLeafType type, int intensity) {
        return place(stack(LEAF_SPORE_BLOSSOM_ITEM.get(), type, intensity, true));
    }

    static List<ParticleOptions> tick(Level level) {
        // Clearing first makes the result hold only this tick's particles; the list returned is
        // the level's own, so callers must read it before the next tick clears it again.
        level.particles.clear();
        BlockState state = level.getBlockState(POS);
        // animateTick is called directly rather than through a game loop, using the level's random
        // source.
        state.getBlock().animateTick(state, level, POS, level.random);
        return level.particles;
    }

    static AbstractFancySporeBlossomBlockEntity entity(Level level) {
        return (AbstractFancySporeBlossomBlockEntity) level.getBlockEntity(POS);
    }

    @Test
    void placingCopiesTheStackIntoTheBlockEntity() {
        ItemStack stack = stack(LEAF_SPORE_BLOSSOM_ITEM.get(), BIRCH, 2, true);
        Level level = place(stack);
        assertTrue(stack.isEmpty(), "placing uses the item");
        // Colour, leaf type, intensity and light level are compared in one list; a glowing blossom
        // emits light 12.
        assertEquals(List.of(0xB02E26, BIRCH, 2, 12), List.of(entity(level).getColor(), entity(level).getLeafType(), entity(level).getParticleIntensity(), level.getBlockState(POS).getLightEmission()));
        // The fancy blossom copies the same red colour, and with glow off its light level stays 0.
        Level dark = place(stack(FANCY_SPORE_BLOSSOM_ITEM.get(), OAK, 3, false));
        assertEquals(List.of(0xB02E26, 0), List.of(entity(dark).getColor(), dark.getBlockState(POS).getLightEmission()));
    }

    @Test
    void fancyBlossomShedsTintedParticlesUnlessPowered() {
        Level level = place(stack(FANCY_SPORE_BLOSSOM_ITEM.get(), OAK, 3, true));
        List<ParticleOptions> particles = tick(level);
        // The first particle of a tick is the falling one; its colour is the stored 0xB02E26 split
        // into bytes and scaled to 0..1, so (176, 46, 38) / 255.
        NeoForgeFancyFallingParticleOptions falling = (NeoForgeFancyFallingParticleOptions) particles.get(0);
        assertEquals(new Vector3f(0xB0, 0x2E, 0x26).div(255.0F), falling.getColor());
        assertTrue(falling.isGlowing());
        // The rest are 14 glowing air particles, the same count a leaf blossom gives at intensity
        // 3.
        assertEquals(14, particles.subList(1, particles.size()).stream().filter(o -> o instanceof NeoForgeFancyAirParticleOptions air && air.isGlowing()).count());
        // A redstone block beside the blossom powers it, and a powered blossom emits nothing.
        level.setBlock(POS.offset(1, 0, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(tick(level).isEmpty());
    }

    @Test
    void leafBlossomShedsLeavesOfItsTypeByIntensityUnlessPowered() {
        Level birch = placeLeaf(BIRCH, 2);
        for (ParticleOptions options : tick(birch)) {
            // Air and falling leaf particles both carry a texture index; birch must only pick
            // indices 8 to 13.
            int index = options instanceof NeoForgeLeafAirParticleOptions air ? air.getTextureIndex() : ((NeoForgeLeafFallingParticleOptions) options).getTextureIndex();
            assertTrue(index >= 8 && index < 14, "birch texture " + index);
        }
        // Index 0 is unused; the counts equal the 14 air particles of intensity 3 scaled by the
        // tooltip multipliers and rounded: 14 × 0.4 = 5.6 → 6 and 14 × 0.8 = 11.2 → 11.
        int[] airPerTick = {0, 6, 11, 14};
        for (int intensity = 1; intensity <= 3; intensity++) {
            assertEquals(airPerTick[intensity], tick(placeLeaf(OAK, intensity)).stream().filter(o -> o instanceof NeoForgeLeafAirParticleOptions).count());
        }
        // Power from below silences the leaf blossom just as a side neighbour silences the fancy
        // one.
        birch.setBlock(POS.offset(0, -1, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(tick(birch).isEmpty());
    }

    @Test
    void onlyTypesOtherThanSpruceAndCherryMirror() {
        for (VanillaLeafType type : VanillaLeafType.values()) {
            Level level = placeLeaf(type, 3);
            boolean mirrored = false;
            // Element 1 is taken as a leaf air particle; its mirror flag can differ between ticks,
            // so twenty ticks are ORed and any true result counts as mirroring.
            for (int i = 0; i < 20; i++) mirrored |= ((NeoForgeLeafAirParticleOptions) tick(level).get(1)).isMirrored();
            // Spruce and cherry must show no mirroring in those samples, and every other type must
            // show it at least once.
            assertEquals(type != SPRUCE && type != CHERRY, mirrored, type.id());
        }
    }

    static ItemInteractionResult use(Level level, ItemStack stack, boolean creative) {
        // The hit result aims at POS; the creative flag decides whether the held stack is spent.
        return level.getBlockState(POS).useItemOn(stack, level, new Player(creative), InteractionHand.MAIN_HAND, new BlockHitResult(POS));
    }

    @Test
    void anotherLeafSwapsTheType() {
        Level level = placeLeaf(BIRCH, 2);
        ItemStack spruce = new ItemStack(SPRUCE_LEAVES, 2);
        assertEquals(ItemInteractionResult.CONSUME, use(level, spruce, false));
        // Spruce leaves on a birch blossom swap the type, return CONSUME, spend one leaf (2 → 1)
        // and play one grass place sound.
        assertEquals(List.of(SPRUCE, 1, List.of(SoundEvents.GRASS_PLACE)), List.of(entity(level).getLeafType(), spruce.getCount(), level.sounds));
        ItemStack oak = new ItemStack(OAK_LEAVES);
        // In creative the swap still happens, but the oak leaf count stays at 1.
        use(level, oak, true);
        assertEquals(List.of(OAK, 1), List.of(entity(level).getLeafType(), oak.getCount()), "creative keeps the item");
        // Oak on an oak blossom changes nothing and a dye is not a leaf, so both pass to the
        // default interaction without a sound, leaving the total at the two swaps.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, oak, false));
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, use(level, new ItemStack(RED_DYE), false));
        assertEquals(2, level.sounds.size());
    }

    @Test
    void blockEntitySavesSendsAndDropsItsData() {
        Level level = placeLeaf(CHERRY, 1);
        AbstractFancySporeBlossomBlockEntity saved = entity(level);
        // Both the saved tag and the client update packet's tag must carry colour, leaf type and
        // intensity.
        for (var tag : List.of(saved.saveWithoutMetadata(level.registryAccess()), ((ClientboundBlockEntityDataPacket) saved.getUpdatePacket()).getTag())) {
            // Each tag is loaded into a freshly placed undyed leaf blossom, so the checked values
            // can only come from the tag.
            AbstractFancySporeBlossomBlockEntity loaded = entity(place(new ItemStack(LEAF_SPORE_BLOSSOM_ITEM.get())));
            loaded.loadWithComponents(tag, level.registryAccess());
            assertEquals(List.of(0xB02E26, CHERRY, 1), List.of(loaded.getColor(), loaded.getLeafType(), loaded.getParticleIntensity()));
        }
        // Passing the block entity lets the drop take its stored data; glowing reads true because
        // placeLeaf places glowing blossoms.
        ItemStack drop = Block.getDrops(level.getBlockState(POS), level, POS, saved).get(0);
        FancyDyeableItem data = (FancyDyeableItem) drop.getItem();
        assertSame(LEAF_SPORE_BLOSSOM_ITEM.get(), drop.getItem());
        assertEquals(List.of(0xB02E26, true, CHERRY, 1), List.of(data.getDyeColor(drop), data.isGlowing(drop), data.getLeafType(drop), data.getParticleIntensity(drop)));
    }

    @Test
    void leafTypesAreFoundByItemAndIdAndCoverTheTextures() {
        assertEquals(FLOWERING_AZALEA, VanillaLeafType.byItem(FLOWERING_AZALEA_LEAVES));
        // A non-leaf item has no leaf type and gives null, whereas byId falls back to DEFAULT for
        // an unknown or null id.
        assertNull(VanillaLeafType.byItem(SPORE_BLOSSOM));
        assertEquals(DARK_OAK, VanillaLeafType.byId("DARK_OAK"));
        assertEquals(DEFAULT, VanillaLeafType.byId("palm"));
        assertEquals(DEFAULT, VanillaLeafType.byId(null));
        // Each type's texture slice, from offset to offset plus count, must fit within
        // TEXTURE_COUNT, and cherry's slice ends exactly at it.
        for (VanillaLeafType type : VanillaLeafType.values()) assertTrue(type.textureOffset() + type.textureCount() <= TEXTURE_COUNT, type.id());
        assertEquals(TEXTURE_COUNT, CHERRY.textureOffset() + CHERRY.textureCount());
    }
}
