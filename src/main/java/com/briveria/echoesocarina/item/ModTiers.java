package com.briveria.echoesocarina.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * Tool tiers of the mod's weapons.
 */
final class ModTiers {

    /** Iron-level tier repaired with iron ingots. */
    static final Tier SYLVAN = new SimpleTier(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 200, 6.0F, 2.0F, 18,
            () -> Ingredient.of(Items.IRON_INGOT));

    /** Netherite-level tier with no repair ingredient. */
    static final Tier MASTER = new SimpleTier(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4000, 9.0F, 4.0F, 22,
            () -> Ingredient.EMPTY);

    /** Iron-level weapon tier with higher durability. */
    static final Tier TITAN = new SimpleTier(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 1200, 4.0F, 3.0F, 10,
            () -> Ingredient.of(Items.IRON_INGOT));

    /**
     * Constants only. The tier arguments are blocks it cannot mine, uses, speed, attack bonus,
     * enchantability and repair ingredient. MASTER's empty ingredient allows no material repair.
     */
    private ModTiers() {
    }
}
