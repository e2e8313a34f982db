// Game API stand-in.
package net.minecraft.world.level.block;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }

    public final BlockState defaultBlockState() { return defaultBlockState; }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    // Runs the block's loot table: item entries, and copy_custom_data from the block entity's saved data.
    public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        JsonObject table = GsonHelper.parseResource("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
        List<ItemStack> drops = new ArrayList<>();
        if (table == null) return drops;
        // Unlike the game's loot system, this treats every entry as an item entry and ignores
        // conditions, rolls, counts and every function but copy_custom_data, whose op modes it
        // ignores and whose source and target it uses as top-level keys, not NBT paths.
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject item = entry.getAsJsonObject();
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.get("name").getAsString())));
                for (JsonElement function : item.has("functions") ? item.getAsJsonArray("functions") : List.<JsonElement>of()) {
                    if (blockEntity == null || !function.getAsJsonObject().get("function").getAsString().equals("minecraft:copy_custom_data")) continue;
                    CompoundTag source = blockEntity.saveWithoutMetadata(level.registryAccess());
                    for (JsonElement op : function.getAsJsonObject().getAsJsonArray("ops")) {
                        String from = op.getAsJsonObject().get("source").getAsString();
                        String to = op.getAsJsonObject().get("target").getAsString();
                        if (source.contains(from)) CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.put(to, source.get(from)));
                    }
                }
                drops.add(stack);
            }
        }
        return drops;
    }
}
