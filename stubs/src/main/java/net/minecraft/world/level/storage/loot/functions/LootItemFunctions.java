// Stand-in for Minecraft's LootItemFunctions: the item function types and their codec.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public final class LootItemFunctions {
    /**
     * Only four function types are registered, so no other type can be written or read here;
     * Minecraft registers many more.
     */
    private static final Map<ResourceLocation, MapCodec<? extends LootItemFunction>> TYPES = Map.of(
            ResourceLocation.withDefaultNamespace("set_count"), SetItemCountFunction.CODEC,
            ResourceLocation.withDefaultNamespace("apply_bonus"), ApplyBonusCount.CODEC,
            ResourceLocation.withDefaultNamespace("enchanted_count_increase"), EnchantedCountIncreaseFunction.CODEC,
            ResourceLocation.withDefaultNamespace("explosion_decay"), ApplyExplosionDecay.CODEC);
    public static final Codec<LootItemFunction> CODEC = ResourceLocation.CODEC.dispatch("function", f -> NumberProviders.typeOf(TYPES, f.codec()), TYPES::get);
    public static final MapCodec<List<LootItemFunction>> LIST = CODEC.listOf().optionalFieldOf("functions", List.of());

    private LootItemFunctions() {
    }
}
