/*
 * Boots the mod and checks what registration leaves behind: how many entries each registry holds
 * under the mod id, that the named block and particle type resolve to the mod's own holders, the
 * order of recipes and creative-tab entries, and the client setup of cutout render layers and item
 * and block tint colours. Every assertion reads global state filled by the single boot, so the
 * tests don't depend on running in any order.
 */
package selmevo.FancySporeBlossom;

import static org.junit.jupiter.api.Assertions.*;
import static selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom.*;

import example.Start;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;

class ModTest {
    @BeforeAll
    static void boot() throws Exception {
        // Every assertion below reads registries, tabs, recipes and colour handlers that this call
        // fills, so it must run before any test.
        Start.load();
    }

    @Test
    void loadRegistersEverythingUnderTheModId() {
        assertEquals(Constants.MOD_ID, Start.modId);
        // Blocks, items, block entity types, particle types and recipe serializers.
        assertEquals(List.of(2L, 2L, 2L, 4L, 2L), Stream.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.PARTICLE_TYPE,
                BuiltInRegistries.RECIPE_SERIALIZER).map(r -> r.keySet().stream().filter(id -> id.getNamespace().equals(Constants.MOD_ID)).count()).toList());
        assertSame(LEAF_SPORE_BLOSSOM_BLOCK.get(), BuiltInRegistries.BLOCK.get(CommonClass.getID("leaf_spore_blossom")));
        assertSame(FANCY_FALLING_SPORE_BLOSSOM.get(), BuiltInRegistries.PARTICLE_TYPE.get(CommonClass.getID("fancy_falling_spore_blossom")));
        // RecipesTest takes recipe 0 as the fancy recipe and recipe 1 as the leaf recipe, so this
        // order is relied on elsewhere.
        assertEquals(List.of(FANCY_SPORE_BLOSSOM_RECIPE.get(), LEAF_SPORE_BLOSSOM_RECIPE.get()), Start.RECIPES.stream().map(r -> r.getSerializer()).toList());
    }

    @Test
    void onlyTheNaturalBlocksTabListsTheBlossomsInOrder() {
        // Order matters here: the fancy item must be listed before the leaf item.
        assertEquals(List.of(FANCY_SPORE_BLOSSOM_ITEM.get(), LEAF_SPORE_BLOSSOM_ITEM.get()), Start.TABS.get(CreativeModeTabs.NATURAL_BLOCKS).stream().map(ItemStack::getItem).toList());
        assertTrue(Start.TABS.get(CreativeModeTabs.BUILDING_BLOCKS).isEmpty());
    }

    @Test
    void clientSetupGivesCutoutLayersAndTints() {
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(FANCY_SPORE_BLOSSOM_BLOCK.get().defaultBlockState()));
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(LEAF_SPORE_BLOSSOM_BLOCK.get().defaultBlockState()));
        // A leaf blossom dyed with one blue dye stores 0x3C44AA, the blue dye colour, and the item
        // tint reads that stored colour back; an undyed fancy item tints white.
        ItemStack blue = FancyDyeableItem.blendAndSetColor(new ItemStack(LEAF_SPORE_BLOSSOM_ITEM.get()), List.of((DyeItem) Items.BLUE_DYE));
        assertEquals(0x3C44AA, Minecraft.getInstance().getItemColors().getColor(blue, 0));
        assertEquals(0xFFFFFF, Minecraft.getInstance().getItemColors().getColor(new ItemStack(FANCY_SPORE_BLOSSOM_ITEM.get()), 0));

        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        // With no block entity at the position there is no stored colour, so the block tint falls
        // back to white; placing the blue stack then creates one and the tint follows it.
        assertEquals(0xFFFFFF, Minecraft.getInstance().getBlockColors().getColor(LEAF_SPORE_BLOSSOM_BLOCK.get().defaultBlockState(), level, pos, 0), "no block entity");
        ((BlockItem) blue.getItem()).place(new BlockPlaceContext(level, new Player(false), blue, pos));
        assertEquals(0x3C44AA, Minecraft.getInstance().getBlockColors().getColor(level.getBlockState(pos), level, pos, 0));
    }
}
