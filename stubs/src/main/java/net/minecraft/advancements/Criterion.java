// Stand-in for Minecraft's Criterion: a trigger with its conditions ({"trigger": ..., "conditions": ...}).
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record Criterion<T extends CriterionTriggerInstance>(CriterionTrigger<T> trigger, T triggerInstance) {
    public static final Codec<Criterion<?>> CODEC = CriteriaTriggers.CODEC.dispatch("trigger", Criterion::trigger, t -> criterionCodec(t));

    private static <T extends CriterionTriggerInstance> MapCodec<Criterion<T>> criterionCodec(CriterionTrigger<T> trigger) {
        return trigger.codec().fieldOf("conditions").xmap(instance -> new Criterion<>(trigger, instance), Criterion::triggerInstance);
    }
}
