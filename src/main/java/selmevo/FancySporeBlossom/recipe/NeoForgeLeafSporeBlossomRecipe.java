/*
 * NeoForge variant of the leaf spore blossom recipe that supplies the registered leaf blossom item
 * and serializer the shared recipe logic depends on.
 */
package selmevo.FancySporeBlossom.recipe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;

public class NeoForgeLeafSporeBlossomRecipe extends AbstractLeafSporeBlossomRecipe {
    public NeoForgeLeafSporeBlossomRecipe(CraftingBookCategory category) { super(category); }


    /**
     * matches and assemble call this repeatedly and compare items by identity, so it returns the
     * registry entry's single item instance.
     */
    @Override
    protected Item getLeafSporeBlossomItem() {
        return NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get();
    }

    public @NotNull RecipeSerializer<?> getSerializer() {
        return NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_RECIPE.get();
    }
}
