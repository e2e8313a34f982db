// Game API stand-in.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends CustomRecipe> {
    /**
     * Declares no stream codec, unlike the game's serializer, which has one too.
     */
    MapCodec<T> codec();
}
