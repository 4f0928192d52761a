/*
 * Reads and writes a player's heart progress through a data attachment and turns the container
 * count into one max-health bonus. set stores the new value and then calls applyMaxHealth, so
 * writing through set keeps the attribute in step. Writing the attachment another way leaves the
 * old bonus in place until applyMaxHealth runs again.
 */
package com.briveria.echoesocarina.heart;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.registry.ModAttachments;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class HeartManager {

    /** Hearts a player has before any heart container is collected. */
    public static final int BASE_HEARTS = 10;
    /** Health points per heart. */
    public static final int HEALTH_PER_HEART = 2;
    private static final ResourceLocation MODIFIER_ID = EchoesOcarinaMod.id("heart_containers");

    private HeartManager() {
    }

    public static HeartContainers get(Player player) {
        return player.getData(ModAttachments.HEART_CONTAINERS);
    }

    public static void set(Player player, HeartContainers hearts) {
        player.setData(ModAttachments.HEART_CONTAINERS, hearts);
        applyMaxHealth(player);
    }

    public static boolean canGainHeart(Player player) {
        // Only containers count on top of the ten base hearts, and pieces are ignored. With a
        // configured cap of 20, a player with 9 containers may still gain and one with 10 may not.
        return BASE_HEARTS + get(player).containers() < EchoesOcarinaConfig.maxTotalHearts();
    }

    /**
     * Rebuilds the single heart-container modifier from persistent collectible progress.
     * This keeps repeated progression commands or item consumption from stacking HP.
     */
    public static void applyMaxHealth(Player player) {
        var maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        // A player without a max-health attribute is left unchanged.
        if (maxHealth == null) {
            return;
        }
        // Removing by id first means each call replaces the single bonus instead of adding
        // another.
        maxHealth.removeModifier(MODIFIER_ID);
        // Example: 3 containers give 6 health points, three extra hearts, while zero containers
        // add no modifier at all.
        var bonusHealth = get(player).containers() * HEALTH_PER_HEART;
        if (bonusHealth > 0) {
            maxHealth.addPermanentModifier(new AttributeModifier(
                    MODIFIER_ID, bonusHealth, AttributeModifier.Operation.ADD_VALUE));
        }
    }
}
