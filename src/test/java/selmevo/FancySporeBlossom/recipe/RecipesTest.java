package selmevo.FancySporeBlossom.recipe;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;
import selmevo.FancySporeBlossom.leaf.VanillaLeafType;

class RecipesTest {
    static CustomRecipe fancyRecipe;
    static CustomRecipe leafRecipe;
    static Item fancy;
    static Item leaf;
    static FancyDyeableItem data;

    @BeforeAll
    static void boot() throws Exception {
        Start.load();
        fancyRecipe = Start.RECIPES.stream().filter(r -> r instanceof NeoForgeFancySporeBlossomRecipe).findFirst().orElseThrow();
        leafRecipe = Start.RECIPES.stream().filter(r -> r instanceof NeoForgeLeafSporeBlossomRecipe).findFirst().orElseThrow();
        fancy = NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get();
        leaf = NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get();
        data = (FancyDyeableItem) leaf;
    }

    /** Crafts a 3x3 grid as the game does: assemble only when the recipe matches. */
    static ItemStack craft(CustomRecipe recipe, Object... items) {
        List<ItemStack> grid = new ArrayList<>(Arrays.stream(items).map(i -> i instanceof Item item ? new ItemStack(item) : (ItemStack) i).toList());
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        CraftingInput input = CraftingInput.of(3, 3, grid);
        Level level = new Level(false);
        return recipe.matches(input, level) ? recipe.assemble(input, level.registryAccess()) : ItemStack.EMPTY;
    }

