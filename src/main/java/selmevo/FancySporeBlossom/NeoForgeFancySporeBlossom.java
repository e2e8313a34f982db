/*
 * Entry point for the NeoForge loader: declares deferred registers for blocks, items, particle
 * types, block entity types and recipe serializers, and fills them with two blossom variants,
 * fancy and leaf. Each variant gets a block, a block entity type, an item, an air and a falling
 * particle type, and a special crafting serializer. The constructor attaches every register to the
 * mod event bus, which must happen before the loader fires its registry events. A listener then
 * places both items in the natural blocks creative tab.
 */
package selmevo.FancySporeBlossom;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.NotNull;

import selmevo.FancySporeBlossom.block.NeoForgeFancySporeBlossomBlock;
import selmevo.FancySporeBlossom.block.NeoForgeLeafSporeBlossomBlock;
import selmevo.FancySporeBlossom.block.entity.NeoForgeFancySporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.block.entity.NeoForgeLeafSporeBlossomBlockEntity;
import selmevo.FancySporeBlossom.item.NeoForgeFancySporeBlossomItem;
import selmevo.FancySporeBlossom.item.NeoForgeLeafSporeBlossomItem;
import selmevo.FancySporeBlossom.particle.NeoForgeFancyAirParticleOptions;
import selmevo.FancySporeBlossom.particle.NeoForgeFancyFallingParticleOptions;
import selmevo.FancySporeBlossom.particle.NeoForgeLeafAirParticleOptions;
import selmevo.FancySporeBlossom.particle.NeoForgeLeafFallingParticleOptions;
import selmevo.FancySporeBlossom.recipe.NeoForgeFancySporeBlossomRecipe;
import selmevo.FancySporeBlossom.recipe.NeoForgeLeafSporeBlossomRecipe;

/**
 * The annotation value must equal the mod ID declared in the mod metadata, so that the loader
 * constructs this class for this mod.
 */
