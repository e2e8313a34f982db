/*
 * Boots the game registries and then works out the mod from its metadata and class files. It
 * replays the loader's mod-bus lifecycle on a private bus, so that registry, client-setup, colour,
 * particle-provider and creative-tab handlers run, and it decodes the mod's recipe JSON. load()
 * fills TABS and RECIPES, installs the particle engine on Minecraft, and sets modId last, which
 * guards against a second run. Tests call load() directly. main calls it before it reads any of
 * that shared state, then crafts from a 3x3 grid, places the result and ticks the particles it
 * spawns.
 */
package example;

import com.google.gson.*;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

// The start: plays the loader (finds the mod by its metadata, builds it on its bus, fires the registry,
// client and creative tab events, loads its recipes), then the player (crafts, places, watches particles).
public final class Start {
    /**
     * Items each creative tab received from the mod's BuildCreativeModeTabContentsEvent handlers,
     * keyed in the order the three tabs are built in load().
     */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    /**
     * Recipes decoded in sorted file-name order; main takes the first one that matches, so this
     * order decides which recipe wins when several fit the same grid.
     */
    public static final List<CustomRecipe> RECIPES = new ArrayList<>();
    /**
     * Stays null until load() reaches its last line, so a load that throws part-way leaves it null
     * and the next call runs the whole sequence again.
     */
    public static String modId;

