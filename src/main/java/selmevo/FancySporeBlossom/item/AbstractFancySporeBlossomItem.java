/*
 * Block item for dyeable spore blossoms that appends two lines after the base tooltip: the stack's
 * dye color as a hex code and its glowing state. Both values are read through the FancyDyeableItem
 * methods of the stack's own item.
 */
package selmevo.FancySporeBlossom.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractFancySporeBlossomItem extends BlockItem implements FancyDyeableItem {
    public AbstractFancySporeBlossomItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext tooltipContext, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, tooltipContext, tooltip, flag);
        // The cast holds for stacks of this class, which implements FancyDyeableItem.
        FancyDyeableItem item = (FancyDyeableItem)stack.getItem();

        int color = item.getDyeColor(stack);
        // Pads to six uppercase hex digits, so 0x00FF00 prints as "#00FF00", while a value with
        // bits above the low 24 prints more digits.
        String hex = String.format("#%06X", color);
        tooltip.add(Component.translatable("item.fancysporeblossom.fancy_spore_blossom.tooltip.color", hex).withStyle(ChatFormatting.GRAY));

        boolean glowing = item.isGlowing(stack);
        // The state word is its own translated component nested in the line, which is aqua when
        // enabled and dark gray when disabled.
        MutableComponent glowingState = Component.translatable(glowing ? "item.fancysporeblossom.fancy_spore_blossom.tooltip.enabled" : "item.fancysporeblossom.fancy_spore_blossom.tooltip.disabled");
        tooltip.add(Component.translatable("item.fancysporeblossom.fancy_spore_blossom.tooltip.glowing", glowingState).withStyle(glowing ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY));
    }
}
