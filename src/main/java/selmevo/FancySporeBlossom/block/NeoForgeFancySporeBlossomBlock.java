/*
 * Concrete blossom block. It creates its block entity and copies the placed stack's data into it.
 * On each display tick it sheds one falling particle and up to 14 air particles, all tinted by
 * getColor and glowing when LIT is set. Placement and animation meet through the block entity:
 * setPlacedBy writes the colour, and every animateTick reads it back.
 */
package selmevo.FancySporeBlossom.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.LIT;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;
import selmevo.FancySporeBlossom.block.entity.NeoForgeFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.particle.NeoForgeFancyAirParticleOptions;
import selmevo.FancySporeBlossom.particle.NeoForgeFancyFallingParticleOptions;

/**
 * Sheds particles tinted with the block entity's colour, like the leaf blossom without leaf type
 * and intensity.
 */
public class NeoForgeFancySporeBlossomBlock extends AbstractFancySporeBlossomBlock {

    public NeoForgeFancySporeBlossomBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // A fresh block entity for each placed block; it holds defaults until setPlacedBy fills
        // it.
        return new NeoForgeFancySporeBlossomBlockEntity(pos, state);
    }

    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos blockPos, RandomSource random) {
        // A redstone signal next to the block stops all particles for this tick.
        if (level.hasNeighborSignal(blockPos)) {
            return;
        }
        int originX = blockPos.getX();
        int originY = blockPos.getY();
        int originZ = blockPos.getZ();
        // Falling spore at a random x and z inside the block's column, 0.7 above the block's base,
        // with zero velocity so only gravity moves it.
        level.addParticle(new NeoForgeFancyFallingParticleOptions(this.getColor(level, blockPos), blockState.getValue(LIT)), originX + random.nextDouble(), originY + 0.7, originZ + random.nextDouble(), 0.0, 0.0, 0.0);

        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();
        // Fourteen tries, each at a random offset of -10..10 on x and z and 0..9 blocks down from
        // the blossom.
        for (int l = 0; l < 14; l++) {
            mutableBlockPos.set(originX + Mth.nextInt(random, -10, 10), originY - random.nextInt(10), originZ + Mth.nextInt(random, -10, 10));
            // Positions inside a full collision block are skipped, so near walls or floors fewer
            // than 14 air particles appear.
            if (level.getBlockState(mutableBlockPos).isCollisionShapeFullBlock(level, mutableBlockPos)) {
                continue;
            }
            // getColor reads the block entity again for every particle; scale 1.0 keeps the air
            // particle's base size range.
            level.addParticle(new NeoForgeFancyAirParticleOptions(this.getColor(level, blockPos), 1.0F, blockState.getValue(LIT)), mutableBlockPos.getX() + random.nextDouble(), mutableBlockPos.getY() + random.nextDouble(), mutableBlockPos.getZ() + random.nextDouble(), 0.0, 0.0, 0.0);
        }
    }

    @Override
    public void setPlacedBy(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack itemStack) {
        // Copies the stack data only when a block entity of the registered type stands here;
        // readStackNbt then needs the stack's item to be a FancyDyeableItem.
        level.getBlockEntity(pos, NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_BLOCK_ENTITY.get())
                .ifPresent(blockEntity -> blockEntity.readStackNbt(itemStack));
    }
}
