// Stand-in for Minecraft's AbstractCookingRecipe: one ingredient cooked into a result, with experience and time.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe implements Recipe<Object> {
    protected final String group;
    protected final String category;
    protected final Ingredient ingredient;
    protected final ItemStack result;
    protected final float experience;
    protected final int cookingTime;

    protected AbstractCookingRecipe(String group, String category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.group = group;
        this.category = category;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    static <R extends AbstractCookingRecipe> MapCodec<R> cookingCodec(Factory<R> factory, int defaultTime) {
        // Category is any string here, where vanilla accepts only its cooking book categories, and
        // the ingredient may be empty.
        return RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter(r -> r.group),
                Codec.STRING.optionalFieldOf("category", "misc").forGetter(r -> r.category),
                Ingredient.CODEC.fieldOf("ingredient").forGetter(r -> r.ingredient),
                ItemStack.CODEC.fieldOf("result").forGetter(r -> r.result),
                Codec.FLOAT.optionalFieldOf("experience", 0.0F).forGetter(r -> r.experience),
                Codec.INT.optionalFieldOf("cookingtime", defaultTime).forGetter(r -> r.cookingTime)).apply(i, factory::create));
    }

    public interface Factory<R extends AbstractCookingRecipe> {
        R create(String group, String category, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }
}
