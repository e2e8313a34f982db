// Game API stand-in.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.function.Function;

/**
 * Plain Gson functions here; the library's Codec is an interface working through DynamicOps and
 * DataResult.
 */
public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<Float> FLOAT = new Codec<>(JsonPrimitive::new, JsonElement::getAsFloat);
    public static final Codec<Boolean> BOOL = new Codec<>(JsonPrimitive::new, JsonElement::getAsBoolean);
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(value -> {
            JsonObject json = new JsonObject();
            json.add(name, encoder.apply(value));
            return json;
        }, json -> decoder.apply(json.get(name)));
    }
}
