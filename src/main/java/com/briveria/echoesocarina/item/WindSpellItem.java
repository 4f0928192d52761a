/*
 * Stores a warp point on the stack when cast without one, and returns the player there when cast
 * with one. `SpellItem.use` calls `costFor` before `cast`, so the component's presence decides the
 * price. Marking costs 4 and warping costs 8. `cast` either writes the point, or removes it and
 * teleports the player. The magic is already paid before a lost dimension is detected.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.registry.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Sort du vent : un premier lancer marque la position actuelle, le suivant y ramène le joueur
 * et efface la marque.
 */
public final class WindSpellItem extends SpellItem {

    /**
     * These keys are shown in the action bar, because the messages are sent with true.
     */
    public static final String POINT_SET_KEY = "message.echoes_ocarina.warp_point_set";
    public static final String POINT_LOST_KEY = "message.echoes_ocarina.warp_point_lost";

    /** Marquer son point est un acte léger ; le voyage coûte davantage. */
    private static final float MARK_COST = 4.0F;
    /**
     * Example: a gauge at 6 can mark a point but cannot warp.
     */
    private static final float WARP_COST = 8.0F;
    /**
     * The cooldown is 40 ticks, or 2 seconds. SpellItem applies it whenever the cast is paid.
     */
    private static final int COOLDOWN_TICKS = 40;
    /**
     * A warp calls effects twice, once at the origin and once at the destination, so it emits 80
     * particles in total.
     */
    private static final int PARTICLES = 40;

    public WindSpellItem(Item.Properties properties) {
        // WARP_COST becomes the base cost, but costFor overrides it in every case.
        super(properties, WARP_COST, COOLDOWN_TICKS);
    }

    @Override
    protected float costFor(Player player, ItemStack stack) {
        // The cost is read before cast removes the point, so a marked stack is charged 8.
        return stack.has(ModDataComponents.WARP_POINT) ? WARP_COST : MARK_COST;
    }

    @Override
    protected void cast(ServerPlayer player, ItemStack stack) {
        GlobalPos point = stack.get(ModDataComponents.WARP_POINT);
        if (point == null) {
            // Stores the dimension together with the player's block position, so the warp can
            // cross dimensions.
            stack.set(ModDataComponents.WARP_POINT, GlobalPos.of(player.level().dimension(), player.blockPosition()));
            effects(player);
            player.displayClientMessage(Component.translatable(POINT_SET_KEY), true);
            return;
        }

        // La marque est consommée même si sa dimension n'existe plus.
        stack.remove(ModDataComponents.WARP_POINT);
        // getLevel returns null when the stored dimension is not loaded on this server.
        ServerLevel destination = player.server.getLevel(point.dimension());
        if (destination == null) {
            player.displayClientMessage(Component.translatable(POINT_LOST_KEY), true);
            return;
        }

        // Plays the effects at the departure point, before the teleport.
        effects(player);
        BlockPos pos = point.pos();
        // Centré horizontalement sur le bloc marqué.
        player.teleportTo(
                destination, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                player.getYRot(), player.getXRot());
        // After teleportTo, the player's level and position are the destination, so these effects
        // play there.
        effects(player);
    }

    /**
     * Particles spawn one block above the feet, with a spread of 0.5, 1.0 and 0.5 and a speed of
     * 0.2.
     */
    private static void effects(ServerPlayer player) {
        player.serverLevel().sendParticles(
                ParticleTypes.PORTAL,
                player.getX(), player.getY() + 1.0, player.getZ(),
                PARTICLES, 0.5, 1.0, 0.5, 0.2);
        player.serverLevel().playSound(
                null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT,
                SoundSource.PLAYERS, 1.0F, 1.2F);
    }
}
