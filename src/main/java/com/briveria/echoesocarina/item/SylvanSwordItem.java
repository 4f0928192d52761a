/*
 * Declares the first sword, built on the SYLVAN tier with 3 attack damage and an attack speed
 * modifier of -2.0.
 */
package com.briveria.echoesocarina.item;

import net.minecraft.world.item.Item;

/**
 * Épée sylvestre, première lame du héros.
 */
public final class SylvanSwordItem extends EchoSwordItem {

    private static final int ATTACK_DAMAGE = 3;
    private static final float ATTACK_SPEED = -2.0F;

    public SylvanSwordItem(Item.Properties properties) {
        super(ModTiers.SYLVAN, ATTACK_DAMAGE, ATTACK_SPEED, properties);
    }
}
