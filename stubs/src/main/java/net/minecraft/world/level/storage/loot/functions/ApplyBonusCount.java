// Stand-in for Minecraft's ApplyBonusCount: the ore_drops formula, multiplying the count by a Fortune-style bonus.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class ApplyBonusCount extends LootItemConditionalFunction {
    private static final String ORE_DROPS = "minecraft:ore_drops";
    public static final MapCodec<ApplyBonusCount> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LootItemConditions.LIST.forGetter(LootItemConditionalFunction::predicates),
            ResourceKey.codec(Registries.ENCHANTMENT).fieldOf("enchantment").forGetter(f -> f.enchantment),
            Codec.STRING.fieldOf("formula").forGetter(f -> f.formula)).apply(i, ApplyBonusCount::new));
    private final ResourceKey<Enchantment> enchantment;
    private final String formula;

    ApplyBonusCount(List<LootItemCondition> predicates, ResourceKey<Enchantment> enchantment, String formula) {
        super(predicates);
        this.enchantment = enchantment;
        this.formula = formula;
    }

    public static LootItemFunction.Builder addOreBonusCount(Holder<Enchantment> enchantment) {
        return () -> new ApplyBonusCount(List.of(), enchantment.unwrapKey().orElseThrow(), ORE_DROPS);
    }

    protected ItemStack run(ItemStack stack, LootContext context) {
        int level = context.getEnchantmentLevel(enchantment);
        // Only the ore_drops formula changes the count here; Minecraft also computes
        // binomial_with_bonus_count and uniform_bonus_count, which this stub leaves unchanged.
        if (level > 0 && formula.equals(ORE_DROPS)) {
            stack.setCount(stack.getCount() * (Math.max(0, context.getRandom().nextInt(level + 2) - 1) + 1));
        }
        return stack;
    }

    public MapCodec<ApplyBonusCount> codec() {
        return CODEC;
    }
}
