// Stand-in for Minecraft's AlternativesEntry: the first child entry whose conditions pass is used.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class AlternativesEntry extends LootPoolEntryContainer {
    public static final MapCodec<AlternativesEntry> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.lazyInitialized(() -> LootPoolEntries.CODEC).listOf().fieldOf("children").forGetter(e -> e.children),
            LootItemConditions.LIST.forGetter(LootPoolEntryContainer::conditions)).apply(i, AlternativesEntry::new));
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = children;
    }

    public boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> output) {
        if (LootItemCondition.allPass(conditions, context)) {
            for (LootPoolEntryContainer child : children) {
                if (child.expand(context, output)) {
                    return true;
                }
            }
        }
        return false;
    }

    public MapCodec<AlternativesEntry> codec() {
        return CODEC;
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... entries) {
            this.entries.addAll(List.of(entries));
        }

        protected Builder getThis() {
            return this;
        }

        @Override
        public Builder otherwise(LootPoolEntryContainer.Builder<?> alternative) {
            entries.add(alternative);
            return this;
        }

        public LootPoolEntryContainer build() {
            return new AlternativesEntry(entries.stream().map(LootPoolEntryContainer.Builder::build).toList(), List.copyOf(conditions));
        }
    }
}
