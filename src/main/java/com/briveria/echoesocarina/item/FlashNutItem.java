/*
 * Throwable item that keeps whatever stack size the given properties set and passes a speed of 1.2
 * and a 10-tick cooldown to the throwable base. For each throw it creates a flash nut entity from
 * the level and the thrower.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.projectile.FlashNutEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown flash nut projectile.
 */
public final class FlashNutItem extends EchoThrowableItem {

    private static final float VELOCITY = 1.2F;
    private static final int COOLDOWN_TICKS = 10;

    public FlashNutItem(Item.Properties properties) {
        super(properties, VELOCITY, COOLDOWN_TICKS);
    }

    @Override
    protected Projectile createProjectile(Level level, Player thrower, ItemStack thrown) {
        return new FlashNutEntity(level, thrower);
    }
}
