package com.briveria.echoesocarina.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Base of the thrown items: one projectile per use, thrown along the look direction, then a
 * cooldown.
 */
public abstract class EchoThrowableItem extends Item {

    private final float velocity;
    private final int cooldownTicks;

    protected EchoThrowableItem(Item.Properties properties, float velocity, int cooldownTicks) {
        super(properties);
        this.velocity = velocity;
        this.cooldownTicks = cooldownTicks;
    }

    /** The projectile for one throw; called on the server before the stack shrinks. */
    protected abstract Projectile createProjectile(Level level, Player thrower, ItemStack thrown);

    /**
     * Aims the projectile where the shooter looks and adds it to the level. Server side only.
     */
    static void launch(Level level, Player shooter, Projectile projectile, float velocity, float inaccuracy) {
        // A zero roll offset keeps the shot on the crosshair; the shooter's motion is added to it.
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot(), 0.0F, velocity, inaccuracy);
        level.addFreshEntity(projectile);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        level.playSound(
                null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.5F, 0.4F);
        if (!level.isClientSide()) {
            // Created before the stack shrinks, so a projectile that copies the stack still sees
            // the thrown item.
            launch(level, player, createProjectile(level, player, stack), velocity, 1.0F);
        }
        player.getCooldowns().addCooldown(this, cooldownTicks);
        player.awardStat(Stats.ITEM_USED.get(this));
        // consume leaves the stack alone in creative.
        stack.consume(1, player);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
