package selmevo.FancySporeBlossom;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;
import selmevo.FancySporeBlossom.item.NeoForgeFancySporeBlossomItem;

class ModTest {
    @BeforeAll
    static void boot() throws Exception {
        Start.load();
    }

    @Test
    void loadRegistersEverythingUnderTheModId() {
        assertEquals(Constants.MOD_ID, Start.modId);
        assertSame(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_BLOCK.get(), BuiltInRegistries.BLOCK.get(CommonClass.getID("fancy_spore_blossom")));
        assertSame(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK.get(), BuiltInRegistries.BLOCK.get(CommonClass.getID("leaf_spore_blossom")));
        assertInstanceOf(NeoForgeFancySporeBlossomItem.class, BuiltInRegistries.ITEM.get(CommonClass.getID("fancy_spore_blossom")));
        assertSame(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get(), BuiltInRegistries.ITEM.get(CommonClass.getID("leaf_spore_blossom")));
        for (String id : List.of("fancy_spore_blossom_block_entity", "leaf_spore_blossom_block_entity")) assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(CommonClass.getID(id)), id);
        for (String id : List.of("fancy_spore_blossom_air", "fancy_falling_spore_blossom", "leaf_spore_blossom_air", "leaf_falling_spore_blossom")) assertNotNull(BuiltInRegistries.PARTICLE_TYPE.get(CommonClass.getID(id)), id);
        assertEquals(2, Start.RECIPES.size());
        assertSame(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_RECIPE.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(CommonClass.getID("crafting_special_leaf_spore_blossom")));
        assertSame(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_RECIPE.get(), Start.RECIPES.get(0).getSerializer());
    }

    @Test
    void onlyTheNaturalBlocksTabListsTheBlossomsInOrder() {
        assertEquals(List.of(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get(), NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get()),
                Start.TABS.get(CreativeModeTabs.NATURAL_BLOCKS).stream().map(ItemStack::getItem).toList());
        assertTrue(Start.TABS.get(CreativeModeTabs.BUILDING_BLOCKS).isEmpty());
        assertTrue(Start.TABS.get(CreativeModeTabs.INGREDIENTS).isEmpty());
    }

    @Test
    void clientSetupGivesCutoutLayersAndTints() {
        BlockState fancy = NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_BLOCK.get().defaultBlockState();
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(fancy));
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK.get().defaultBlockState()));

        ItemStack blue = FancyDyeableItem.blendAndSetColor(new ItemStack(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get()), List.of((DyeItem) Items.BLUE_DYE));
        assertEquals(0x3C44AA, Minecraft.getInstance().getItemColors().getColor(blue, 0));
        assertEquals(0xFFFFFF, Minecraft.getInstance().getItemColors().getColor(new ItemStack(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get()), 0));

        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        assertEquals(0xFFFFFF, Minecraft.getInstance().getBlockColors().getColor(fancy, level, pos, 0), "no block entity");
        assertEquals(0xFFFFFF, Minecraft.getInstance().getBlockColors().getColor(fancy, null, null, 0), "no level");
        ((NeoForgeFancySporeBlossomItem) blue.getItem()).place(new BlockPlaceContext(level, new Player(false), blue, pos));
        assertEquals(0x3C44AA, Minecraft.getInstance().getBlockColors().getColor(level.getBlockState(pos), level, pos, 1));
    }
}
