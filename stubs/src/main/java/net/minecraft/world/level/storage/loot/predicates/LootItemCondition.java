// Stand-in for Minecraft's LootItemCondition: a test a loot roll must pass; Builder makes one.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    MapCodec<? extends LootItemCondition> codec();

    static boolean allPass(List<LootItemCondition> conditions, LootContext context) {
        return conditions.stream().allMatch(c -> c.test(context));
    }

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
