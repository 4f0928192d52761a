// Stand-in for Minecraft's LootPoolEntries: the pool entry types and their codec.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public final class LootPoolEntries {
    /**
     * Knows only item, empty and alternatives; Minecraft's other entry types, such as tag,
     * loot_table and group, are absent here.
     */
    private static final Map<ResourceLocation, MapCodec<? extends LootPoolEntryContainer>> TYPES = Map.of(
            ResourceLocation.withDefaultNamespace("item"), LootItem.CODEC,
            ResourceLocation.withDefaultNamespace("empty"), EmptyLootItem.CODEC,
            ResourceLocation.withDefaultNamespace("alternatives"), AlternativesEntry.CODEC);
    public static final Codec<LootPoolEntryContainer> CODEC = ResourceLocation.CODEC.dispatch("type", e -> NumberProviders.typeOf(TYPES, e.codec()), TYPES::get);

    private LootPoolEntries() {
    }
}
