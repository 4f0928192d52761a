// Stand-in for Minecraft's RandomizableContainerBlockEntity: a block entity with item slots, filled from its loot table when first opened.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import org.jetbrains.annotations.Nullable;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    private final ItemStack[] items;
    @Nullable
    protected ResourceKey<LootTable> lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockPos pos, BlockState blockState, int size) {
        super(pos, blockState);
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public void setLootTable(@Nullable ResourceKey<LootTable> lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    @Nullable
    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }

    /**
     * Ignores the player and fills the first empty slots in order; Minecraft shuffles rolled
     * stacks into random empty slots, may split them, and uses the player for luck and loot
     * triggers.
     */
    public void unpackLootTable(@Nullable Player player) {
        if (lootTable != null && level instanceof ServerLevel server) {
            LootTable table = server.getServer().reloadableRegistries().getLootTable(lootTable);
            lootTable = null;
            int slot = 0;
            for (ItemStack stack : table.getRandomItems(new LootContext(server, RandomSource.create(lootTableSeed)))) {
                while (slot < items.length && !items[slot].isEmpty()) slot++;
                if (slot == items.length) return;
                items[slot] = stack;
            }
        }
    }

    public int getContainerSize() {
        return items.length;
    }

    /**
     * Minecraft unpacks the loot table first; this stub does not.
     */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Items are saved even beside a loot table; Minecraft then writes only the table.
        if (lootTable != null) {
            tag.putString("LootTable", lootTable.location().toString());
            tag.putLong("LootTableSeed", lootTableSeed);
        }
        ListTag saved = new ListTag();
        for (int slot = 0; slot < items.length; slot++) {
            if (!items[slot].isEmpty()) {
                CompoundTag item = (CompoundTag) items[slot].save(registries);
                item.putInt("Slot", slot);
                saved.add(item);
            }
        }
        tag.put("Items", saved);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag.contains("LootTable")) {
            setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(tag.getString("LootTable"))), tag.getLong("LootTableSeed"));
        }
        ListTag saved = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < saved.size(); i++) {
            CompoundTag item = saved.getCompound(i);
            setItem(item.getInt("Slot"), ItemStack.parse(registries, item).orElse(ItemStack.EMPTY));
        }
    }
}
