package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.projectile.GrapplingHookEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Fires a grappling hook along the look direction. The hook entity does the anchoring, pulling
 * and dragging; the item is never used up.
 */
public final class GrapplingHookItem extends Item {

    /** Covers the hook's 18-block range in nine ticks. */
    private static final float VELOCITY = 2.0F;
    private static final int COOLDOWN_TICKS = 20;

    public GrapplingHookItem(Item.Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        level.playSound(
                null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.FISHING_BOBBER_THROW, SoundSource.PLAYERS, 1.0F, 0.6F);
        if (!level.isClientSide()) {
            // No spread: the hook flies exactly where the player aims.
            EchoThrowableItem.launch(level, player, new GrapplingHookEntity(level, player), VELOCITY, 0.0F);
        }
        player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
