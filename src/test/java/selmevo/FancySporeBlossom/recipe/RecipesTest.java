/*
 * Runs the two custom crafting recipes on a 3x3 grid the way the game does, checking which grids
 * match and what they assemble: dyeing and glow toggling of the fancy blossom, and leaf type,
 * intensity steps, dye and glow of the leaf blossom. It also checks stack defaults, the dye blend
 * arithmetic and the tooltip lines. Recipes and items are looked up once in boot and shared by
 * every test through static fields.
 */
package selmevo.FancySporeBlossom.recipe;

import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;
import static selmevo.FancySporeBlossom.leaf.VanillaLeafType.*;

import example.Start;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;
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
        // Start.RECIPES lists the fancy recipe first and the leaf recipe second, the order ModTest
        // asserts.
        fancyRecipe = Start.RECIPES.get(0);
        leafRecipe = Start.RECIPES.get(1);
        fancy = NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get();
        leaf = NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get();
        // The leaf item's FancyDyeableItem accessors are used to read fancy stacks too, so both
        // items must share the same data layout.
        data = (FancyDyeableItem) leaf;
    }

    /** Crafts a 3x3 grid as the game does: assemble only when the recipe matches. */
    static ItemStack craft(CustomRecipe recipe, Object... items) {
        // Bare Items become single stacks while ItemStacks are used as given, keeping their count
        // and data; the mutable copy is then padded with empty stacks to nine slots.
        List<ItemStack> grid = new ArrayList<>(Arrays.stream(items).map(i -> i instanceof Item item ? new ItemStack(item) : (ItemStack) i).toList());
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        CraftingInput input = CraftingInput.of(3, 3, grid);
        Level level = new Level(false);
        // A grid that doesn't match yields EMPTY, which is what rejects checks for.
        return recipe.matches(input, level) ? recipe.assemble(input, level.registryAccess()) : ItemStack.EMPTY;
    }

    static void rejects(CustomRecipe recipe, Object... items) {
        assertTrue(craft(recipe, items).isEmpty(), Arrays.toString(items));
    }

    static ItemStack leafBlossom(VanillaLeafType type, int intensity, boolean glowing) {
        // A count of 2 shows that crafting yields one item whatever the input count.
        ItemStack stack = new ItemStack(leaf, 2);
        data.setLeafType(stack, type);
        data.setParticleIntensity(stack, intensity);
        data.setGlowing(stack, glowing);
        return stack;
    }

    static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // EMPTY context and NORMAL flag ask for the plain, non-advanced tooltip lines.
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void craftFancyBlossom() {
        ItemStack red = craft(fancyRecipe, SPORE_BLOSSOM, RED_DYE);
        // A spore blossom with one red dye becomes a fancy blossom in the red dye colour with glow
        // off.
        assertEquals(List.of(fancy, 0xB02E26, false), List.of(red.getItem(), data.getDyeColor(red), data.isGlowing(red)));
        // Red 0xB02E26 and yellow 0xFED83D average to (215, 131, 49); their brightest channels 176
        // and 254 average to 215, equal to the largest averaged channel, so nothing is rescaled
        // and the result is 0xD78331.
        assertEquals(0xD78331, data.getDyeColor(craft(fancyRecipe, SPORE_BLOSSOM, RED_DYE, YELLOW_DYE)));
        ItemStack glowing = craft(fancyRecipe, red, GLOW_BERRIES);
        assertEquals(List.of(true, 0xB02E26), List.of(data.isGlowing(glowing), data.getDyeColor(glowing)), "a fancy base keeps its data");
        assertFalse(data.isGlowing(craft(fancyRecipe, glowing, SWEET_BERRIES)));
        // A dyed fancy base counts its stored colour as one more dye, so red then yellow matches
        // red and yellow together.
        assertEquals(0xD78331, data.getDyeColor(craft(fancyRecipe, red, YELLOW_DYE)), "the stored colour blends in");
    }

    @Test
    void fancyRecipeRejectsGridsThatChangeNothingOrHoldOtherItems() {
        ItemStack glowing = craft(fancyRecipe, SPORE_BLOSSOM, GLOW_BERRIES);
        // Each rejected grid changes nothing (no modifier, sweet berries on a dark blossom, glow
        // berries on a glowing one), holds contradictory or doubled berries, holds two bases, or
        // holds an item the recipe doesn't use.
        rejects(fancyRecipe, SPORE_BLOSSOM);
        rejects(fancyRecipe, new ItemStack(fancy));
        rejects(fancyRecipe, SPORE_BLOSSOM, SWEET_BERRIES);
        rejects(fancyRecipe, glowing, GLOW_BERRIES);
        rejects(fancyRecipe, SPORE_BLOSSOM, GLOW_BERRIES, SWEET_BERRIES);
        rejects(fancyRecipe, SPORE_BLOSSOM, GLOW_BERRIES, GLOW_BERRIES);
        rejects(fancyRecipe, SPORE_BLOSSOM, SPORE_BLOSSOM, RED_DYE);
        rejects(fancyRecipe, SPORE_BLOSSOM, RED_DYE, OAK_LEAVES);
        // A base and at least one modifier need two slots, so a 1x1 grid can never match.
        assertFalse(fancyRecipe.canCraftInDimensions(1, 1));
        assertTrue(fancyRecipe.canCraftInDimensions(2, 1));
    }

    @Test
    void craftLeafBlossom() {
        ItemStack birch = craft(leafRecipe, SPORE_BLOSSOM, BIRCH_LEAVES, LIME_DYE);
        // A new leaf blossom starts at intensity 3, takes its type from the leaves and its colour
        // from the lime dye.
        assertEquals(List.of(leaf, BIRCH, 3, 0x80C71F), List.of(birch.getItem(), data.getLeafType(birch), data.getParticleIntensity(birch), data.getDyeColor(birch)));
        // A lone leaf blossom lowers intensity by one (3 → 2) and yields one item from two; its
        // own leaf raises it back, and a lone blossom at intensity 1 reverts to a plain spore
        // blossom.
        ItemStack lowered = craft(leafRecipe, leafBlossom(BIRCH, 3, false));
        assertEquals(List.of(2, 1), List.of(data.getParticleIntensity(lowered), lowered.getCount()));
        assertEquals(3, data.getParticleIntensity(craft(leafRecipe, lowered, BIRCH_LEAVES)));
        assertSame(SPORE_BLOSSOM, craft(leafRecipe, leafBlossom(BIRCH, 1, false)).getItem());
        ItemStack cherry = craft(leafRecipe, lowered, CHERRY_LEAVES);
        assertEquals(List.of(CHERRY, 2), List.of(data.getLeafType(cherry), data.getParticleIntensity(cherry)), "another leaf keeps the intensity");
        assertTrue(data.isGlowing(craft(leafRecipe, lowered, GLOW_BERRIES)));
        assertFalse(data.isGlowing(craft(leafRecipe, leafBlossom(OAK, 3, true), SWEET_BERRIES)));
    }

    @Test
    void leafRecipeRejects() {
        // full sits at the top intensity 3 without glow, so its own leaf cannot raise it and sweet
        // berries have no glow to remove.
        ItemStack full = leafBlossom(OAK, 3, false);
        // The grids below fail for lacking a spore blossom base or a leaf, having two bases or two
        // leaf types, holding a fancy item, doubled or mixed berries, glow on a glowing blossom,
        // sweet berries on a dark one, or a leaf that would push intensity past 3.
        rejects(leafRecipe, OAK_LEAVES, RED_DYE);
        rejects(leafRecipe, SPORE_BLOSSOM, RED_DYE);
        rejects(leafRecipe, SPORE_BLOSSOM, full, OAK_LEAVES);
        rejects(leafRecipe, SPORE_BLOSSOM, OAK_LEAVES, BIRCH_LEAVES);
        rejects(leafRecipe, SPORE_BLOSSOM, OAK_LEAVES, fancy);
        rejects(leafRecipe, full, GLOW_BERRIES, GLOW_BERRIES);
        rejects(leafRecipe, full, SWEET_BERRIES, SWEET_BERRIES);
        rejects(leafRecipe, full, GLOW_BERRIES, SWEET_BERRIES);
        rejects(leafRecipe, leafBlossom(OAK, 3, true), GLOW_BERRIES);
        rejects(leafRecipe, full, SWEET_BERRIES);
        rejects(leafRecipe, SPORE_BLOSSOM, OAK_LEAVES, SWEET_BERRIES);
        rejects(leafRecipe, full, OAK_LEAVES);
        assertFalse(leafRecipe.canCraftInDimensions(1, 1));
    }

    @Test
    void stackDefaultsAndDyeBlend() {
        ItemStack plain = new ItemStack(fancy);
        // An untouched fancy stack reports white, no glow, the DEFAULT leaf type and intensity 3.
        assertEquals(List.of(0xFFFFFF, false, DEFAULT, 3), List.of(data.getDyeColor(plain), data.isGlowing(plain), data.getLeafType(plain), data.getParticleIntensity(plain)));
        ItemStack grey = FancyDyeableItem.blendAndSetColor(new ItemStack(fancy, 4), List.of((DyeItem) WHITE_DYE, (DyeItem) BLACK_DYE));
        // White 0xF9FFFE and black 0x1D1D21 average to (139, 142, 143); their brightest channels
        // 255 and 33 average to 144, so each channel is scaled by 144/143 and truncated, giving
        // (139, 142, 144) = 0x8B8E90.
        assertEquals(List.of(0x8B8E90, 1), List.of(data.getDyeColor(grey), grey.getCount()), "the average is scaled to the mean brightest channel");
        // A plain spore blossom is not dyeable, so blending gives an empty stack.
        assertTrue(FancyDyeableItem.blendAndSetColor(new ItemStack(SPORE_BLOSSOM), List.of((DyeItem) RED_DYE)).isEmpty());
    }

    @Test
    void tooltipsShowColourGlowLeafAndIntensity() {
        // The fancy blossom shows only colour and glow; the colour is printed as six upper-case
        // hex digits.
        assertEquals(List.of("Color: #B02E26", "Glowing: Disabled"), tooltip(craft(fancyRecipe, SPORE_BLOSSOM, RED_DYE)));
        // A leaf blossom adds the leaf item's translation key and the intensity with its
        // multiplier: 1 → x0.4, 2 → x0.8, 3 → x1.0.
        assertEquals(List.of("Color: #FFFFFF", "Glowing: Enabled", "Leaf type: item.minecraft.birch_leaves", "Particle intensity: 1 (x0.4)"),
                tooltip(leafBlossom(BIRCH, 1, true)));
        assertEquals("Particle intensity: 2 (x0.8)", tooltip(leafBlossom(BIRCH, 2, true)).get(3));
        assertEquals("Particle intensity: 3 (x1.0)", tooltip(leafBlossom(BIRCH, 3, true)).get(3));
    }
}
