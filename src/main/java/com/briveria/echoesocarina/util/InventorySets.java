package com.briveria.echoesocarina.util;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Tag-driven inventory inspection.
 *
 * <p>Sets of items are given as item tags, and each tagged item is looked for by item alone,
 * so damaged, renamed or enchanted stacks count too.
 */
public final class InventorySets {

    private InventorySets() {}

    /** True if the player carries one of every item the tag contains; false for an empty tag. */
    public static boolean carriesAll(Player player, TagKey<Item> set) {
        // Tracks whether the tag yielded any item at all, so an empty or unbound tag returns false
        // rather than a vacuous true.
        boolean any = false;
        for (Holder<Item> item : BuiltInRegistries.ITEM.getTagOrEmpty(set)) {
            any = true;
            // Stops at the first tagged item the inventory lacks.
            if (!player.getInventory().contains(stack -> stack.is(item.value()))) return false;
        }
        return any;
    }

    /** Number of distinct tagged items the player carries. */
    public static int countCarried(Player player, TagKey<Item> set) {
        int count = 0;
        for (Holder<Item> item : BuiltInRegistries.ITEM.getTagOrEmpty(set)) {
            // Each tagged item adds at most one, however many stacks of it are held; an empty tag
            // gives 0.
            if (player.getInventory().contains(stack -> stack.is(item.value()))) count++;
        }
        return count;
    }
}
