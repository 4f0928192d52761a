// Stand-in for Minecraft's ApplyExplosionDecay: each item survives an explosion with chance 1/radius.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class ApplyExplosionDecay extends LootItemConditionalFunction {
    public static final MapCodec<ApplyExplosionDecay> CODEC = LootItemConditions.LIST.xmap(ApplyExplosionDecay::new, ApplyExplosionDecay::predicates);

    ApplyExplosionDecay(List<LootItemCondition> predicates) {
        super(predicates);
    }

    public static LootItemFunction.Builder explosionDecay() {
        return () -> new ApplyExplosionDecay(List.of());
    }

    protected ItemStack run(ItemStack stack, LootContext context) {
        float radius = context.getExplosionRadius();
        if (radius > 0) {
            int kept = 0;
            for (int i = 0; i < stack.getCount(); i++) {
                if (context.getRandom().nextFloat() <= 1.0F / radius) {
                    kept++;
                }
            }
            stack.setCount(kept);
        }
        return stack;
    }

    public MapCodec<ApplyExplosionDecay> codec() {
        return CODEC;
    }
}
