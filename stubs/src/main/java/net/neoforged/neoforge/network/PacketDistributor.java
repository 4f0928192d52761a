// Stand-in for NeoForge's PacketDistributor: in-process loopback; a payload is encoded with its codec, decoded and handled with the other side's player.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private static final Map<ServerPlayer, Player> CLIENTS = new LinkedHashMap<>();

    private PacketDistributor() {
    }

    public static void connect(ServerPlayer server, Player client) {
        CLIENTS.put(server, client);
    }

    public static Player disconnect(ServerPlayer server) {
        return CLIENTS.remove(server);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = CLIENTS.get(player);
        deliver(payload, true, player, client);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer server = null;
        // With no network, the most recently connected server player stands in for the client's
        // connection.
        for (ServerPlayer candidate : CLIENTS.keySet()) {
            server = candidate;
        }
        if (server == null) {
            throw new IllegalStateException("No client is connected to a server");
        }
        deliver(payload, false, CLIENTS.get(server), server);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, boolean toClient, Player sender, Player receiver) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.find(payload.type().id());
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to be sent " + (toClient ? "to clients" : "to the server"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), sender.registryAccess());
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        if (receiver != null) {
            registration.handler().handle(received, new Context(receiver));
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the caller's thread, while NeoForge queues it to the
            // receiving side's main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
