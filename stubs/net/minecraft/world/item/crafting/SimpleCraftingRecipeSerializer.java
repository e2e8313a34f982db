// Game API stand-in.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.Locale;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        // Reading needs a category field, where the game defaults a missing one to MISC.
        codec = new MapCodec<>(recipe -> {
            JsonObject json = new JsonObject();
            json.addProperty("category", recipe.category().name().toLowerCase(Locale.ROOT));
            return json;
        }, json -> factory.create(CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT))));
    }

    public MapCodec<T> codec() { return codec; }

    public interface Factory<T extends CustomRecipe> {
        T create(CraftingBookCategory category);
    }
}
