// Stand-in for Minecraft's ItemCost: the item and count a trade asks for.
package net.minecraft.world.item.trading;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Holder<Item> item, int count) {
    /**
     * Stack components are dropped here, while Minecraft's ItemCost also keeps a component
     * predicate.
     */
    public static final Codec<ItemCost> CODEC = ItemStack.CODEC.xmap(stack -> new ItemCost(stack.getItem(), stack.getCount()), ItemCost::itemStack);

    public ItemCost(ItemLike item, int count) {
        this(item.asItem().builtInRegistryHolder(), count);
    }

    public ItemStack itemStack() {
        return new ItemStack(item.value(), count);
    }
}
