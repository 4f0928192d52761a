// Stand-in for Minecraft's ShapedRecipeBuilder: builds a shaped crafting recipe from rows and a symbol key.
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
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final ItemStack result;
    private final List<String> rows = new ArrayList<>();
    private final Map<String, Ingredient> key = new LinkedHashMap<>();
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    private String group = "";

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = new ItemStack(result, count);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return shaped(category, result, 1);
    }

    public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder define(Character symbol, TagKey<Item> tag) {
        return define(symbol, Ingredient.of(tag));
    }

    public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
        return define(symbol, Ingredient.of(item));
    }

    /**
     * A space may be defined as a symbol in this stub, unlike Minecraft, which throws an
     * IllegalArgumentException because a space marks an empty slot.
     */
    public ShapedRecipeBuilder define(Character symbol, Ingredient ingredient) {
        if (key.put(symbol.toString(), ingredient) != null) {
            throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        }
        return this;
    }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) {
            throw new IllegalArgumentException("Pattern must be the same width on every line!");
        }
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public ShapedRecipeBuilder group(String group) {
        this.group = group == null ? "" : group;
        return this;
    }

    public Item getResult() {
        return result.getItem();
    }

    public void save(RecipeOutput output, ResourceLocation id) {
        String used = String.join("", rows).replace(" ", "");
        for (String symbol : key.keySet()) {
            if (!used.contains(symbol)) {
                throw new IllegalStateException("Ingredient '" + symbol + "' is defined but not used in recipe " + id);
            }
        }
        used.chars().filter(c -> !key.containsKey(String.valueOf((char) c))).findFirst().ifPresent(c -> {
            throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + (char) c + "'");
        });
        output.accept(id, new ShapedRecipe(group, category.craftingBookCategory, key, List.copyOf(rows), result, true),
                RecipeBuilder.unlockAdvancement(output, id, category, criteria));
    }
}
