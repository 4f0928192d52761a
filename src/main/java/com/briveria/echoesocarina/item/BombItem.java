/*
 * Throwable item that stacks to 16 and passes a speed of 0.8 and a 20-tick cooldown to the
 * throwable base. Each time that base asks for a projectile, it builds a bomb entity from the
 * level and the thrower.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.projectile.BombEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown explosive.
 */
public final class BombItem extends EchoThrowableItem {

    private static final float VELOCITY = 0.8F;
    private static final int COOLDOWN_TICKS = 20;
    private static final int MAX_STACK = 16;

    public BombItem(Item.Properties properties) {
        super(properties.stacksTo(MAX_STACK), VELOCITY, COOLDOWN_TICKS);
    }

    @Override
    protected Projectile createProjectile(Level level, Player thrower, ItemStack thrown) {
        // The thrown stack is not handed on; the bomb takes only the level and the thrower.
        return new BombEntity(level, thrower);
    }
}
