/*
 * Epic, fire-resistant sword on the MASTER tier that adds 5 damage against any entity whose type
 * is in the evil tag.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.registry.ModTags;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * High-tier sword dealing bonus damage to entities tagged as evil.
 */
public final class SacredSwordItem extends EchoSwordItem {

    public static final float EVIL_BONUS_DAMAGE = 5.0F;
    private static final int ATTACK_DAMAGE = 4;
    private static final float ATTACK_SPEED = -2.4F;

    public SacredSwordItem(Item.Properties properties) {
        super(ModTiers.MASTER, ATTACK_DAMAGE, ATTACK_SPEED, properties.rarity(Rarity.EPIC).fireResistant());
    }

    @Override
    public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
        // The bonus is flat and ignores the incoming damage and source, so an evil target gets 5
        // more and any other target gets 0.
        return target.getType().is(ModTags.EntityTypes.EVIL) ? EVIL_BONUS_DAMAGE : 0.0F;
    }
}
