// Stand-in for Minecraft's KilledTrigger: fires when the player kills a matching entity.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;

public class KilledTrigger implements CriterionTrigger<KilledTrigger.TriggerInstance> {
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    /**
     * Holds only the victim condition; Minecraft's instance also has player and killing-blow
     * conditions.
     */
    public record TriggerInstance(Optional<EntityPredicate> entity) implements CriterionTriggerInstance {
        static final Codec<TriggerInstance> CODEC = EntityPredicate.CODEC.optionalFieldOf("entity")
                .xmap(TriggerInstance::new, TriggerInstance::entity).codec();

        public static Criterion<TriggerInstance> playerKilledEntity(EntityPredicate.Builder entity) {
            return CriteriaTriggers.PLAYER_KILLED_ENTITY.createCriterion(new TriggerInstance(Optional.of(entity.build())));
        }
    }
}
