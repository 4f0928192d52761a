// Stand-in for Minecraft's MatchTool: passes when the tool used matches an item predicate.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.level.storage.loot.LootContext;

public record MatchTool(ItemPredicate predicate) implements LootItemCondition {
    public static final MapCodec<MatchTool> CODEC = ItemPredicate.CODEC.fieldOf("predicate").xmap(MatchTool::new, MatchTool::predicate);

    public static LootItemCondition.Builder toolMatches(ItemPredicate.Builder predicate) {
        return () -> new MatchTool(predicate.build());
    }

    public boolean test(LootContext context) {
        return predicate.test(context.getTool(), context::getEnchantmentLevel);
    }

    public MapCodec<MatchTool> codec() {
        return CODEC;
    }
}
