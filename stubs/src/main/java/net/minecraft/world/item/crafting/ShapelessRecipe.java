// Stand-in for Minecraft's ShapelessRecipe: ingredients in any grid order giving a result.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public record ShapelessRecipe(String group, String category, ItemStack result, List<Ingredient> ingredients) implements Recipe<Object> {
    /**
     * There is no check on the ingredient count here, unlike Minecraft, which rejects an empty
     * list or more than nine.
     */
    public static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(ShapelessRecipe::group),
            Codec.STRING.optionalFieldOf("category", "misc").forGetter(ShapelessRecipe::category),
            ItemStack.CODEC.fieldOf("result").forGetter(ShapelessRecipe::result),
            Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(ShapelessRecipe::ingredients)).apply(i, ShapelessRecipe::new));

    public MapCodec<ShapelessRecipe> codec() {
        return CODEC;
    }
}
