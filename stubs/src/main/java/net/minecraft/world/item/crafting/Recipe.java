// Stand-in for Minecraft's Recipe: a recipe written by type ("minecraft:crafting_shaped", ...) through its codec.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public interface Recipe<T> {
    /**
     * Only these four types decode here, whereas vanilla looks the type up in the recipe
     * serializer registry.
     */
    Map<ResourceLocation, MapCodec<? extends Recipe<?>>> TYPES = Map.of(
            ResourceLocation.withDefaultNamespace("crafting_shaped"), ShapedRecipe.CODEC,
            ResourceLocation.withDefaultNamespace("crafting_shapeless"), ShapelessRecipe.CODEC,
            ResourceLocation.withDefaultNamespace("smelting"), SmeltingRecipe.CODEC,
            ResourceLocation.withDefaultNamespace("blasting"), BlastingRecipe.CODEC);
    Codec<Recipe<?>> CODEC = ResourceLocation.CODEC.dispatch("type", r -> NumberProviders.typeOf(TYPES, r.codec()), TYPES::get);

    MapCodec<? extends Recipe<?>> codec();
}
