// Game API stand-in.
package net.minecraft.server;

import java.util.Objects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    /**
     * Only forces Blocks and Items to load, unlike the game's bootstrap.
     */
    public static void bootStrap() {
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.SPORE_BLOSSOM);
    }
}
