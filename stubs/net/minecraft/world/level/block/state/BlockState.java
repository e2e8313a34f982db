// Game API stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
    private final Block owner;
    private final Map<BooleanProperty, Boolean> values;

    public BlockState(Block owner, Map<BooleanProperty, Boolean> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block getBlock() { return owner; }

    public Boolean getValue(BooleanProperty property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return values.get(property);
    }

    public BlockState setValue(BooleanProperty property, boolean value) {
        getValue(property);
        // Makes a new object each call, where the game returns shared instances, so == works
        // there.
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(owner, changed);
    }

    public int getLightEmission() { return owner.properties.lightEmission.applyAsInt(this); }

    /**
     * Only reports whether the block has collision, where the game checks for a full-cube
     * collision shape.
     */
    public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) { return owner.properties.hasCollision; }

    public boolean isSignalSource() { return owner.isSignalSource(this); }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return owner.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

}
