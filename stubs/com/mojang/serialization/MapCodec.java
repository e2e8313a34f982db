// Game API stand-in.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public record MapCodec<A>(Function<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
    public JsonObject encode(A value) { return encoder.apply(value); }

    /**
     * Returns the value directly; the library's decode gives a DataResult.
     */
    public A decode(JsonObject json) { return decoder.apply(json); }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
