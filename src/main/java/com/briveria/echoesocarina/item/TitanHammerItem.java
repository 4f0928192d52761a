package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Heavy hammer: its blows stun the foes weak to it, and using it on cracked rock smashes the rock.
 */
public final class TitanHammerItem extends TieredItem {

    /** Slow and heavy: 10 damage with the tier bonus, under one swing per second. */
    private static final int ATTACK_DAMAGE = 6;
    private static final float ATTACK_SPEED = -3.2F;

    public TitanHammerItem(Item.Properties properties) {
        // The sword attribute helper only builds damage and speed modifiers; the hammer is not a
        // sword.
        super(ModTiers.TITAN, properties.attributes(
                SwordItem.createAttributes(ModTiers.TITAN, ATTACK_DAMAGE, ATTACK_SPEED)));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The only source of HAMMER stuns; each boss decides whether it cares.
        if (target instanceof Stunnable stunnable) {
            stunnable.onStunningHit(StunSource.HAMMER);
        }
        return true;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.getBlockState(pos).is(ModBlocks.CRACKED_ROCK.get())) {
            return InteractionResult.PASS;
        }
        // Only the server breaks the rock; the client just swings.
        if (!level.isClientSide()) {
            // Cracked rock has no loot, so nothing drops.
            level.destroyBlock(pos, false);
            level.playSound(null, pos, ModSounds.SECRET.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            Player player = context.getPlayer();
            if (player != null) {
                context.getItemInHand().hurtAndBreak(1, player, LivingEntity.getSlotForHand(context.getHand()));
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
