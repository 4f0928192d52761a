/*
 * Rare, fire-resistant shield with a durability of 1600, repaired only with items in the quartz
 * gems tag through the shield base.
 */
package com.briveria.echoesocarina.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.common.Tags;

/**
 * Rare, fire-resistant shield repaired with quartz.
 */
public final class MirrorShieldItem extends EchoShieldItem {

    private static final int DURABILITY = 1600;

    public MirrorShieldItem(Item.Properties properties) {
        super(DURABILITY, Tags.Items.GEMS_QUARTZ, properties.rarity(Rarity.RARE).fireResistant());
    }
}
