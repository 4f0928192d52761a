// Stand-in for Minecraft's LootPool: rolls a number of times, each roll picking one weighted entry.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntries;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public class LootPool {
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(i -> i.group(
            LootPoolEntries.CODEC.listOf().fieldOf("entries").forGetter(p -> p.entries),
            LootItemConditions.LIST.forGetter(p -> p.conditions),
            LootItemFunctions.LIST.forGetter(p -> p.functions),
            NumberProviders.CODEC.fieldOf("rolls").forGetter(p -> p.rolls),
            NumberProviders.CODEC.fieldOf("bonus_rolls").forGetter(p -> p.bonusRolls)).apply(i, LootPool::new));
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;
    private final NumberProvider bonusRolls;

    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions,
            NumberProvider rolls, NumberProvider bonusRolls) {
        this.entries = entries;
        this.conditions = conditions;
        this.functions = functions;
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        if (LootItemCondition.allPass(conditions, context)) {
            // Rolls only rolls.getInt times; Minecraft adds floor(bonus_rolls times the context's
            // luck), which this stub ignores, so bonus_rolls never changes the count.
            for (int n = rolls.getInt(context); n > 0; n--) {
                addRandomItem(output, context);
            }
        }
    }

    private void addRandomItem(Consumer<ItemStack> output, LootContext context) {
        List<LootPoolSingletonContainer> candidates = new ArrayList<>();
        entries.forEach(entry -> entry.expand(context, candidates::add));
        // Uses the bare weight; Minecraft's weight is floor(weight + quality × luck), floored at
        // 0, so quality has no effect here.
        int total = candidates.stream().mapToInt(c -> Math.max(0, c.getWeight())).sum();
        if (total <= 0) {
            return;
        }
        // Draws from the random even when only one candidate has weight; Minecraft uses a lone
        // candidate without drawing, so seeded rolls can differ.
        int pick = context.getRandom().nextInt(total);
        for (LootPoolSingletonContainer candidate : candidates) {
            pick -= Math.max(0, candidate.getWeight());
            if (pick < 0) {
                candidate.generate(context, stack -> output.accept(LootItemFunction.applyAll(functions, stack, context)));
                return;
            }
        }
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(List.copyOf(entries), List.copyOf(conditions), List.of(), rolls, ConstantValue.exactly(0.0F));
        }
    }
}
