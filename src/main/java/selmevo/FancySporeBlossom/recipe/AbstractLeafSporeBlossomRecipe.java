/*
 * Defines a shapeless crafting recipe that creates or edits a leaf spore blossom from one base
 * blossom plus optional modifiers: at most one leaf item, any number of dyes, and at most one each
 * of glow berries and sweet berries. matches and assemble each scan the grid separately with the
 * same slot rules, so a change to what counts as an ingredient must be made in both. Subclasses
 * supply the concrete item through getLeafSporeBlossomItem, which must be a FancyDyeableItem
 * because both methods cast it. A lone leaf blossom steps its particle intensity down and becomes
 * a plain spore blossom below 1, while its own leaf item steps intensity up to 3.
 */
package selmevo.FancySporeBlossom.recipe;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.item.FancyDyeableItem;
import selmevo.FancySporeBlossom.leaf.VanillaLeafType;

public abstract class AbstractLeafSporeBlossomRecipe extends CustomRecipe {
    public AbstractLeafSporeBlossomRecipe(CraftingBookCategory category) {
        super(category);
    }

    /**
     * Grid items are compared with this by identity and new results are built from it, so every
     * call must return the same item instance.
     */
    protected abstract Item getLeafSporeBlossomItem();

    @Override
    public boolean matches(CraftingInput container, @NotNull Level level) {
        ItemStack baseStack = ItemStack.EMPTY;
        VanillaLeafType selectedLeafType    = null;
        boolean         hasDyes             = false;
        boolean         glowOn              = false;
        boolean         glowOff             = false;

        for (int i = 0; i < container.size(); i++) {
            ItemStack itemStack = container.getItem(i);
            if (!itemStack.isEmpty()) {
                Item item = itemStack.getItem();

                // Either kind of blossom serves as the base, and a second base of either kind
                // rejects the grid.
                if (item == getLeafSporeBlossomItem() || item == Items.SPORE_BLOSSOM) {
                    if (!baseStack.isEmpty())
                        return false;
                    baseStack = itemStack.copy();

                } else if (item instanceof DyeItem) {
                    hasDyes = true;

                } else if (item == Items.GLOW_BERRIES) {
                    if (glowOn) return false;
                    glowOn = true;

                } else if (item == Items.SWEET_BERRIES) {
                    if (glowOff) return false;
                    glowOff = true;

                } else {
                    // Any other item must map to a leaf type through VanillaLeafType.byItem, so an
                    // unknown item or a second leaf item rejects the grid.
                    VanillaLeafType leafType = VanillaLeafType.byItem(item);
                    if (leafType == null)
                        return false;

                    if (selectedLeafType != null)
                        return false;
                    selectedLeafType = leafType;
                }
            }
        }


        if (baseStack.isEmpty())
            return false;

        boolean baseIsLeafBlossom   = baseStack.getItem() == getLeafSporeBlossomItem();
        boolean baseIsVanillaSpore  = baseStack.getItem() == Items.SPORE_BLOSSOM;
        if (!baseIsLeafBlossom && !baseIsVanillaSpore)
            return false;

        if (baseIsVanillaSpore && selectedLeafType == null)
            return false;

        // Only a leaf blossom can already glow, and a vanilla spore blossom counts as not glowing.
        boolean isGlowing = baseIsLeafBlossom && ((FancyDyeableItem) baseStack.getItem()).isGlowing(baseStack);

        if (glowOn && glowOff)
            return false;

        // Glow berries on a blossom that already glows would change nothing, so the grid does not
        // match.
        if (glowOn && isGlowing)
            return false;

        // Sweet berries only match on a leaf blossom that currently glows.
        if (glowOff && (!isGlowing || baseIsVanillaSpore))
            return false;

        boolean hasAnyModifier = selectedLeafType != null || hasDyes || glowOn || glowOff;

        // A leaf blossom alone always matches, and assemble lowers its intensity or turns it back
        // into a vanilla spore blossom.
        if (baseIsLeafBlossom && !hasAnyModifier) {
            return true;
        }

        // Adding the blossom's own leaf type raises intensity, so it matches only below the cap of
        // 3. At intensity 3 the check fails here and again below, because nothing else changed.
        if (baseIsLeafBlossom
                && selectedLeafType != null
                && !hasDyes && !glowOn && !glowOff) {

            FancyDyeableItem dyeable = (FancyDyeableItem) baseStack.getItem();
            if (selectedLeafType == dyeable.getLeafType(baseStack)) {
                return dyeable.getParticleIntensity(baseStack) < 3;
            }
        }


        // A vanilla base always counts as a change because it becomes a leaf blossom, while a leaf
        // base counts only for a new leaf type, dyes or a glow item.
        boolean changed = baseIsVanillaSpore;

        if (baseIsLeafBlossom && selectedLeafType != null) {
            changed = changed || selectedLeafType != ((FancyDyeableItem) baseStack.getItem()).getLeafType(baseStack);
        } else if (baseIsVanillaSpore && selectedLeafType != null) {
            changed = true;
        }

        changed = changed || hasDyes || glowOn || glowOff;

        return changed;
    }

