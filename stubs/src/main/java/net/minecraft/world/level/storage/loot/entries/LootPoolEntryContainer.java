// Stand-in for Minecraft's LootPoolEntryContainer: one conditional entry of a loot pool; Builder makes one.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = conditions;
    }

    public List<LootItemCondition> conditions() {
        return conditions;
    }

    public abstract boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> output);

    public abstract MapCodec<? extends LootPoolEntryContainer> codec();

    public abstract static class Builder<T extends Builder<T>> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        public AlternativesEntry.Builder otherwise(Builder<?> alternative) {
            return new AlternativesEntry.Builder(this, alternative);
        }

        public abstract LootPoolEntryContainer build();
    }
}
