package com.briveria.echoesocarina.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Base of the mod's swords: a plain sword whose attack values are given as numbers.
 */
public class EchoSwordItem extends SwordItem {

    public EchoSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // The tier's own attack bonus is added on top of attackDamage by createAttributes.
        super(tier, properties.attributes(SwordItem.createAttributes(tier, attackDamage, attackSpeed)));
    }
}
