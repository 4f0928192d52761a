// Stand-in for Minecraft's BlastingRecipe: a blast furnace recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.item.ItemStack;

public class BlastingRecipe extends AbstractCookingRecipe {
    public static final MapCodec<BlastingRecipe> CODEC = cookingCodec(BlastingRecipe::new, 100);

    /**
     * category is a String here, not Minecraft's CookingBookCategory.
     */
    public BlastingRecipe(String group, String category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(group, category, ingredient, result, experience, cookingTime);
    }

    public MapCodec<BlastingRecipe> codec() {
        return CODEC;
    }
}
