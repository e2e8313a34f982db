package selmevo.FancySporeBlossom.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import selmevo.FancySporeBlossom.leaf.VanillaLeafType;

/**
 * Colour, glow, leaf type and particle intensity of a blossom stack, kept in its custom data. The
 * block entity saves them under the same keys.
 */
public interface FancyDyeableItem {
    String COLOR_KEY = "color";
    String GLOWING_KEY = "glowing";
    String LEAF_TYPE_KEY = "leaf_type";
    String PARTICLE_INTENSITY_KEY = "particle_intensity";

    /**
     * White, the colour handler's untinted value, until a dye is applied.
     */
    default int getDyeColor(ItemStack stack) {
        CompoundTag tag = data(stack);
        return tag.contains(COLOR_KEY) ? tag.getInt(COLOR_KEY) : 0xFFFFFF;
    }

    default boolean isGlowing(ItemStack stack) {
        return data(stack).getBoolean(GLOWING_KEY);
    }

    default void setGlowing(ItemStack stack, boolean glowing) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(GLOWING_KEY, glowing));
    }

    default VanillaLeafType getLeafType(ItemStack stack) {
        return VanillaLeafType.byId(data(stack).getString(LEAF_TYPE_KEY));
    }

    default void setLeafType(ItemStack stack, VanillaLeafType leafType) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(LEAF_TYPE_KEY, leafType.id()));
    }

    /**
     * 3, the full rate, until the recipe lowers it.
     */
    default int getParticleIntensity(ItemStack stack) {
        CompoundTag tag = data(stack);
        return tag.contains(PARTICLE_INTENSITY_KEY) ? tag.getInt(PARTICLE_INTENSITY_KEY) : 3;
    }

    default void setParticleIntensity(ItemStack stack, int intensity) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(PARTICLE_INTENSITY_KEY, intensity));
    }

    /**
     * Blends the dyes into the stack's colour as the game dyes leather: the channels are averaged,
     * then scaled so the brightest one equals the mean of each colour's brightest channel. Returns
     * a one-item copy, or EMPTY when the stack can't take a colour.
     */
    static ItemStack blendAndSetColor(ItemStack stack, List<DyeItem> dyes) {
        if (!(stack.getItem() instanceof FancyDyeableItem)) {
            return ItemStack.EMPTY;
        }
        ItemStack result = stack.copyWithCount(1);
        List<Integer> colors = new ArrayList<>(dyes.stream().map(dye -> dye.getDyeColor().getTextureDiffuseColor()).toList());
        CompoundTag tag = data(stack);
        if (tag.contains(COLOR_KEY)) {
            colors.add(tag.getInt(COLOR_KEY));
        }
        int red = 0, green = 0, blue = 0, maxSum = 0;
        for (int color : colors) {
            int r = color >> 16 & 0xFF, g = color >> 8 & 0xFF, b = color & 0xFF;
            red += r;
            green += g;
            blue += b;
            maxSum += Math.max(r, Math.max(g, b));
        }
        red /= colors.size();
        green /= colors.size();
        blue /= colors.size();
        float averageMax = (float) maxSum / colors.size();
        float max = Math.max(red, Math.max(green, blue));
        int blended = (int) (red * averageMax / max) << 16 | (int) (green * averageMax / max) << 8 | (int) (blue * averageMax / max);
        CustomData.update(DataComponents.CUSTOM_DATA, result, data -> data.putInt(COLOR_KEY, blended));
        return result;
    }

    private static CompoundTag data(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }
}
