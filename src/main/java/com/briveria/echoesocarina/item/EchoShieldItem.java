/*
 * Base shield that sets its durability from a constructor argument and accepts repair only from
 * items in the given tag. onBlocked has an empty body here, and subclasses may override it.
 */
package com.briveria.echoesocarina.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

/**
 * Shield with its own durability and repair material.
 */
public abstract class EchoShieldItem extends ShieldItem {

    private final TagKey<Item> repairMaterial;

    protected EchoShieldItem(int durability, TagKey<Item> repairMaterial, Properties properties) {
        super(properties.durability(durability));
        this.repairMaterial = repairMaterial;
    }

    public void onBlocked(LivingEntity holder, ItemStack shield, DamageSource source) {
    }

    @Override
    public boolean isValidRepairItem(ItemStack shield, ItemStack repairCandidate) {
        // Only the tag decides; the damaged shield stack is not examined.
        return repairCandidate.is(repairMaterial);
    }
}
