// Stand-in for Minecraft's InventoryChangeTrigger: fires when the inventory holds all the given items.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.List;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger implements CriterionTrigger<InventoryChangeTrigger.TriggerInstance> {
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Keeps only the item list; Minecraft's instance also carries a player condition and
     * slot-count bounds.
     */
    public record TriggerInstance(List<ItemPredicate> items) implements CriterionTriggerInstance {
        static final Codec<TriggerInstance> CODEC = ItemPredicate.CODEC.listOf().optionalFieldOf("items", List.of())
                .xmap(TriggerInstance::new, TriggerInstance::items).codec();

        public static Criterion<TriggerInstance> hasItems(ItemPredicate... items) {
            return CriteriaTriggers.INVENTORY_CHANGED.createCriterion(new TriggerInstance(List.of(items)));
        }

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return hasItems(Arrays.stream(items).map(item -> ItemPredicate.Builder.item().of(item).build()).toArray(ItemPredicate[]::new));
        }
    }
}
