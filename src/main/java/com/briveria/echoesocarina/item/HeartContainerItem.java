/*
 * Rare heart item whose growth step adds one whole container and leaves pieces unchanged, so the
 * shared heart-item logic always treats its use as a container gain and heals.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.heart.HeartContainers;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Consumable that grants a whole heart container.
 */
public final class HeartContainerItem extends HeartItem {

    public HeartContainerItem(Item.Properties properties) {
        super(properties.rarity(Rarity.RARE));
    }

    @Override
    protected HeartContainers grow(HeartContainers current) {
        return current.withContainer();
    }
}
