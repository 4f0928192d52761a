// Stand-in for Minecraft's ShapelessRecipeBuilder: builds a shapeless crafting recipe.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final ItemStack result;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    private String group = "";

    private ShapelessRecipeBuilder(RecipeCategory category, ItemStack result) {
        this.category = category;
        this.result = result;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return shapeless(category, result, 1);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, new ItemStack(result, count));
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemStack result) {
        return new ShapelessRecipeBuilder(category, result);
    }

    public ShapelessRecipeBuilder requires(TagKey<Item> tag) {
        ingredients.add(Ingredient.of(tag));
        return this;
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        return requires(item, 1);
    }

    public ShapelessRecipeBuilder requires(ItemLike item, int count) {
        for (int i = 0; i < count; i++) {
            ingredients.add(Ingredient.of(item));
        }
        return this;
    }

    public ShapelessRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public ShapelessRecipeBuilder group(String group) {
        this.group = group == null ? "" : group;
        return this;
    }

    public Item getResult() {
        return result.getItem();
    }

    public void save(RecipeOutput output, ResourceLocation id) {
        // This stub throws when there are no ingredients or more than nine, at save time. The
        // game's ShapelessRecipeBuilder checks only for missing unlock criteria in save and does
        // not count ingredients there.
        if (ingredients.isEmpty() || ingredients.size() > 9) {
            throw new IllegalStateException("Recipe " + id + " needs 1 to 9 ingredients, has " + ingredients.size());
        }
        output.accept(id, new ShapelessRecipe(group, category.craftingBookCategory, result, List.copyOf(ingredients)),
                RecipeBuilder.unlockAdvancement(output, id, category, criteria));
    }
}
