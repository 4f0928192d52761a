// Stand-in for Minecraft's EntityLootSubProvider: entity loot tables, checked against the known entity types.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        // enabledFeatures is ignored, while Minecraft's generator skips entity types that those
        // features do not enable.
        this.registries = registries;
    }

    public abstract void generate();

    protected abstract Stream<EntityType<?>> getKnownEntityTypes();

    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Map<ResourceKey<LootTable>, LootTable.Builder> left = new HashMap<>(map);
        getKnownEntityTypes().forEach(type -> {
            LootTable.Builder table = left.remove(type.getDefaultLootTable());
            if (table == null) {
                throw new IllegalStateException("Missing loottable '" + type.getDefaultLootTable().location() + "' for '" + type + "'");
            }
            output.accept(type.getDefaultLootTable(), table);
        });
        if (!left.isEmpty()) {
            throw new IllegalStateException("Created loot tables for entities not supported by datapack: " + left.keySet());
        }
    }

    protected void add(EntityType<?> type, LootTable.Builder table) {
        map.put(type.getDefaultLootTable(), table);
    }
}
