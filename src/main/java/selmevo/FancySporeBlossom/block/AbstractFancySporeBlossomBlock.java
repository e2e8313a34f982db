/*
 * Base for the dyeable blossom blocks. It adds the LIT state property and sets it at placement
 * from the held stack. It also turns the packed RGB colour in the block entity into float channels
 * that subclasses pass to their particle options. Subclasses supply the block entity and the
 * particles.
 */
package selmevo.FancySporeBlossom.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.LIT;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

import selmevo.FancySporeBlossom.block.entity.AbstractFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;

/**
 * A spore blossom with a block entity holding its colour and glow. LIT follows the placed stack's
 * glowing flag, and the registered light level reads it.
 */
public abstract class AbstractFancySporeBlossomBlock extends Block implements EntityBlock {
    public AbstractFancySporeBlossomBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // LIT starts false, so any state not placed from a glowing stack is unlit.
        this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this, LIT would not exist on the state, and setValue in the constructor and at
        // placement would throw.
        builder.add(LIT);
    }

    @Override
    public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
        ItemStack stack = context.getItemInHand();
        // A held item that isn't a FancyDyeableItem, such as a vanilla stack, places the block
        // unlit.
        boolean glowing = stack.getItem() instanceof FancyDyeableItem item && item.isGlowing(stack);
        return this.defaultBlockState().setValue(LIT, glowing);
    }

    /**
     * The block entity's colour as 0..1 channels, white when there is none.
     */
    public Vector3f getColor(Level level, BlockPos pos) {
        // A missing block entity, or one of another type, falls back to white.
        int color = level.getBlockEntity(pos) instanceof AbstractFancySporeBlossomBlockEntity blockEntity ? blockEntity.getColor() : 0xFFFFFF;
        // Unpacks 0xRRGGBB; for example 0xFF8000 gives (1.0, 128/255 ≈ 0.502, 0.0).
        return new Vector3f((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F);
    }
}
