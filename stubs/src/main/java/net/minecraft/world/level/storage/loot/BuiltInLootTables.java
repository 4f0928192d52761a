// Stand-in for Minecraft's BuiltInLootTables: keys of the vanilla loot tables the mod names.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> EMPTY = key("empty");
    public static final ResourceKey<LootTable> SIMPLE_DUNGEON = key("chests/simple_dungeon");
    public static final ResourceKey<LootTable> ABANDONED_MINESHAFT = key("chests/abandoned_mineshaft");
    public static final ResourceKey<LootTable> STRONGHOLD_CORRIDOR = key("chests/stronghold_corridor");
    public static final ResourceKey<LootTable> DESERT_PYRAMID = key("chests/desert_pyramid");
    public static final ResourceKey<LootTable> JUNGLE_TEMPLE = key("chests/jungle_temple");
    public static final ResourceKey<LootTable> IGLOO_CHEST = key("chests/igloo_chest");
    public static final ResourceKey<LootTable> WOODLAND_MANSION = key("chests/woodland_mansion");
    public static final ResourceKey<LootTable> BURIED_TREASURE = key("chests/buried_treasure");
    public static final ResourceKey<LootTable> SHIPWRECK_TREASURE = key("chests/shipwreck_treasure");
    public static final ResourceKey<LootTable> PILLAGER_OUTPOST = key("chests/pillager_outpost");
    public static final ResourceKey<LootTable> ANCIENT_CITY = key("chests/ancient_city");

    private BuiltInLootTables() {
    }

    /**
     * Unlike Minecraft's register, this neither records the key in the set that all() returns nor
     * throws on a duplicate key.
     */
    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace(path));
    }
}
