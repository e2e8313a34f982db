/*
 * Ties the shared spore blossom block entity behaviour to the leaf blossom block entity type
 * registered for NeoForge, which is looked up when each entity is constructed.
 */
package selmevo.FancySporeBlossom.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;

public class NeoForgeLeafSporeBlossomBlockEntity extends AbstractFancySporeBlossomBlockEntity {
	public NeoForgeLeafSporeBlossomBlockEntity(BlockPos pos, BlockState state) {
		super(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK_ENTITY.get(), pos, state);
	}
}
