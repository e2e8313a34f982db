/*
 * Holds colour, glow, leaf type and particle intensity for one placed blossom. readStackNbt fills
 * these from the item at placement. saveAdditional and loadAdditional persist them, and
 * getUpdateTag and getUpdatePacket send that same saved data to clients. That way the client-side
 * colour lookups match the server.
 */
package selmevo.FancySporeBlossom.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.item.FancyDyeableItem;
import selmevo.FancySporeBlossom.leaf.VanillaLeafType;

/**
 * Holds what the placed stack carried. It saves under the same keys as the stack's custom data, so
 * the loot table can copy them back onto the dropped item.
 */
public abstract class AbstractFancySporeBlossomBlockEntity extends BlockEntity {
	/**
	 * These field defaults match the item defaults for a stack with no data: white, and an
	 * intensity of 3.
	 */
	private int color = 0xFFFFFF;
	private boolean glowing;
	private VanillaLeafType leafType = VanillaLeafType.DEFAULT;
	private int particleIntensity = 3;

	public AbstractFancySporeBlossomBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	public void readStackNbt(ItemStack stack) {
		// The cast throws ClassCastException for any item that isn't a FancyDyeableItem.
		FancyDyeableItem item = (FancyDyeableItem) stack.getItem();
		this.color = item.getDyeColor(stack);
		this.glowing = item.isGlowing(stack);
		this.leafType = item.getLeafType(stack);
		this.particleIntensity = item.getParticleIntensity(stack);
		// Marks the block entity for saving only; unlike setLeafType, it sends no block update.
		this.setChanged();
	}

	public int getColor() {
		return color;
	}

	public VanillaLeafType getLeafType() {
		return leafType;
	}

	public void setLeafType(VanillaLeafType leafType) {
		this.leafType = leafType;
		this.setChanged();
		// Sends the block update so clients get the new type.
		if (this.level != null) {
			// Old and new state are the same, so only the block entity data changes hands;
			// UPDATE_ALL includes notifying clients.
			this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
		}
	}

	public int getParticleIntensity() {
		return particleIntensity;
	}

	@Override
	protected void saveAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt(FancyDyeableItem.COLOR_KEY, color);
		tag.putBoolean(FancyDyeableItem.GLOWING_KEY, glowing);
		tag.putString(FancyDyeableItem.LEAF_TYPE_KEY, leafType.id());
		tag.putInt(FancyDyeableItem.PARTICLE_INTENSITY_KEY, particleIntensity);
	}

	@Override
	protected void loadAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// A key missing from the tag reads as 0, false or an empty string, so an old tag without a
		// colour loads black rather than the white default.
		this.color = tag.getInt(FancyDyeableItem.COLOR_KEY);
		this.glowing = tag.getBoolean(FancyDyeableItem.GLOWING_KEY);
		this.leafType = VanillaLeafType.byId(tag.getString(FancyDyeableItem.LEAF_TYPE_KEY));
		this.particleIntensity = tag.getInt(FancyDyeableItem.PARTICLE_INTENSITY_KEY);
	}

	@Override
	public @NotNull CompoundTag getUpdateTag(@NotNull HolderLookup.Provider registries) {
		// The client gets every saved field, without the id and position metadata.
		return this.saveWithoutMetadata(registries);
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		// The packet carries the tag from getUpdateTag.
		return ClientboundBlockEntityDataPacket.create(this);
	}
}
