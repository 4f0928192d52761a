/*
 * Fire-resistant shield with a durability of 1200, repaired with items in the iron ingots tag,
 * keeping whatever rarity the properties give.
 */
package com.briveria.echoesocarina.item;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.Tags;

/**
 * Reinforced, fire-resistant shield repaired with iron.
 */
public final class RoyalShieldItem extends EchoShieldItem {

    private static final int DURABILITY = 1200;

    public RoyalShieldItem(Item.Properties properties) {
        super(DURABILITY, Tags.Items.INGOTS_IRON, properties.fireResistant());
    }
}
