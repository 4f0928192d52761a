// Stand-in for Minecraft's LootItemFunction: changes a dropped stack (count, bonuses); Builder makes one.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
    ItemStack apply(ItemStack stack, LootContext context);

    MapCodec<? extends LootItemFunction> codec();

    static ItemStack applyAll(List<LootItemFunction> functions, ItemStack stack, LootContext context) {
        for (LootItemFunction function : functions) {
            stack = function.apply(stack, context);
        }
        return stack;
    }

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
