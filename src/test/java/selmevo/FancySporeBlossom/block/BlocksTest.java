package selmevo.FancySporeBlossom.block;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;
import selmevo.FancySporeBlossom.block.entity.AbstractFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;
import selmevo.FancySporeBlossom.leaf.VanillaLeafType;
import selmevo.FancySporeBlossom.particle.*;

class BlocksTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() throws Exception {
        Start.load();
    }

    /** A red blossom stack of the given kind, leaf type, intensity and glow. */
    static ItemStack stack(Item item, VanillaLeafType type, int intensity, boolean glowing) {
        ItemStack stack = FancyDyeableItem.blendAndSetColor(new ItemStack(item), List.of((DyeItem) Items.RED_DYE));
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

    static Level placeLeaf(VanillaLeafType type, int intensity) {
        return place(stack(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get(), type, intensity, true));
    }

    static List<ParticleOptions> tick(Level level) {
        level.particles.clear();
        BlockState state = level.getBlockState(POS);
        state.getBlock().animateTick(state, level, POS, level.random);
        return level.particles;
    }

    static AbstractFancySporeBlossomBlockEntity entity(Level level) {
        return (AbstractFancySporeBlossomBlockEntity) level.getBlockEntity(POS);
    }

    @Test
    void placingCopiesTheStackIntoTheBlockEntity() {
        ItemStack stack = stack(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get(), VanillaLeafType.BIRCH, 2, true);
        Level level = place(stack);
        assertTrue(stack.isEmpty(), "placing uses the item");
        assertEquals(0xB02E26, entity(level).getColor());
        assertEquals(VanillaLeafType.BIRCH, entity(level).getLeafType());
        assertEquals(2, entity(level).getParticleIntensity());
        assertEquals(12, level.getBlockState(POS).getLightEmission());
        Level dark = place(stack(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get(), VanillaLeafType.OAK, 3, false));
        assertEquals(0, dark.getBlockState(POS).getLightEmission());
        assertEquals(0xB02E26, entity(dark).getColor());
    }

    @Test
    void fancyBlossomShedsTintedParticlesUnlessPowered() {
        Level level = place(stack(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get(), VanillaLeafType.OAK, 3, true));
        List<ParticleOptions> particles = tick(level);
        NeoForgeFancyFallingParticleOptions falling = (NeoForgeFancyFallingParticleOptions) particles.get(0);
        assertEquals(0xB0 / 255.0F, falling.getColor().x(), 1e-6);
        assertEquals(0x26 / 255.0F, falling.getColor().z(), 1e-6);
        assertTrue(falling.isGlowing());
        assertEquals(14, particles.subList(1, particles.size()).stream().filter(o -> o instanceof NeoForgeFancyAirParticleOptions air && air.isGlowing()).count());
        level.setBlock(POS.offset(1, 0, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(tick(level).isEmpty());
    }

    @Test
    void leafBlossomShedsLeavesOfItsTypeByIntensityUnlessPowered() {
        Level birch = placeLeaf(VanillaLeafType.BIRCH, 2);
        for (ParticleOptions options : tick(birch)) {
            int index = options instanceof NeoForgeLeafAirParticleOptions air ? air.getTextureIndex() : ((NeoForgeLeafFallingParticleOptions) options).getTextureIndex();
            assertTrue(index >= 8 && index < 14, "birch texture " + index);
        }
        int[] airPerTick = {0, 6, 11, 14};
        for (int intensity = 1; intensity <= 3; intensity++) {
            assertEquals(airPerTick[intensity], tick(placeLeaf(VanillaLeafType.OAK, intensity)).stream().filter(o -> o instanceof NeoForgeLeafAirParticleOptions).count());
        }
        birch.setBlock(POS.offset(0, -1, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        assertTrue(tick(birch).isEmpty());
    }

    @Test
    void onlyTypesOtherThanSpruceAndCherryMirror() {
        for (VanillaLeafType type : VanillaLeafType.values()) {
            Level level = placeLeaf(type, 3);
            boolean mirrored = false;
            for (int i = 0; i < 20; i++) mirrored |= ((NeoForgeLeafAirParticleOptions) tick(level).get(1)).isMirrored();
            assertEquals(type != VanillaLeafType.SPRUCE && type != VanillaLeafType.CHERRY, mirrored, type.id());
        }
    }

    @Test
    void anotherLeafSwapsTheType() {
        Level level = placeLeaf(VanillaLeafType.BIRCH, 2);
        BlockState state = level.getBlockState(POS);
        ItemStack spruce = new ItemStack(Items.SPRUCE_LEAVES, 2);
        assertEquals(ItemInteractionResult.CONSUME, state.useItemOn(spruce, level, new Player(false), InteractionHand.MAIN_HAND, new BlockHitResult(POS)));
        assertEquals(VanillaLeafType.SPRUCE, entity(level).getLeafType());
        assertEquals(1, spruce.getCount());
        assertEquals(List.of(SoundEvents.GRASS_PLACE), level.sounds);
        ItemStack oak = new ItemStack(Items.OAK_LEAVES);
        state.useItemOn(oak, level, new Player(true), InteractionHand.MAIN_HAND, new BlockHitResult(POS));
        assertEquals(VanillaLeafType.OAK, entity(level).getLeafType());
        assertEquals(1, oak.getCount(), "creative keeps the item");
        for (Item item : List.of(Items.OAK_LEAVES, Items.RED_DYE)) {
            assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, state.useItemOn(new ItemStack(item), level, new Player(false), InteractionHand.MAIN_HAND, new BlockHitResult(POS)));
        }
        assertEquals(2, level.sounds.size());
    }

    @Test
    void blockEntitySavesSendsAndDropsItsData() {
        Level level = placeLeaf(VanillaLeafType.CHERRY, 1);
        AbstractFancySporeBlossomBlockEntity saved = entity(level);
        for (var tag : List.of(saved.saveWithoutMetadata(level.registryAccess()), ((net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket) saved.getUpdatePacket()).getTag())) {
            AbstractFancySporeBlossomBlockEntity loaded = entity(place(new ItemStack(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get())));
            loaded.loadWithComponents(tag, level.registryAccess());
            assertEquals(List.of(0xB02E26, VanillaLeafType.CHERRY, 1), List.of(loaded.getColor(), loaded.getLeafType(), loaded.getParticleIntensity()));
        }
        ItemStack drop = Block.getDrops(level.getBlockState(POS), level, POS, saved).get(0);
        FancyDyeableItem data = (FancyDyeableItem) drop.getItem();
        assertSame(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get(), drop.getItem());
        assertEquals(List.of(0xB02E26, true, VanillaLeafType.CHERRY, 1), List.of(data.getDyeColor(drop), data.isGlowing(drop), data.getLeafType(drop), data.getParticleIntensity(drop)));
    }

    @Test
    void leafTypesAreFoundByItemAndIdAndCoverTheTextures() {
        assertEquals(VanillaLeafType.FLOWERING_AZALEA, VanillaLeafType.byItem(Items.FLOWERING_AZALEA_LEAVES));
        assertNull(VanillaLeafType.byItem(Items.SPORE_BLOSSOM));
        assertEquals(VanillaLeafType.DARK_OAK, VanillaLeafType.byId("DARK_OAK"));
        assertEquals(VanillaLeafType.DEFAULT, VanillaLeafType.byId("palm"));
        assertEquals(VanillaLeafType.DEFAULT, VanillaLeafType.byId(null));
        for (VanillaLeafType type : VanillaLeafType.values()) assertTrue(type.textureOffset() + type.textureCount() <= VanillaLeafType.TEXTURE_COUNT, type.id());
        assertEquals(VanillaLeafType.TEXTURE_COUNT, VanillaLeafType.CHERRY.textureOffset() + VanillaLeafType.CHERRY.textureCount());
    }
}
