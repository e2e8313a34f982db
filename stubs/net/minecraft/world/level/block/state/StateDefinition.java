// Game API stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) { this.any = any; }

    public S any() { return any; }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<BooleanProperty, Boolean> values = new HashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(BooleanProperty... properties) {
            for (BooleanProperty property : properties) values.put(property, true);
            return this;
        }

        /**
         * Makes only the one state, where the game builds every combination of values.
         */
        public StateDefinition<O, S> create(BiFunction<O, Map<BooleanProperty, Boolean>, S> factory) { return new StateDefinition<>(factory.apply(owner, values)); }
    }
}