    static ItemStack leafBlossom(VanillaLeafType type, int intensity, boolean glowing) {
        ItemStack stack = new ItemStack(leaf, 2);
        data.setLeafType(stack, type);
        data.setParticleIntensity(stack, intensity);
        data.setGlowing(stack, glowing);
        return stack;
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void craftFancyBlossom() {
        ItemStack red = craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.RED_DYE);
        assertSame(fancy, red.getItem());
        assertEquals(0xB02E26, data.getDyeColor(red));
        assertFalse(data.isGlowing(red));
        assertEquals(0xD78331, data.getDyeColor(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.RED_DYE, Items.YELLOW_DYE)));
        ItemStack glowing = craft(fancyRecipe, red, Items.GLOW_BERRIES);
        assertTrue(data.isGlowing(glowing));
        assertEquals(0xB02E26, data.getDyeColor(glowing), "a fancy base keeps its data");
        assertFalse(data.isGlowing(craft(fancyRecipe, glowing, Items.SWEET_BERRIES)));
        assertEquals(0xD78331, data.getDyeColor(craft(fancyRecipe, red, Items.YELLOW_DYE)), "the stored colour blends in");
    }

    @Test
    void fancyRecipeRejectsGridsThatChangeNothingOrHoldOtherItems() {
        ItemStack glowing = craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.GLOW_BERRIES);
        assertTrue(craft(fancyRecipe, Items.SPORE_BLOSSOM).isEmpty());
        assertTrue(craft(fancyRecipe, new ItemStack(fancy)).isEmpty());
        assertTrue(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.SWEET_BERRIES).isEmpty());
        assertTrue(craft(fancyRecipe, glowing, Items.GLOW_BERRIES).isEmpty());
        assertTrue(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.GLOW_BERRIES, Items.SWEET_BERRIES).isEmpty());
        assertTrue(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.GLOW_BERRIES, Items.GLOW_BERRIES).isEmpty());
        assertTrue(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.SPORE_BLOSSOM, Items.RED_DYE).isEmpty());
        assertTrue(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.RED_DYE, Items.OAK_LEAVES).isEmpty());
        assertFalse(fancyRecipe.canCraftInDimensions(1, 1));
        assertTrue(fancyRecipe.canCraftInDimensions(2, 1));
    }

    @Test
    void craftLeafBlossom() {
        ItemStack birch = craft(leafRecipe, Items.SPORE_BLOSSOM, Items.BIRCH_LEAVES, Items.LIME_DYE);
        assertSame(leaf, birch.getItem());
        assertEquals(VanillaLeafType.BIRCH, data.getLeafType(birch));
        assertEquals(3, data.getParticleIntensity(birch));
        assertEquals(0x80C71F, data.getDyeColor(birch));
        ItemStack lowered = craft(leafRecipe, leafBlossom(VanillaLeafType.BIRCH, 3, false));
        assertEquals(2, data.getParticleIntensity(lowered));
        assertEquals(1, lowered.getCount());
        assertEquals(3, data.getParticleIntensity(craft(leafRecipe, lowered, Items.BIRCH_LEAVES)));
        assertSame(Items.SPORE_BLOSSOM, craft(leafRecipe, leafBlossom(VanillaLeafType.BIRCH, 1, false)).getItem());
        ItemStack cherry = craft(leafRecipe, lowered, Items.CHERRY_LEAVES);
        assertEquals(VanillaLeafType.CHERRY, data.getLeafType(cherry));
        assertEquals(2, data.getParticleIntensity(cherry), "another leaf keeps the intensity");
        assertTrue(data.isGlowing(craft(leafRecipe, lowered, Items.GLOW_BERRIES)));
        assertFalse(data.isGlowing(craft(leafRecipe, leafBlossom(VanillaLeafType.OAK, 3, true), Items.SWEET_BERRIES)));
    }

    @Test
    void leafRecipeRejects() {
        ItemStack full = leafBlossom(VanillaLeafType.OAK, 3, false);
        assertTrue(craft(leafRecipe, Items.OAK_LEAVES, Items.RED_DYE).isEmpty(), "no base");
        assertTrue(craft(leafRecipe, Items.SPORE_BLOSSOM, Items.RED_DYE).isEmpty(), "a spore blossom needs a leaf");
        assertTrue(craft(leafRecipe, Items.SPORE_BLOSSOM, full, Items.OAK_LEAVES).isEmpty(), "two bases");
        assertTrue(craft(leafRecipe, Items.SPORE_BLOSSOM, Items.OAK_LEAVES, Items.BIRCH_LEAVES).isEmpty(), "two leaves");
        assertTrue(craft(leafRecipe, Items.SPORE_BLOSSOM, Items.OAK_LEAVES, fancy).isEmpty(), "another item");
        assertTrue(craft(leafRecipe, full, Items.GLOW_BERRIES, Items.GLOW_BERRIES).isEmpty(), "two glow berries");
        assertTrue(craft(leafRecipe, full, Items.SWEET_BERRIES, Items.SWEET_BERRIES).isEmpty(), "two sweet berries");
        assertTrue(craft(leafRecipe, full, Items.GLOW_BERRIES, Items.SWEET_BERRIES).isEmpty(), "both berries");
        assertTrue(craft(leafRecipe, leafBlossom(VanillaLeafType.OAK, 3, true), Items.GLOW_BERRIES).isEmpty(), "already glowing");
        assertTrue(craft(leafRecipe, full, Items.SWEET_BERRIES).isEmpty(), "not glowing");
        assertTrue(craft(leafRecipe, Items.SPORE_BLOSSOM, Items.OAK_LEAVES, Items.SWEET_BERRIES).isEmpty(), "a spore blossom never glows");
        assertTrue(craft(leafRecipe, full, Items.OAK_LEAVES).isEmpty(), "intensity is at most 3");
        assertFalse(leafRecipe.canCraftInDimensions(1, 1));
    }

    @Test
    void stackDefaultsAndDyeBlend() {
        ItemStack plain = new ItemStack(fancy);
        assertEquals(0xFFFFFF, data.getDyeColor(plain));
        assertFalse(data.isGlowing(plain));
        assertEquals(VanillaLeafType.DEFAULT, data.getLeafType(plain));
        assertEquals(3, data.getParticleIntensity(plain));
        ItemStack grey = FancyDyeableItem.blendAndSetColor(new ItemStack(fancy, 4), List.of((DyeItem) Items.WHITE_DYE, (DyeItem) Items.BLACK_DYE));
        assertEquals(0x8B8E90, data.getDyeColor(grey), "the average is scaled to the mean brightest channel");
        assertEquals(1, grey.getCount());
        assertTrue(FancyDyeableItem.blendAndSetColor(new ItemStack(Items.SPORE_BLOSSOM), List.of((DyeItem) Items.RED_DYE)).isEmpty());
    }

    @Test
    void tooltipsShowColourGlowLeafAndIntensity() {
        assertEquals(List.of("Color: #B02E26", "Glowing: Disabled"), tooltip(craft(fancyRecipe, Items.SPORE_BLOSSOM, Items.RED_DYE)));
        assertEquals(List.of("Color: #FFFFFF", "Glowing: Enabled", "Leaf type: item.minecraft.birch_leaves", "Particle intensity: 1 (x0.4)"),
                tooltip(leafBlossom(VanillaLeafType.BIRCH, 1, true)));
        assertEquals("Particle intensity: 2 (x0.8)", tooltip(leafBlossom(VanillaLeafType.BIRCH, 2, true)).get(3));
        assertEquals("Particle intensity: 3 (x1.0)", tooltip(leafBlossom(VanillaLeafType.BIRCH, 3, true)).get(3));
    }
}
