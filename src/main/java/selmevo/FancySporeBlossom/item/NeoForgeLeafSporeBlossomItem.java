/*
 * Item for the leaf spore blossom block, looked up through get() when the item is constructed, so
 * that block must be available by then.
 */
package selmevo.FancySporeBlossom.item;

import net.minecraft.world.item.Item;

import selmevo.FancySporeBlossom.NeoForgeFancySporeBlossom;

public class NeoForgeLeafSporeBlossomItem extends AbstractLeafSporeBlossomItem{
    public NeoForgeLeafSporeBlossomItem(Item.Properties properties) {
        super(NeoForgeFancySporeBlossom.LEAF_SPORE_BLOSSOM_BLOCK.get(), properties);
    }
}
