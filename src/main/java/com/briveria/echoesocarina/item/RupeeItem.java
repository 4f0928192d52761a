/*
 * Item with a rupee value fixed at construction and exposed through RupeeValued. Zero or negative
 * values throw, so every instance is worth at least one.
 */
package com.briveria.echoesocarina.item;

import net.minecraft.world.item.Item;

/**
 * Collectible currency item with a fixed rupee value.
 */
public final class RupeeItem extends Item implements RupeeValued {

    private final int rupeeValue;

    public RupeeItem(int rupeeValue, Properties properties) {
        super(properties);
        if (rupeeValue <= 0) {
            throw new IllegalArgumentException("Rupee value must be strictly positive, got " + rupeeValue);
        }
        this.rupeeValue = rupeeValue;
    }

    @Override
    public int getRupeeValue() {
        return rupeeValue;
    }
}
