// Stand-in for Minecraft's ItemPredicate: items (ids or "#tag") and enchantments a stack must have.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

/**
 * Items are kept as id strings, with a leading # for a tag, where Minecraft holds a set of item
 * holders and also checks count and data components.
 */
public record ItemPredicate(List<String> items, List<EnchantmentPredicate> enchantments) {
    private static final Codec<List<String>> ITEMS = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<String> input) {
            return input.size() == 1 ? Codec.STRING.encodeStart(ops, input.get(0)) : Codec.STRING.listOf().encodeStart(ops, input);
        }

        public <T> DataResult<List<String>> parse(DynamicOps<T> ops, T input) {
            DataResult<String> single = ops.getStringValue(input);
            return single.isSuccess() ? single.map(List::of) : Codec.STRING.listOf().parse(ops, input);
        }
    };
    public static final Codec<ItemPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            ITEMS.optionalFieldOf("items", List.of()).forGetter(ItemPredicate::items),
            EnchantmentPredicate.CODEC.listOf().optionalFieldOf("minecraft:enchantments", List.of()).codec()
                    .optionalFieldOf("predicates", List.of()).forGetter(ItemPredicate::enchantments)).apply(i, ItemPredicate::new));

    /**
     * Enchantment levels come from the caller's function rather than from the stack, and the stack
     * count is never checked, unlike Minecraft's test, which takes only the stack.
     */
    public boolean test(ItemStack stack, ToIntFunction<ResourceKey<Enchantment>> levels) {
        return (items.isEmpty() || items.stream().anyMatch(id -> id.startsWith("#")
                ? stack.is(TagKey.create(Registries.ITEM, ResourceLocation.parse(id.substring(1))))
                : BuiltInRegistries.ITEM.getKey(stack.getItem()).equals(ResourceLocation.parse(id))))
                && enchantments.stream().allMatch(e -> e.level().matches(levels.applyAsInt(e.enchantment())));
    }

    public static class Builder {
        private final List<String> items = new ArrayList<>();
        private final List<EnchantmentPredicate> enchantments = new ArrayList<>();

        public static Builder item() {
            return new Builder();
        }

        public Builder of(ItemLike... items) {
            Arrays.stream(items).map(item -> BuiltInRegistries.ITEM.getKey(item.asItem()).toString()).forEach(this.items::add);
            return this;
        }

        public Builder of(TagKey<Item> tag) {
            items.add("#" + tag.location());
            return this;
        }

        public Builder hasEnchantment(Holder<Enchantment> enchantment, int minLevel) {
            enchantments.add(new EnchantmentPredicate(enchantment.unwrapKey().orElseThrow(), MinMaxBounds.Ints.atLeast(minLevel)));
            return this;
        }

        public ItemPredicate build() {
            return new ItemPredicate(List.copyOf(items), List.copyOf(enchantments));
        }
    }
}
