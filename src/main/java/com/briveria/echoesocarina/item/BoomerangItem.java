/*
 * Throwable item that stacks to one and passes a speed of 1.4 and a 10-tick cooldown to the
 * throwable base. Each projectile it creates receives the level, the thrower and the thrown stack
 * itself.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.projectile.BoomerangEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown boomerang. The thrown stack is handed to the projectile.
 */
public final class BoomerangItem extends EchoThrowableItem {

    private static final float VELOCITY = 1.4F;
    private static final int COOLDOWN_TICKS = 10;

    public BoomerangItem(Item.Properties properties) {
        // A stack size of one makes each boomerang its own stack.
        super(properties.stacksTo(1), VELOCITY, COOLDOWN_TICKS);
    }

    @Override
    protected Projectile createProjectile(Level level, Player thrower, ItemStack thrown) {
        return new BoomerangEntity(level, thrower, thrown);
    }
}
