/*
 * Ties the shared fancy spore blossom recipe logic to NeoForge by returning the serializer
 * registered for it.
 */
package selmevo.FancySporeBlossom.recipe;

import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;

public class NeoForgeFancySporeBlossomRecipe extends AbstractFancySporeBlossomRecipe {
    public NeoForgeFancySporeBlossomRecipe(CraftingBookCategory category) { super(category); }

    /**
     * The serializer is fetched from its registry entry on each call.
     */
    public @NotNull RecipeSerializer<?> getSerializer() {
        return NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_RECIPE.get();
    }
}
