package com.briveria.echoesocarina.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Bouclier en bois, réparable avec des planches. Il craint le feu.
 */
public final class SylvanShieldItem extends EchoShieldItem {

    private static final int DURABILITY = 150;
    /** Une seconde entre deux brûlures tant que le porteur est en feu. */
    private static final int BURN_INTERVAL_TICKS = 20;
    private static final int BURN_DAMAGE = 10;

    public SylvanShieldItem(Item.Properties properties) {
        // Any item tagged as planks repairs it.
        super(DURABILITY, ItemTags.PLANKS, properties);
    }

    /** Bloquer un coup de feu détruit le bouclier entièrement. */
    @Override
    public void onBlocked(LivingEntity holder, ItemStack shield, DamageSource source) {
        // Damage equal to the full max durability breaks the shield in one block.
        if (source.is(DamageTypeTags.IS_FIRE)) {
            burn(holder, shield, shield.getMaxDamage());
        }
    }

    /** Tenu en main par un porteur en feu, le bouclier s'use à intervalles réguliers. */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        // With 150 durability and 10 per burn, a held shield survives 15 burns. That is about 15
        // seconds on fire at one burn every 20 ticks.
        if (!level.isClientSide()
                && entity instanceof LivingEntity holder
                && holder.isOnFire()
                && holder.tickCount % BURN_INTERVAL_TICKS == 0
                && isHeld(holder, stack)) {
            burn(holder, stack, BURN_DAMAGE);
        }
    }

    private static boolean isHeld(LivingEntity holder, ItemStack stack) {
        return holder.getMainHandItem() == stack || holder.getOffhandItem() == stack;
    }

    private static void burn(LivingEntity holder, ItemStack shield, int damage) {
        holder.level().playSound(
                null, holder.blockPosition(), SoundEvents.FIRE_EXTINGUISH,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        // Any stack that is not the off-hand stack is treated as the main hand when the break
        // event is reported.
        EquipmentSlot slot = holder.getOffhandItem() == shield
                ? EquipmentSlot.OFFHAND
                : EquipmentSlot.MAINHAND;
        shield.hurtAndBreak(damage, holder, slot);
    }
}
