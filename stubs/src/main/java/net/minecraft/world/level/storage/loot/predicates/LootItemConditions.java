// Stand-in for Minecraft's LootItemConditions: the condition types (NeoForge's loot_table_id included) and their codec.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public final class LootItemConditions {
    /**
     * Only four condition types are registered, so no other type can be written or read here;
     * Minecraft registers many more.
     */
    private static final Map<ResourceLocation, MapCodec<? extends LootItemCondition>> TYPES = Map.of(
            ResourceLocation.withDefaultNamespace("killed_by_player"), LootItemKilledByPlayerCondition.CODEC,
            ResourceLocation.withDefaultNamespace("random_chance"), LootItemRandomChanceCondition.CODEC,
            ResourceLocation.withDefaultNamespace("match_tool"), MatchTool.CODEC,
            ResourceLocation.fromNamespaceAndPath("neoforge", "loot_table_id"), LootTableIdCondition.CODEC);
    public static final Codec<LootItemCondition> CODEC = ResourceLocation.CODEC.dispatch("condition", c -> NumberProviders.typeOf(TYPES, c.codec()), TYPES::get);
    public static final MapCodec<List<LootItemCondition>> LIST = CODEC.listOf().optionalFieldOf("conditions", List.of());

    private LootItemConditions() {
    }
}
