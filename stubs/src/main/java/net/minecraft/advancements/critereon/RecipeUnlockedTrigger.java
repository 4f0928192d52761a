// Stand-in for Minecraft's RecipeUnlockedTrigger: fires when the player unlocks a recipe.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger implements CriterionTrigger<RecipeUnlockedTrigger.TriggerInstance> {
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public static Criterion<TriggerInstance> unlocked(ResourceLocation recipe) {
        return CriteriaTriggers.RECIPE_UNLOCKED.createCriterion(new TriggerInstance(recipe));
    }

    /**
     * Keeps only the recipe id; Minecraft's instance also has an optional player condition.
     */
    public record TriggerInstance(ResourceLocation recipe) implements CriterionTriggerInstance {
        static final Codec<TriggerInstance> CODEC = ResourceLocation.CODEC.fieldOf("recipe").xmap(TriggerInstance::new, TriggerInstance::recipe).codec();
    }
}
