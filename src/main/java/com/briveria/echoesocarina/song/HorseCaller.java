/*
 * Gives each player one persistent tamed horse, tracked by the UUID stored in the player's
 * FAITHFUL_MARE attachment. The call method first resolves that UUID in the player's current level
 * only; a live horse found there is moved beside the player. Otherwise a new saddled adult
 * chestnut horse is built with fixed stats, added to the level, and its UUID replaces the stored
 * one. A mare left in another dimension is therefore not found, and a second one is created.
 */
package com.briveria.echoesocarina.song;

import com.briveria.echoesocarina.registry.ModAttachments;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/** Song of the Mare: summons (or re-calls) the player's tamed Faithful Mare. */
public final class HorseCaller {
    public static final String MARE_NAME_KEY = "entity.echoes_ocarina.faithful_mare";

    private static final double MARE_SPEED = 0.3375;
    private static final double MARE_JUMP = 0.9;
    private static final double MARE_HEALTH = 30;

    private static final double SPAWN_DISTANCE = 2;

    private HorseCaller() {
    }

    static void call(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // The look vector is flattened to horizontal and normalised, so the spot is two blocks
        // ahead at the player's feet height; facing along +Z gives position plus (0, 0, 2).
        Vec3 spot = player.position().add(player.getLookAngle().multiply(1, 0, 1).normalize()
                .scale(SPAWN_DISTANCE));

        // An unknown UUID, a dead entity or a non-horse all fall through to creating a new mare.
        Optional<Horse> existing = player.getData(ModAttachments.FAITHFUL_MARE)
                .map(level::getEntity)
                .filter(entity -> entity instanceof Horse && entity.isAlive())
                .map(Horse.class::cast);
        if (existing.isPresent()) {
            existing.get().teleportTo(spot.x, spot.y, spot.z);
            // Stops any path in progress so the mare stays at the spot it was moved to.
            existing.get().getNavigation().stop();
            return;
        }

        // If creation fails, nothing spawns and the stored UUID is left unchanged.
        Horse mare = EntityType.HORSE.create(level);
        if (mare == null) {
            return;
        }
        mare.moveTo(spot.x, spot.y, spot.z, player.getYRot(), 0);
        // The variant and stats set after this call overwrite whatever finalizeSpawn assigned.
        mare.finalizeSpawn(level, level.getCurrentDifficultyAt(mare.blockPosition()),
                MobSpawnType.MOB_SUMMONED, null);
        mare.setVariant(Variant.CHESTNUT);
        mare.setAge(0);
        // Makes the player the horse's owner.
        mare.tameWithName(player);
        mare.equipSaddle(new ItemStack(Items.SADDLE), null);
        setBase(mare, MARE_SPEED, MARE_JUMP, MARE_HEALTH);
        mare.setCustomName(Component.translatable(MARE_NAME_KEY));
        // Keeps the mare from despawning, so its stored UUID stays resolvable.
        mare.setPersistenceRequired();

        level.addFreshEntity(mare);
        player.setData(ModAttachments.FAITHFUL_MARE, Optional.of(mare.getUUID()));
    }

    /**
     * Sets the mare's base stats. The max-health attribute is set before the current health, so the
     * heal fills the new maximum.
     */
    private static void setBase(Horse mare, double speed, double jump, double health) {
        setAttribute(mare, Attributes.MOVEMENT_SPEED, speed);
        setAttribute(mare, Attributes.JUMP_STRENGTH, jump);
        setAttribute(mare, Attributes.MAX_HEALTH, health);
        mare.setHealth(mare.getMaxHealth());
    }

    /**
     * If the horse lacks the attribute, the value is skipped without an error.
     */
    private static void setAttribute(Horse mare, Holder<Attribute> attribute, double value) {
        AttributeInstance instance = mare.getAttribute(attribute);
        if (instance != null) {
            instance.setBaseValue(value);
        }
    }
}
