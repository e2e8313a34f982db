// Game API stand-in.
package net.minecraft.world.level.block.state.properties;

/**
 * Only LIT; the real class defines many more.
 */
public final class BlockStateProperties {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
}