    /**
     * Repeats the scan from matches and returns EMPTY on the same duplicate or unknown items, then
     * applies the modifiers to a copy of the base.
     */
    @Override
    public @NotNull ItemStack assemble(CraftingInput container, HolderLookup.Provider registryAccess) {
        ItemStack baseStack = ItemStack.EMPTY;
        VanillaLeafType selectedLeafType = null;
        ItemStack glowOnStack = ItemStack.EMPTY;
        ItemStack glowOffStack = ItemStack.EMPTY;
        ArrayList<DyeItem> dyeList = Lists.newArrayList();

        for (int i = 0; i < container.size(); i++) {
            ItemStack itemStack = container.getItem(i);
            if (!itemStack.isEmpty()) {
                Item item = itemStack.getItem();

                if (item == getLeafSporeBlossomItem() || item == Items.SPORE_BLOSSOM) {
                    if (!baseStack.isEmpty())
                        return ItemStack.EMPTY;
                    baseStack = itemStack.copy();

                } else if (item instanceof DyeItem dyeItem) {
                    dyeList.add(dyeItem);

                } else if (item == Items.GLOW_BERRIES) {
                    if (!glowOnStack.isEmpty())
                        return ItemStack.EMPTY;
                    // The berry stacks only record presence and are never modified.
                    glowOnStack = itemStack;

                } else if (item == Items.SWEET_BERRIES) {
                    if (!glowOffStack.isEmpty())
                        return ItemStack.EMPTY;
                    glowOffStack = itemStack;

                } else {
                    VanillaLeafType leafType = VanillaLeafType.byItem(item);
                    if (leafType == null || selectedLeafType != null)
                        return ItemStack.EMPTY;
                    selectedLeafType = leafType;
                }
            }
        }


        if (baseStack.isEmpty())
            return ItemStack.EMPTY;



        // A leaf base is copied with its existing data, while a vanilla base starts as a fresh
        // leaf blossom whose glow, leaf type and intensity are whatever the item reports by
        // default.
        ItemStack result = baseStack.getItem() == getLeafSporeBlossomItem()
                ? baseStack.copy() : new ItemStack(getLeafSporeBlossomItem());
        FancyDyeableItem resultDyeable = ((FancyDyeableItem)result.getItem());

        boolean isGlowing = resultDyeable.isGlowing(result);


        boolean hasAnyModifier = selectedLeafType != null
                || !dyeList.isEmpty()
                || !glowOnStack.isEmpty() || !glowOffStack.isEmpty();


        VanillaLeafType currentLeafType = resultDyeable.getLeafType(result);
        int currentIntensity = resultDyeable.getParticleIntensity(result);


        // Example: a blossom at intensity 2 alone gives a copy at intensity 1, and one at
        // intensity 1 alone gives a plain spore blossom.
        if (!hasAnyModifier && baseStack.getItem() == getLeafSporeBlossomItem()) {
            if (currentIntensity <= 1) {
                return new ItemStack(Items.SPORE_BLOSSOM);
            }

            resultDyeable.setParticleIntensity(result, currentIntensity - 1);
            result.setCount(1);
            return result;
        }

        // Example: its own leaf at intensity 2 gives 3, and at 3 there is no result, consistent
        // with matches.
        if (baseStack.getItem() == getLeafSporeBlossomItem()
                && selectedLeafType != null && selectedLeafType == currentLeafType
                && dyeList.isEmpty() && glowOnStack.isEmpty() && glowOffStack.isEmpty()) {

            if (currentIntensity >= 3) {
                return ItemStack.EMPTY;
            }

            resultDyeable.setParticleIntensity(result, currentIntensity + 1);
            result.setCount(1);
            return result;
        }


        // A single glow item flips the state only when that would change it, and both together
        // give no result.
        if (!glowOnStack.isEmpty() && glowOffStack.isEmpty()) {
            if (isGlowing) {
                return ItemStack.EMPTY;
            }
            isGlowing = true;
        } else if (glowOnStack.isEmpty() && !glowOffStack.isEmpty()) {
            if (!isGlowing) {
                return ItemStack.EMPTY;
            }
            isGlowing = false;
        } else if (!glowOnStack.isEmpty()) { // Both mean nothing happens.
            return ItemStack.EMPTY;
        }



        // blendAndSetColor may return a different stack, so resultDyeable is read again from it,
        // and an empty return aborts the craft.
        if (!dyeList.isEmpty()) {
            result = FancyDyeableItem.blendAndSetColor(result, dyeList);
            if (result.isEmpty())
                return ItemStack.EMPTY;

            resultDyeable = ((FancyDyeableItem)result.getItem());
        }


        // Set properties
        resultDyeable.setGlowing(result, isGlowing);
        // The existing leaf type is kept unless a leaf item was supplied, so a vanilla base
        // crafted with a leaf takes that leaf type.
        resultDyeable.setLeafType(result, selectedLeafType == null
                ? resultDyeable.getLeafType(result) : selectedLeafType);
        resultDyeable.setParticleIntensity(result, resultDyeable.getParticleIntensity(result));

        // Count is forced to 1 because the copied base stack may hold more than one item.
        result.setCount(1);


        return result;
    }

    /**
     * Any grid with at least two slots is accepted: a 2x1 grid (2) passes and a 1x1 grid (1)
     * fails.
     */
    public boolean canCraftInDimensions(int width, int height) {
        return width * height >= 2;
    }
}
