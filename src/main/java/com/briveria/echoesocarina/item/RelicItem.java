package com.briveria.echoesocarina.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Generic relic carrying enough presentation emphasis to be distinct in inventory.
 */
public final class RelicItem extends Item {

    public RelicItem(Properties properties) {
        // Single stack, epic rarity and fire resistance, overriding the caller's properties.
        super(properties.stacksTo(1).rarity(Rarity.EPIC).fireResistant());
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always glints, even without enchantments.
        return true;
    }
}
