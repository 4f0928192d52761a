// Stand-in for Minecraft's PlayerTrigger: the periodic player check ("location") against a player predicate.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;

public class PlayerTrigger implements CriterionTrigger<PlayerTrigger.TriggerInstance> {
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * The player field holds a plain EntityPredicate, where Minecraft's holds a
     * ContextAwarePredicate, and with no trigger method here nothing ever tests it.
     */
    public record TriggerInstance(Optional<EntityPredicate> player) implements CriterionTriggerInstance {
        static final Codec<TriggerInstance> CODEC = EntityPredicate.CODEC.optionalFieldOf("player")
                .xmap(TriggerInstance::new, TriggerInstance::player).codec();

        public static Criterion<TriggerInstance> located(LocationPredicate.Builder location) {
            return CriteriaTriggers.LOCATION.createCriterion(new TriggerInstance(Optional.of(EntityPredicate.Builder.entity().located(location).build())));
        }
    }
}
