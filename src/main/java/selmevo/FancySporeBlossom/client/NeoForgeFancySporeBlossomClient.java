/*
 * Registers client-side setup for the two spore blossom blocks on the NeoForge mod event bus:
 * cutout render layers, block and item tint handlers, and providers for four particle types. The
 * event bus calls each static handler when its matching event fires. The block tint reads the
 * color from the block entity at the rendered position, while the item tint reads it from the item
 * stack.
 */
package selmevo.FancySporeBlossom.client;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

import selmevo.FancySporeBlossom.Constants;
import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;
import selmevo.FancySporeBlossom.block.entity.AbstractFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.client.particle.NeoForgeFancyAirParticle;
import selmevo.FancySporeBlossom.client.particle.NeoForgeFancyFallingParticle;
import selmevo.FancySporeBlossom.client.particle.NeoForgeLeafAirParticle;
import selmevo.FancySporeBlossom.client.particle.NeoForgeLeafFallingParticle;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;

/**
 * Subscribed only on the client distribution and on the mod event bus, where the setup and
 * registration events below are posted.
 */
@EventBusSubscriber(modid = Constants.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class NeoForgeFancySporeBlossomClient {

	@SubscribeEvent
	public static void onInitializeClient(final FMLClientSetupEvent event) {
		// The render layer changes are queued to run on the main thread, because client setup
		// handlers may run in parallel. Cutout lets transparent texture pixels stay see-through.
		event.enqueueWork(() -> {
			ItemBlockRenderTypes.setRenderLayer(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_BLOCK.get(), RenderType.cutout());
			ItemBlockRenderTypes.setRenderLayer(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK.get(), RenderType.cutout());
		});
	}

	@SubscribeEvent
	public static void blockColorHandler(RegisterColorHandlersEvent.Block event) {
		// Tint from the block entity's stored color, white when unavailable
		BlockColor fancySporeBlossomBlockColor = (state, world, pos, tintIndex) ->  {
			// World and position are null-checked because a color handler can be called without a
			// level or a position.
			if(world != null && pos != null) {
				BlockEntity entity = world.getBlockEntity(pos);
				if (entity instanceof AbstractFancySporeBlossomBlockEntity blockEntity) {
					return blockEntity.getColor();
				}
				// A missing block entity, or one of another type, falls back to white (0xFFFFFF),
				// which leaves the texture untinted.
				return 0xFFFFFF;
			}
			return 0xFFFFFF;
		};
		event.register(fancySporeBlossomBlockColor, NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_BLOCK.get(), NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK.get());
	}

	@SubscribeEvent
	public static void itemColorHandler(RegisterColorHandlersEvent.Item event) {
		// The cast relies on this handler being registered only for the two items below. tintIndex
		// is ignored, so every tinted layer gets the stack's dye color.
		ItemColor fancySporeBlossomItemColor = (stack, tintIndex) -> ((FancyDyeableItem)stack.getItem()).getDyeColor(stack);
		event.register(fancySporeBlossomItemColor, NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_ITEM.get());
		event.register(fancySporeBlossomItemColor, NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_ITEM.get());
	}

	@SubscribeEvent
	public static void particleProviders(RegisterParticleProvidersEvent event) {
		// Each particle type gets a provider built from its sprite set, so particles can draw on
		// the sprites declared for that type.
		event.registerSpriteSet(NeoForgeFancySporeBlossom.FANCY_SPORE_BLOSSOM_AIR.get(), NeoForgeFancyAirParticle.Provider::new);
		event.registerSpriteSet(NeoForgeFancySporeBlossom.FANCY_FALLING_SPORE_BLOSSOM.get(), NeoForgeFancyFallingParticle.Provider::new);
		event.registerSpriteSet(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_AIR.get(), NeoForgeLeafAirParticle.Provider::new);
		event.registerSpriteSet(NeoForgeFancySporeBlossom.LEAF_FALLING_SPORE_BLOSSOM.get(), NeoForgeLeafFallingParticle.Provider::new);
	}
}
