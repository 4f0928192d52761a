// Stand-in for Minecraft's SmeltingRecipe: a furnace recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public static final MapCodec<SmeltingRecipe> CODEC = cookingCodec(SmeltingRecipe::new, 200);

    /**
     * category is a String here, not Minecraft's CookingBookCategory.
     */
    public SmeltingRecipe(String group, String category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(group, category, ingredient, result, experience, cookingTime);
    }

    public MapCodec<SmeltingRecipe> codec() {
        return CODEC;
    }
}
