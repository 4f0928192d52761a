package com.briveria.echoesocarina.magic;

import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.network.MagicSyncPayload;
import com.briveria.echoesocarina.registry.ModAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Accès à la jauge de magie d'un joueur.
 */
public final class MagicManager {

    private MagicManager() {
    }

    /** Jauge actuelle d'un joueur. */
    public static MagicMeter get(Player player) {
        return player.getData(ModAttachments.MAGIC);
    }

    /**
     * Remplace la jauge par une valeur saine pour la capacité courante de la config :
     * la persistance ne peut donc pas garder en vie un plafond historique.
     */
    public static void set(Player player, MagicMeter meter) {
        // The config capacity must be positive, or MagicMeter throws. Example: a stored 30/30 with
        // a config max of 20 becomes 20/20. Every write also syncs the client.
        player.setData(ModAttachments.MAGIC, meter.withMax(EchoesOcarinaConfig.maxMagic()));
        sync(player);
    }

    /**
     * Consomme {@code cost} si la jauge peut l'absorber, tout ou rien. La nouvelle valeur
     * est synchronisée par {@link #set}.
     */
    public static boolean tryConsume(Player player, float cost) {
        // En créatif, rien n'est consommé.
        if (player.getAbilities().instabuild) {
            // Creative returns true without reading, writing or syncing the gauge.
            return true;
        }
        MagicMeter meter = get(player);
        // Only a strictly smaller current fails. With 8 current and a cost of 8, the cast goes
        // through and leaves 0.
        if (meter.current() < cost) {
            return false;
        }
        set(player, meter.withCurrent(meter.current() - cost));
        return true;
    }

    /**
     * Ajoute {@code amount} à la jauge, plafonnée à sa capacité.
     */
    public static void restore(Player player, float amount) {
        // withCurrent clamps the sum to [0, max], so a negative amount stops at 0.
        MagicMeter meter = get(player);
        set(player, meter.withCurrent(meter.current() + amount));
    }

    /** Renvoie au client la jauge telle qu'elle est côté serveur. */
    public static void sync(Player player) {
        // Does nothing on the client side.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new MagicSyncPayload(get(player)));
        }
    }
}
