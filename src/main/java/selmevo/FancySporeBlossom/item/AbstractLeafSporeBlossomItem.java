/*
 * Extends the dyeable spore blossom tooltip with the leaf type and particle intensity. The parent
 * lines come first, then the leaf type's translated name and the intensity level with its
 * multiplier.
 */
package selmevo.FancySporeBlossom.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractLeafSporeBlossomItem extends AbstractFancySporeBlossomItem {
    public AbstractLeafSporeBlossomItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext tooltipContext, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, tooltipContext, tooltip, flag);
        FancyDyeableItem item = (FancyDyeableItem)stack.getItem();

        // The leaf type's translation key becomes a nested component, so its name is localised
        // along with the line.
        tooltip.add(Component.translatable("item.fancysporeblossom.leaf_spore_blossom.tooltip.leaf_type", Component.translatable(item.getLeafType(stack).translationKey())).withStyle(ChatFormatting.GRAY));

        int intensity = item.getParticleIntensity(stack);
        // Level 1 shows "0.4" and 2 shows "0.8". Any other level, including 0 or 3, shows "1.0".
        String intensityCoefficient = intensity == 1 ? "0.4" : (intensity == 2 ? "0.8" : "1.0");
        tooltip.add(Component.translatable("item.fancysporeblossom.leaf_spore_blossom.tooltip.particle_intensity", intensity, intensityCoefficient).withStyle(ChatFormatting.GRAY));
    }
}
