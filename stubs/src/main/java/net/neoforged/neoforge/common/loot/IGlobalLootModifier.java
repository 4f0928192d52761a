// Stand-in for NeoForge's IGlobalLootModifier: changes the items any loot table generated; the modifier types and codec.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public interface IGlobalLootModifier {
    /**
     * Only neoforge:add_table exists in this stub. NeoForge dispatches through a serializer
     * registry, so types that mods register also work.
     */
    Map<ResourceLocation, MapCodec<? extends IGlobalLootModifier>> TYPES = Map.of(
            ResourceLocation.fromNamespaceAndPath("neoforge", "add_table"), AddTableLootModifier.CODEC);
    Codec<IGlobalLootModifier> DIRECT_CODEC = ResourceLocation.CODEC.dispatch("type", m -> NumberProviders.typeOf(TYPES, m.codec()), TYPES::get);

    List<ItemStack> apply(List<ItemStack> generatedLoot, LootContext context);

    MapCodec<? extends IGlobalLootModifier> codec();
}
