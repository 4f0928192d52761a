package com.briveria.echoesocarina;

import java.util.List;
import java.util.UUID;
import net.minecraft.network.protocol.game.ClientboundBossEventPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

/** What the server sent to a player's client: sounds heard, boss bars shown. */
public final class Sent {
    private Sent() {
    }

    public static boolean heard(ServerPlayer player, SoundEvent sound) {
        return player.connection.sentPackets.stream().anyMatch(p -> p instanceof ClientboundSoundPacket s && s.sound().value() == sound);
    }

    /** The boss bars the player's client shows now: added and not removed since. */
    public static List<ClientboundBossEventPacket> bossBars(ServerPlayer player) {
        List<ClientboundBossEventPacket> shown = new java.util.ArrayList<>();
        for (Object packet : player.connection.sentPackets) {
            if (packet instanceof ClientboundBossEventPacket bar) {
                UUID id = bar.id();
                shown.removeIf(b -> b.id().equals(id));
                if (bar.added() != null) shown.add(bar);
            }
        }
        return shown;
    }
}
