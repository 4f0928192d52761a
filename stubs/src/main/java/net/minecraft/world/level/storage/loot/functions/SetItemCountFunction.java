// Stand-in for Minecraft's SetItemCountFunction: sets (or adds to) the stack count from a number provider.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

public class SetItemCountFunction extends LootItemConditionalFunction {
    public static final MapCodec<SetItemCountFunction> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LootItemConditions.LIST.forGetter(LootItemConditionalFunction::predicates),
            NumberProviders.CODEC.fieldOf("count").forGetter(f -> f.value),
            Codec.BOOL.optionalFieldOf("add", false).forGetter(f -> f.add)).apply(i, SetItemCountFunction::new));
    private final NumberProvider value;
    private final boolean add;

    SetItemCountFunction(List<LootItemCondition> predicates, NumberProvider value, boolean add) {
        super(predicates);
        this.value = value;
        this.add = add;
    }

    public static LootItemFunction.Builder setCount(NumberProvider value) {
        return () -> new SetItemCountFunction(List.of(), value, false);
    }

    protected ItemStack run(ItemStack stack, LootContext context) {
        stack.setCount((add ? stack.getCount() : 0) + value.getInt(context));
        return stack;
    }

    public MapCodec<SetItemCountFunction> codec() {
        return CODEC;
    }
}
