/*
 * Heart item whose growth step adds one piece; a fourth piece becomes a new container, with pieces
 * reset to zero.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.heart.HeartContainers;

import net.minecraft.world.item.Item;

/**
 * Consumable that advances one of four heart-container pieces.
 */
public final class PieceOfHeartItem extends HeartItem {

    public PieceOfHeartItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected HeartContainers grow(HeartContainers current) {
        return current.withPiece();
    }
}
