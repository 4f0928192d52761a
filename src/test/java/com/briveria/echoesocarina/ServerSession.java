package com.briveria.echoesocarina;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

/** A single-player world as the host runs it: an integrated server on a world folder, players logging in. */
public final class ServerSession implements AutoCloseable {
    public final IntegratedServer server;
    private final Map<ServerPlayer, Player> clients = new HashMap<>();

    private ServerSession(Path world) {
        server = new IntegratedServer(world);
    }

    public static ServerSession start(Path world) {
        return new ServerSession(world);
    }

    /** Logs a player in on a stone floor around the world spawn. */
    public ServerPlayer join(String name) {
        return join(name, false);
    }

    /** With a client, the player's client is linked before the login, as a connection is. */
    public ServerPlayer join(String name, boolean withClient) {
        floor(server.overworld(), server.overworld().getSharedSpawnPos());
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        if (withClient) client(player);
        return server.getPlayerList().placeNewPlayer(player);
    }

    public static void floor(ServerLevel level, BlockPos center) {
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlock(center.offset(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
    }

    /** The player's client: a client-side player linked to it through the network loopback. */
    public Player client(ServerPlayer player) {
        return clients.computeIfAbsent(player, p -> {
            Player client = new LocalPlayer(new ClientLevel(p.serverLevel()), p.getName().getString());
            PacketDistributor.connect(p, client);
            return client;
        });
    }

    /** Translation key of the last action-bar message. */
    public static String lastActionBar(Player player) {
        return key(player.actionBarMessages.get(player.actionBarMessages.size() - 1));
    }

    public static String key(Component message) {
        return ((MutableComponent) message).getKey();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    @Override
    public void close() {
        server.stopServer();
    }
}
