// Game API stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item OAK_LEAVES = register("oak_leaves");
    public static final Item SPRUCE_LEAVES = register("spruce_leaves");
    public static final Item BIRCH_LEAVES = register("birch_leaves");
    public static final Item JUNGLE_LEAVES = register("jungle_leaves");
    public static final Item ACACIA_LEAVES = register("acacia_leaves");
    public static final Item DARK_OAK_LEAVES = register("dark_oak_leaves");
    public static final Item MANGROVE_LEAVES = register("mangrove_leaves");
    public static final Item AZALEA_LEAVES = register("azalea_leaves");
    public static final Item FLOWERING_AZALEA_LEAVES = register("flowering_azalea_leaves");
    public static final Item CHERRY_LEAVES = register("cherry_leaves");
    public static final Item SPORE_BLOSSOM = register("spore_blossom");
    public static final Item GLOW_BERRIES = register("glow_berries");
    public static final Item SWEET_BERRIES = register("sweet_berries");
    public static final Item WHITE_DYE = dye(DyeColor.WHITE);
    public static final Item ORANGE_DYE = dye(DyeColor.ORANGE);
    public static final Item MAGENTA_DYE = dye(DyeColor.MAGENTA);
    public static final Item LIGHT_BLUE_DYE = dye(DyeColor.LIGHT_BLUE);
    public static final Item YELLOW_DYE = dye(DyeColor.YELLOW);
    public static final Item LIME_DYE = dye(DyeColor.LIME);
    public static final Item PINK_DYE = dye(DyeColor.PINK);
    public static final Item GRAY_DYE = dye(DyeColor.GRAY);
    public static final Item LIGHT_GRAY_DYE = dye(DyeColor.LIGHT_GRAY);
    public static final Item CYAN_DYE = dye(DyeColor.CYAN);
    public static final Item PURPLE_DYE = dye(DyeColor.PURPLE);
    public static final Item BLUE_DYE = dye(DyeColor.BLUE);
    public static final Item BROWN_DYE = dye(DyeColor.BROWN);
    public static final Item GREEN_DYE = dye(DyeColor.GREEN);
    public static final Item RED_DYE = dye(DyeColor.RED);
    public static final Item BLACK_DYE = dye(DyeColor.BLACK);

    /**
     * Registers a plain Item even for leaves and spore blossom, which the game makes BlockItems,
     * so their description ids start with item rather than block.
     */
    private static Item register(String name) { return register(name, new Item(new Item.Properties())); }

    private static Item dye(DyeColor color) { return register(color.getName() + "_dye", new DyeItem(color, new Item.Properties())); }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
