package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.magic.MagicManager;
import com.briveria.echoesocarina.magic.MagicMeter;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Regenerates each player's magic meter and writes it back at key moments. On the server, every
 * configured number of player ticks, a fixed amount is restored unless the meter is already full.
 * Login, respawn and dimension change rewrite the current meter through MagicManager.set.
 */
@EventBusSubscriber(modid = "echoes_ocarina")
final class MagicEvents {
    /** Magic regained by a regen pulse. */
    private static final float REGEN_AMOUNT = 1f;

    private MagicEvents() {}

    @SubscribeEvent
    static void onPlayerTick(final PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        int interval = EchoesOcarinaConfig.magicRegenIntervalTicks();
        // An interval of zero or less turns regeneration off and also keeps the modulo from
        // dividing by zero; with an interval of 20, regen runs on player ticks 0, 20, 40 and so
        // on.
        if (player.level().isClientSide() || interval <= 0 || player.tickCount % interval != 0) {
            return;
        }

        MagicMeter meter = MagicManager.get(player);
        // A full meter skips the restore call entirely.
        if (!meter.isFull()) {
            MagicManager.restore(player, REGEN_AMOUNT);
        }
    }

    @SubscribeEvent
    static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        refresh(event.getEntity());
    }

    @SubscribeEvent
    static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        refresh(event.getEntity());
    }

    @SubscribeEvent
    static void onDimensionChange(final PlayerEvent.PlayerChangedDimensionEvent event) {
        refresh(event.getEntity());
    }

    /** Writes the player's current meter back through {@code MagicManager.set}. */
    private static void refresh(final Player player) {
        MagicManager.set(player, MagicManager.get(player));
    }
}
