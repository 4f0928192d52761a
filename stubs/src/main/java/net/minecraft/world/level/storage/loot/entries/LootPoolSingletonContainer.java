// Stand-in for Minecraft's LootPoolSingletonContainer: a weighted pool entry that makes stacks, then runs its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * The weight is returned as stored here, ignoring quality; Minecraft's entry weight adds quality
 * times the roll's luck, floors it and keeps it at least 0.
 */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final int quality;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = functions;
    }

    public int getWeight() {
        return weight;
    }

    public boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> output) {
        if (!LootItemCondition.allPass(conditions, context)) {
            return false;
        }
        output.accept(this);
        return true;
    }

    public void generate(LootContext context, Consumer<ItemStack> output) {
        createItemStack(stack -> output.accept(LootItemFunction.applyAll(functions, stack, context)), context);
    }

    protected abstract void createItemStack(Consumer<ItemStack> output, LootContext context);

    protected static Builder<?> simpleBuilder(EntryConstructor constructor) {
        return new DummyBuilder(constructor);
    }

    @FunctionalInterface
    protected interface EntryConstructor {
        LootPoolSingletonContainer build(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions);
    }

    /**
     * This builder has no quality setter, so entries built through it always get quality 0;
     * Minecraft's builder offers setQuality.
     */
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int weight = 1;
        protected int quality;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        public T apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        public T setWeight(int weight) {
            this.weight = weight;
            return getThis();
        }
    }

    static final class DummyBuilder extends Builder<DummyBuilder> {
        private final EntryConstructor constructor;

        DummyBuilder(EntryConstructor constructor) {
            this.constructor = constructor;
        }

        protected DummyBuilder getThis() {
            return this;
        }

        public LootPoolEntryContainer build() {
            return constructor.build(weight, quality, List.copyOf(conditions), List.copyOf(functions));
        }
    }
}
