/*
 * Leaf-textured spore blossom block: it creates its block entity, spawns client particles on each
 * animation tick, and lets a player change its leaf type by using a leaf item on it. The block
 * entity holds the state that the particles read. Its leaf type picks the texture, its particle
 * intensity scales how many particles spawn, and getColor supplies the tint. On placement, the
 * item stack's data is copied into that entity.
 */
package selmevo.FancySporeBlossom.block;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.LIT;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;
import selmevo.FancySporeBlossom.block.entity.AbstractFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.block.entity.NeoForgeLeafSporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.leaf.VanillaLeafType;
import selmevo.FancySporeBlossom.particle.NeoForgeLeafAirParticleOptions;
import selmevo.FancySporeBlossom.particle.NeoForgeLeafFallingParticleOptions;

public class NeoForgeLeafSporeBlossomBlock extends AbstractFancySporeBlossomBlock {

    public NeoForgeLeafSporeBlossomBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new NeoForgeLeafSporeBlossomBlockEntity(pos, state);
    }

    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos blockPos, RandomSource random) {
        // Any redstone signal at the block suppresses all particles for this tick.
        if (level.hasNeighborSignal(blockPos)) {
            return;
        }
        var leafType = getLeafType(level, blockPos);
        // Picks one texture from the leaf type's range, from the offset up to offset + count - 1;
        // for example, an offset of 4 and a count of 3 give an index of 4, 5 or 6. The same index
        // is used for every particle in this tick.
        var textureIndex = leafType.textureOffset() + random.nextInt(leafType.textureCount());
        // Spruce and cherry are never mirrored; other types are mirrored about half the time.
        var canMirror = canMirror(leafType) && random.nextBoolean();
        float multiplier = getIntensityMultiplier(level, blockPos);
        // Multiplier 0.4 gives round(5.6) = 6 samples, 0.8 gives round(11.2) = 11, and 1.0 gives
        // 14. The max keeps at least one sample.
        int particleCycleLength = Math.max(1, Math.round(14 * multiplier));

        int originX = blockPos.getX();
        int originY = blockPos.getY();
        int originZ = blockPos.getZ();
        // The falling particle spawns with a probability equal to the multiplier; at 1.0 it always
        // spawns, since nextFloat is below 1. It starts 0.7 above the block's base at a random x
        // and z inside the block.
        if (random.nextFloat() <= multiplier) {
            level.addParticle(new NeoForgeLeafFallingParticleOptions(this.getColor(level, blockPos), blockState.getValue(LIT), textureIndex, canMirror), originX + random.nextDouble(), originY + 0.7, originZ + random.nextDouble(), 0.0, 0.0, 0.0);
        }

        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();
        for (int l = 0; l < particleCycleLength; l++) {
            // Samples a position within ±10 blocks horizontally (inclusive bounds) and 0 to 9
            // blocks below the blossom.
            mutableBlockPos.set(originX + Mth.nextInt(random, -10, 10), originY - random.nextInt(10), originZ + Mth.nextInt(random, -10, 10));
            BlockState blockState2 = level.getBlockState(mutableBlockPos);
            // Positions filled by a full collision block are skipped and not retried, so a blossom
            // surrounded by solid blocks shows fewer air particles.
            if (blockState2.isCollisionShapeFullBlock(level, mutableBlockPos)) {
                continue;
            }
            // The tint comes from the blossom's own position, not from the sampled position.
            level.addParticle(new NeoForgeLeafAirParticleOptions(this.getColor(level, blockPos), 1.0F, blockState.getValue(LIT), textureIndex, canMirror), mutableBlockPos.getX() + random.nextDouble(), mutableBlockPos.getY() + random.nextDouble(), mutableBlockPos.getZ() + random.nextDouble(), 0.0, 0.0, 0.0);
        }
    }

    @Override
    @NotNull
    protected ItemInteractionResult useItemOn(@NotNull ItemStack heldItem, @NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Player player,
                                              @NotNull InteractionHand hand, @NotNull BlockHitResult result) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        // Without a blossom block entity there is no leaf type to change, so the default
        // interaction applies.
        if (!(blockEntity instanceof AbstractFancySporeBlossomBlockEntity fancySporeBlossomBlockEntity)) {
            return super.useItemOn(heldItem, state, level, pos, player, hand, result);
        }

        VanillaLeafType newLeafType = VanillaLeafType.byItem(heldItem.getItem());
        // Acts only when the held item maps to a leaf type that differs from the current one;
        // using the same leaf falls through and consumes nothing.
        if (newLeafType != null && newLeafType != fancySporeBlossomBlockEntity.getLeafType()) {
            // Only the server changes state. Passing a null player to playSound on the server
            // sends the sound to every nearby player, including the one who used the item.
            if (!level.isClientSide()) {
                fancySporeBlossomBlockEntity.setLeafType(newLeafType);
                if (!player.isCreative()) {
                    heldItem.shrink(1);
                }
                level.playSound(null, pos, SoundEvents.GRASS_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
            // Returns success on the client, so the hand swings, and consume on the server.
            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }

        return super.useItemOn(heldItem, state, level, pos, player, hand, result);
    }

    @Override
    public void setPlacedBy(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack itemStack) {
        // Does nothing when the entity at pos is not a leaf blossom entity; otherwise the entity
        // reads its data from the placed stack.
        level.getBlockEntity(pos, NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK_ENTITY.get())
                .ifPresent(blockEntity -> blockEntity.readStackNbt(itemStack));
    }

    /**
     * Falls back to DEFAULT when no blossom entity is present, so particle code always has a leaf
     * type.
     */
    private VanillaLeafType getLeafType(Level level, BlockPos pos) {
        var leafType = VanillaLeafType.DEFAULT;
        if (level.getBlockEntity(pos) instanceof AbstractFancySporeBlossomBlockEntity fancySporeBlossomBlockEntity) {
            leafType = fancySporeBlossomBlockEntity.getLeafType();
        }
        return leafType;
    }

    private static boolean canMirror(VanillaLeafType leafType) {
        return leafType != VanillaLeafType.SPRUCE && leafType != VanillaLeafType.CHERRY;
    }

    /**
     * Intensity defaults to 3 when no blossom entity exists. It maps 1 to 0.4 and 2 to 0.8; any
     * other value maps to 1.0.
     */
    private float getIntensityMultiplier(Level level, BlockPos pos) {
        var intensity = 3;
        if (level.getBlockEntity(pos) instanceof AbstractFancySporeBlossomBlockEntity fancySporeBlossomBlockEntity) {
            intensity = fancySporeBlossomBlockEntity.getParticleIntensity();
        }
        if (intensity == 1) {
            return 0.4f;
        }
        if (intensity == 2) {
            return 0.8f;
        }
        return 1.0f;
    }
}
