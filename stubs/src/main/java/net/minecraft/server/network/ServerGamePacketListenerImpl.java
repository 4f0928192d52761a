// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; it keeps the packets sent to the client.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Packet<?> packet) {
        sentPackets.add(packet);
    }
}
