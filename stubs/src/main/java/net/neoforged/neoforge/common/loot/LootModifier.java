// Stand-in for NeoForge's LootModifier: a global loot modifier that applies only when its conditions pass.
package net.neoforged.neoforge.common.loot;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Uses List where NeoForge's LootModifier takes and returns ObjectArrayList in apply and doApply.
 */
public abstract class LootModifier implements IGlobalLootModifier {
    protected final LootItemCondition[] conditions;

    protected LootModifier(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    public final List<ItemStack> apply(List<ItemStack> generatedLoot, LootContext context) {
        return LootItemCondition.allPass(Arrays.asList(conditions), context) ? doApply(generatedLoot, context) : generatedLoot;
    }

    protected abstract List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context);
}
