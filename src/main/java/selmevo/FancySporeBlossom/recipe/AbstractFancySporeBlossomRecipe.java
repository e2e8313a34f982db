package selmevo.FancySporeBlossom.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.CommonClass;
import selmevo.FancySporeBlossom.item.FancyDyeableItem;

/**
 * Crafting recipe that turns one spore blossom (vanilla or fancy) plus dyes or berries into a fancy
 * spore blossom. The recipe matches only when the result would differ from the base.
 */
public abstract class AbstractFancySporeBlossomRecipe extends CustomRecipe {
    public AbstractFancySporeBlossomRecipe(CraftingBookCategory category) {
        super(category);
    }

    protected Item getFancySporeBlossomItem() {
        return BuiltInRegistries.ITEM.get(CommonClass.getID("fancy_spore_blossom"));
    }

    /**
     * Every reject rule lives in assemble, which gives EMPTY for a grid it can't craft.
     */
    @Override
    public boolean matches(CraftingInput container, @NotNull Level level) {
        return !assemble(container, null).isEmpty();
    }

    @Override
    public @NotNull ItemStack assemble(CraftingInput container, HolderLookup.Provider registryAccess) {
        ItemStack baseStack = ItemStack.EMPTY;
        boolean glowOn = false;
        boolean glowOff = false;
        List<DyeItem> dyeList = new ArrayList<>();

        for (int i = 0; i < container.size(); i++) {
            ItemStack itemStack = container.getItem(i);
            if (itemStack.isEmpty()) {
                continue;
            }
            Item item = itemStack.getItem();
            if (item == getFancySporeBlossomItem() || item == Items.SPORE_BLOSSOM) {
                if (!baseStack.isEmpty())
                    return ItemStack.EMPTY;
                baseStack = itemStack;
            } else if (item instanceof DyeItem dyeItem) {
                dyeList.add(dyeItem);
            } else if (item == Items.GLOW_BERRIES && !glowOn) {
                glowOn = true;
            } else if (item == Items.SWEET_BERRIES && !glowOff) {
                glowOff = true;
            } else {
                return ItemStack.EMPTY;
            }
        }

        if (baseStack.isEmpty() || glowOn && glowOff)
            return ItemStack.EMPTY;

        // A fancy base keeps its data through the copy. A vanilla base starts a fresh item.
        ItemStack result = baseStack.getItem() == Items.SPORE_BLOSSOM
                ? new ItemStack(getFancySporeBlossomItem()) : baseStack.copyWithCount(1);
        boolean isGlowing = ((FancyDyeableItem) result.getItem()).isGlowing(result);

        // Glow berries need a base that isn't glowing, sweet berries one that is, and a grid that
        // changes nothing does not match.
        if (glowOn && isGlowing || glowOff && !isGlowing || dyeList.isEmpty() && !glowOn && !glowOff)
            return ItemStack.EMPTY;

        if (!dyeList.isEmpty()) {
            result = FancyDyeableItem.blendAndSetColor(result, dyeList);
            if (result.isEmpty())
                return ItemStack.EMPTY;
        }
        ((FancyDyeableItem) result.getItem()).setGlowing(result, glowOn || isGlowing && !glowOff);
        return result;
    }

    /**
     * Any grid except 1x1 is accepted.
     */
    public boolean canCraftInDimensions(int width, int height) {
        return width * height >= 2;
    }
}