@Mod(value = Constants.MOD_ID)
public class NeoForgeFancySporeBlossom {
    // The DeferredRegisters.
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(Constants.MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Constants.MOD_ID);
    /**
     * The registers are static and declared before the entries because static initializers run top
     * to bottom; an entry registered on a register that is still null would throw a
     * NullPointerException during class loading.
     */
    private static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, Constants.MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Constants.MOD_ID);
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, Constants.MOD_ID);

    // Objects to register.
    // The Blocks and Items.
    public static final DeferredBlock<Block> FANCY_SPORE_BLOSSOM_BLOCK = BLOCKS.register(
            "fancy_spore_blossom", () -> new NeoForgeFancySporeBlossomBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .pushReaction(PushReaction.DESTROY)
                    .instabreak()
                    .noCollission()
                    .sound(SoundType.SPORE_BLOSSOM)
                    .lightLevel(blockState -> blockState.getValue(BlockStateProperties.LIT) ? 12 : 0)
            ));

    /**
     * Same properties as the fancy block: it is destroyed when a piston pushes it, breaks
     * instantly, has no collision, and emits light level 12 while its LIT state is true and 0
     * otherwise. Reading LIT requires the block's state definition to include that property.
     */
    public static final DeferredBlock<Block> LEAF_SPORE_BLOSSOM_BLOCK = BLOCKS.register(
            "leaf_spore_blossom", () -> new NeoForgeLeafSporeBlossomBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .pushReaction(PushReaction.DESTROY)
                    .instabreak()
                    .noCollission()
                    .sound(SoundType.SPORE_BLOSSOM)
                    .lightLevel(blockState -> blockState.getValue(BlockStateProperties.LIT) ? 12 : 0)
            ));

    /**
     * The builder calls FANCY_SPORE_BLOSSOM_BLOCK.get(), which works only once the block registry
     * has been filled. The supplier runs during registration, and blocks register before block
     * entity types, so this order holds. Passing null to build attaches no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NeoForgeFancySporeBlossomBlockEntity>> FANCY_SPORE_BLOSSOM_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register("fancy_spore_blossom_block_entity", () ->
                    BlockEntityType.Builder.of(NeoForgeFancySporeBlossomBlockEntity::new, FANCY_SPORE_BLOSSOM_BLOCK.get()).build(null));

    /**
     * Mirrors the fancy entry; this type lists only the leaf block as a valid host.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NeoForgeLeafSporeBlossomBlockEntity>> LEAF_SPORE_BLOSSOM_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register("leaf_spore_blossom_block_entity", () ->
                    BlockEntityType.Builder.of(NeoForgeLeafSporeBlossomBlockEntity::new, LEAF_SPORE_BLOSSOM_BLOCK.get()).build(null));

    /**
     * The block and the item share the path fancy_spore_blossom. This is allowed because blocks
     * and items live in separate registries.
     */
    public static final DeferredItem<Item> FANCY_SPORE_BLOSSOM_ITEM = ITEMS.register(
            "fancy_spore_blossom", () -> new NeoForgeFancySporeBlossomItem(new Item.Properties()));

    public static final DeferredItem<Item> LEAF_SPORE_BLOSSOM_ITEM = ITEMS.register(
            "leaf_spore_blossom", () -> new NeoForgeLeafSporeBlossomItem(new Item.Properties()));


    // The particle types.
    public static final DeferredHolder<ParticleType<?>, ParticleType<NeoForgeFancyAirParticleOptions>> FANCY_SPORE_BLOSSOM_AIR =
            PARTICLE_TYPES.register("fancy_spore_blossom_air", () -> new ParticleType<>(false) {
                // ParticleType is subclassed inline so that it can return this options class's
                // codecs, and the false flag leaves the usual particle limit in place. codec() is
                // used when the options are decoded from data, and streamCodec() when they are
                // sent from server to client.
                @Override
                @NotNull
                public MapCodec<NeoForgeFancyAirParticleOptions> codec() {
                    return NeoForgeFancyAirParticleOptions.CODEC;
                }

                @Override
                @NotNull
                public StreamCodec<? super RegistryFriendlyByteBuf, NeoForgeFancyAirParticleOptions> streamCodec() {
                    return NeoForgeFancyAirParticleOptions.STREAM_CODEC;
                }
            });

    /**
     * Same pattern as the air particle; each type must return the codecs of its own options class,
     * or spawned particles would not decode into the right options.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<NeoForgeFancyFallingParticleOptions>> FANCY_FALLING_SPORE_BLOSSOM =
            PARTICLE_TYPES.register("fancy_falling_spore_blossom", () -> new ParticleType<>(false) {
                @Override
                @NotNull
                public MapCodec<NeoForgeFancyFallingParticleOptions> codec() {
                    return NeoForgeFancyFallingParticleOptions.CODEC;
                }

                @Override
                @NotNull
                public StreamCodec<? super RegistryFriendlyByteBuf, NeoForgeFancyFallingParticleOptions> streamCodec() {
                    return NeoForgeFancyFallingParticleOptions.STREAM_CODEC;
                }
            });
    /**
     * Leaf variant of the air particle, wired the same way to its own options class.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<NeoForgeLeafAirParticleOptions>> LEAF_SPORE_BLOSSOM_AIR =
            PARTICLE_TYPES.register("leaf_spore_blossom_air", () -> new ParticleType<>(false) {
                @Override
                @NotNull
                public MapCodec<NeoForgeLeafAirParticleOptions> codec() {
                    return NeoForgeLeafAirParticleOptions.CODEC;
                }

                @Override
                @NotNull
                public StreamCodec<? super RegistryFriendlyByteBuf, NeoForgeLeafAirParticleOptions> streamCodec() {
                    return NeoForgeLeafAirParticleOptions.STREAM_CODEC;
                }
            });

    /**
     * Leaf variant of the falling particle, wired the same way to its own options class.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<NeoForgeLeafFallingParticleOptions>> LEAF_FALLING_SPORE_BLOSSOM =
            PARTICLE_TYPES.register("leaf_falling_spore_blossom", () -> new ParticleType<>(false) {
                @Override
                @NotNull
                public MapCodec<NeoForgeLeafFallingParticleOptions> codec() {
                    return NeoForgeLeafFallingParticleOptions.CODEC;
                }

                @Override
                @NotNull
                public StreamCodec<? super RegistryFriendlyByteBuf, NeoForgeLeafFallingParticleOptions> streamCodec() {
                    return NeoForgeLeafFallingParticleOptions.STREAM_CODEC;
                }
            });

    // The Crafting Recipes.
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NeoForgeFancySporeBlossomRecipe>>
            FANCY_SPORE_BLOSSOM_RECIPE = RECIPE_SERIALIZERS.register(
                    "crafting_special_fancy_spore_blossom", () -> new SimpleCraftingRecipeSerializer<>(
                            NeoForgeFancySporeBlossomRecipe::new));

    /**
     * SimpleCraftingRecipeSerializer builds each recipe from the constructor reference, so the
     * recipe JSON carries only the type and a crafting category, while matching and result logic
     * stay in the recipe class. Both IDs use the crafting_special_ prefix that vanilla uses for
     * its own special recipes.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NeoForgeLeafSporeBlossomRecipe>>
            LEAF_SPORE_BLOSSOM_RECIPE = RECIPE_SERIALIZERS.register(
                    "crafting_special_leaf_spore_blossom", () -> new SimpleCraftingRecipeSerializer<>(
                            NeoForgeLeafSporeBlossomRecipe::new));

    /**
     * The loader passes in the mod event bus. CommonClass.init runs first. Each register must then
     * be attached here, otherwise its entries are never added and calling get() on their holders
     * fails.
     */
    public NeoForgeFancySporeBlossom(IEventBus modEventBus) {
        // This method is invoked by the NeoForge mod loader when it is ready
        // to load your mod. You can access NeoForge and Common code in this
        // project.

        // Use NeoForge to bootstrap the Common mod.
        CommonClass.init();


        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so particle types get registered.
        PARTICLE_TYPES.register(modEventBus);
        // Register the Deferred Register to the mod event bus so block entity types get registered.
        BLOCK_ENTITY_TYPES.register(modEventBus);
        // Register the Deferred Register to the mod event bus so recipe serializers get registered
        RECIPE_SERIALIZERS.register(modEventBus);
        // Register the items to a creative tab
        modEventBus.addListener(this::buildContents);
    }


    /**
     * Called once for each creative tab while tab contents are built; the key check limits the
     * additions to the natural blocks tab.
     */
    @SubscribeEvent
    public void buildContents(BuildCreativeModeTabContentsEvent event) {
        // Add the spore blossom items to the natural blocks tab
        if (event.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
            // DeferredItem is an ItemLike, so it can be passed directly. The fancy item is
            // accepted before the leaf item, which sets their order in the tab.
            event.accept(FANCY_SPORE_BLOSSOM_ITEM);
            event.accept(LEAF_SPORE_BLOSSOM_ITEM);
        }
    }
}
