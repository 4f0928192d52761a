// Stand-in for Minecraft's EnchantedCountIncreaseFunction: adds level x a drawn number to the count (Looting).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public class EnchantedCountIncreaseFunction extends LootItemConditionalFunction {
    public static final MapCodec<EnchantedCountIncreaseFunction> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LootItemConditions.LIST.forGetter(LootItemConditionalFunction::predicates),
            ResourceKey.codec(Registries.ENCHANTMENT).fieldOf("enchantment").forGetter(f -> f.enchantment),
            NumberProviders.CODEC.fieldOf("count").forGetter(f -> f.value),
            Codec.INT.optionalFieldOf("limit", 0).forGetter(f -> f.limit)).apply(i, EnchantedCountIncreaseFunction::new));
    private final ResourceKey<Enchantment> enchantment;
    private final NumberProvider value;
    private final int limit;

    EnchantedCountIncreaseFunction(List<LootItemCondition> predicates, ResourceKey<Enchantment> enchantment, NumberProvider value, int limit) {
        super(predicates);
        this.enchantment = enchantment;
        this.value = value;
        this.limit = limit;
    }

    public static LootItemFunction.Builder lootingMultiplier(HolderLookup.Provider registries, NumberProvider count) {
        ResourceKey<Enchantment> looting = registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LOOTING).key();
        // The builder here always yields a function with no limit and no conditions, unlike
        // Minecraft's builder, which can set both.
        return () -> new EnchantedCountIncreaseFunction(List.of(), looting, count, 0);
    }

    protected ItemStack run(ItemStack stack, LootContext context) {
        int level = context.getEnchantmentLevel(enchantment);
        if (level > 0) {
            stack.grow(Math.round(level * value.getFloat(context)));
            if (limit > 0) {
                stack.setCount(Math.min(stack.getCount(), limit));
            }
        }
        return stack;
    }

    public MapCodec<EnchantedCountIncreaseFunction> codec() {
        return CODEC;
    }
}
