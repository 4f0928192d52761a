// Stand-in for Minecraft's ShapedRecipe: a crafting grid pattern with its key, result and book data.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(String group, String category, Map<String, Ingredient> key, List<String> pattern, ItemStack result,
        boolean showNotification) implements Recipe<Object> {
    /**
     * Any string is accepted as the category here, where Minecraft's codec takes only its crafting
     * book categories.
     */
    public static final MapCodec<ShapedRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.optionalFieldOf("group", "").forGetter(ShapedRecipe::group),
            Codec.STRING.optionalFieldOf("category", "misc").forGetter(ShapedRecipe::category),
            Codec.unboundedMap(Codec.STRING, Ingredient.CODEC).fieldOf("key").forGetter(ShapedRecipe::key),
            Codec.STRING.listOf().fieldOf("pattern").forGetter(ShapedRecipe::pattern),
            ItemStack.CODEC.fieldOf("result").forGetter(ShapedRecipe::result),
            Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(ShapedRecipe::showNotification)).apply(i, ShapedRecipe::new));

    public MapCodec<ShapedRecipe> codec() {
        return CODEC;
    }
}