    /**
     * synchronized together with the modId check makes every call after the first successful one
     * return at once, so tests and main can each call it.
     */
    public static synchronized void load() throws Exception {
        if (modId != null) return;
        // Must run before any registry is read or posted to below.
        Bootstrap.bootStrap();
        // The metadata file sits in META-INF under the class-path root, so going two levels up
        // from it gives the directory that is walked for classes and recipes.
        Path toml = Path.of(Start.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI());
        Path root = toml.getParent().getParent();
        // Captures the first modId = "word" in the metadata. If there is none, find() returns
        // false and group(1) throws IllegalStateException.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"").matcher(Files.readString(toml));
        id.find();
        String found = id.group(1);
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                // Turns a relative path into a binary class name, for example
                // selmevo/FancySporeBlossom/block/X.class becomes
                // selmevo.FancySporeBlossom.block.X once the suffix is cut.
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                // initialize is false, so scanning loads every class without running its static
                // initialisers before the bus exists.
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Start.class.getClassLoader()));
            }
        }
        // Picks the first @Mod class whose value equals the metadata id; if several match, the
        // walk order decides.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(found))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + found));
        // Every later event is posted on this bus, and it is the same bus the mod's constructor
        // receives.
        IEventBus modBus = BusBuilder.builder().build();
        // The mod class needs a public constructor taking only an IEventBus, or getConstructor
        // throws NoSuchMethodException.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            // Only subscribers for this mod id, on the MOD bus and listing CLIENT among their
            // dists, are registered; others never see the events below.
            if (subscriber != null && subscriber.modid().equals(found) && subscriber.bus() == EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) modBus.register(c);
        }
        // Registries are posted one at a time, blocks first, so handlers for later registries can
        // look up entries already registered.
        modBus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.PARTICLE_TYPE, BuiltInRegistries.PARTICLE_TYPE));
        modBus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        modBus.post(new RegisterEvent(Registries.RECIPE_SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER));
        // Client setup and the colour events come after every registry event, so their handlers
        // can reach the registered blocks and items.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.getInstance().getBlockColors()));
        modBus.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
        // As in the game, providers register while the particle engine is built, before Minecraft holds it.
        ParticleEngine particles = new ParticleEngine();
        modBus.post(new RegisterParticleProvidersEvent(particles));
        Minecraft.getInstance().particleEngine = particles;
        // Only these three tabs are collected, so TABS.get for any other tab key returns null.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.NATURAL_BLOCKS, CreativeModeTabs.INGREDIENTS)) {
            // post returns the event it delivered, so the entries the handlers added are read
            // straight back from it.
            TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        }
        // Reads every file under data/<modid>/recipe; sorting makes RECIPES the same on every run.
        try (Stream<Path> files = Files.list(root.resolve("data/" + found + "/recipe"))) {
            for (Path file : files.sorted().toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // The JSON "type" names the serializer whose codec decodes the rest. A recipe that
                // doesn't decode to a CustomRecipe fails the cast with ClassCastException.
                RECIPES.add((CustomRecipe) BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString())).codec().decode(json));
            }
        }
        modId = found;
    }

    /**
     * Lists the mod's registrations and one tab, crafts from up to nine item ids given as
     * arguments, then places the result under stone and reports its light, tint and particles.
     */
    public static void main(String[] args) throws Exception {
        load();
        // Prints only keys in the mod's namespace, one registry after another.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.RECIPE_SERIALIZER)) {
            registry.keySet().stream().filter(key -> key.getNamespace().equals(modId)).forEach(key -> System.out.println("registered " + key));
        }
        System.out.println("natural blocks tab: " + TABS.get(CreativeModeTabs.NATURAL_BLOCKS).stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).toList());

        List<ItemStack> grid = new ArrayList<>();
        // With no arguments the grid is a spore blossom, birch leaves and red dye in the first
        // three slots.
        for (String name : args.length > 0 ? args : new String[] {"minecraft:spore_blossom", "minecraft:birch_leaves", "minecraft:red_dye"}) {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(name));
            if (item == null) {
                System.out.println("Unknown item: " + name);
                return;
            }
            grid.add(new ItemStack(item));
        }
        // More than nine names can't fit the 3x3 input and end the run.
        if (grid.size() > 9) {
            System.out.println("A crafting grid holds 9 items at most.");
            return;
        }
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        CraftingInput input = CraftingInput.of(3, 3, grid);
        ClientLevel level = new ClientLevel();
        // A recipe must both fit 3x3 and match; the first such recipe in RECIPES order builds the
        // result.
        ItemStack result = RECIPES.stream().filter(r -> r.canCraftInDimensions(3, 3) && r.matches(input, level)).findFirst()
                .map(r -> r.assemble(input, level.registryAccess())).orElse(ItemStack.EMPTY);
        if (result.isEmpty()) {
            System.out.println("No recipe matches this grid.");
            return;
        }
        System.out.println("crafted " + Component.translatable(result.getItem().getDescriptionId()).getString());
        List<Component> tooltip = new ArrayList<>();
        result.getItem().appendHoverText(result, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        tooltip.forEach(line -> System.out.println("  " + line.getString()));
        // Only a block item can be placed, so any other result ends the run after the tooltip.
        if (!(result.getItem() instanceof BlockItem blockItem)) return;

        BlockPos pos = new BlockPos(0, 64, 0);
        // Stone goes one block above the target at (0, 65, 0), giving the blossom a ceiling to
        // hang from.
        level.setBlock(pos.offset(0, 1, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        blockItem.place(new BlockPlaceContext(level, new Player(false), result, pos));
        BlockState state = level.getBlockState(pos);
        // Tint index 0 is the block's colour layer; %06X prints it as six hex digits, for example
        // 0xFF8000 as #FF8000.
        System.out.printf("placed under stone: light %d, tint #%06X%n", state.getLightEmission(), Minecraft.getInstance().getBlockColors().getColor(state, level, pos, 0));
        // Each animateTick is followed by an engine tick, so spawned particles age and falling
        // ones can land and be removed before the count.
        for (int tick = 0; tick < 5; tick++) {
            state.getBlock().animateTick(state, level, pos, level.random);
            Minecraft.getInstance().particleEngine.tick();
        }
        // Counts live particles by simple class name; the TreeMap prints them in alphabetical
        // order.
        System.out.println("live particles after 5 ticks: " + Minecraft.getInstance().particleEngine.particles.stream()
                .collect(Collectors.groupingBy(p -> p.getClass().getSimpleName(), TreeMap::new, Collectors.counting())));
    }
}
