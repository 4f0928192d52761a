// Stand-in for Minecraft's RecipeBuilder: common builder surface, default ids and the recipe unlock advancement.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public interface RecipeBuilder {
    ResourceLocation ROOT_RECIPE_ADVANCEMENT = ResourceLocation.withDefaultNamespace("recipes/root");

    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(String group);

    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    default void save(RecipeOutput output) {
        save(output, BuiltInRegistries.ITEM.getKey(getResult()));
    }

    static AdvancementHolder unlockAdvancement(RecipeOutput output, ResourceLocation id, RecipeCategory category, Map<String, Criterion<?>> criteria) {
        if (criteria.isEmpty()) {
            throw new IllegalStateException("No way of obtaining recipe " + id);
        }
        Advancement.Builder builder = output.advancement().addCriterion("has_the_recipe", RecipeUnlockedTrigger.unlocked(id))
                .rewards(new AdvancementRewards(List.of(id)));
        criteria.forEach(builder::addCriterion);
        List<String> names = new ArrayList<>(List.of("has_the_recipe"));
        names.addAll(criteria.keySet());
        return builder.requirements(AdvancementRequirements.anyOf(names)).build(
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "recipes/" + category.getFolderName() + "/" + id.getPath()));
    }
}
