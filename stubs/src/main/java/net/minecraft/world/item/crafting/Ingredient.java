// Stand-in for Minecraft's Ingredient: accepted items (or an item tag) tested against stacks, with its JSON codec.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    private static final Codec<Ingredient> VALUE = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Ingredient input) {
            return DataResult.success(ops.createMap(Map.of(input.tag != null ? "tag" : "item",
                    ops.createString(input.tag != null ? input.tag.location().toString() : BuiltInRegistries.ITEM.getKey(input.items.get(0)).toString()))));
        }

        public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> map.containsKey("tag")
                    ? ResourceLocation.CODEC.parse(ops, map.get("tag")).map(id -> of(TagKey.create(Registries.ITEM, id)))
                    : BuiltInRegistries.ITEM.byNameCodec().parse(ops, map.get("item")).map(Ingredient::of));
        }
    };
    public static final Codec<Ingredient> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Ingredient input) {
            return input.tag != null || input.items.size() == 1 ? VALUE.encodeStart(ops, input)
                    : VALUE.listOf().encodeStart(ops, input.items.stream().map(Ingredient::of).toList());
        }

        public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
            // A list that mixes tags and items keeps only the listed items here, while vanilla
            // keeps the tags too.
            return ops.getList(input).isSuccess()
                    ? VALUE.listOf().parse(ops, input).map(list -> list.size() == 1 ? list.get(0) : new Ingredient(list.stream().flatMap(i -> i.items.stream()).toList(), null))
                    : VALUE.parse(ops, input);
        }
    };
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), null);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), tag);
    }

    @Override
    public boolean test(ItemStack stack) {
        // An ingredient with no items and no tag never matches here; vanilla's empty ingredient
        // matches an empty stack.
        return stack != null && !stack.isEmpty() && (tag != null ? stack.is(tag) : items.contains(stack.getItem()));
    }
}
