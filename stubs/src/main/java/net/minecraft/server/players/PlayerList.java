// Stand-in for Minecraft's PlayerList: the connected players; login, logout and respawn, with player data kept in the world folder.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /**
     * No connection, login packets or join message here; a saved player goes to the level named by
     * the Dimension tag, or the overworld if it is absent.
     */
    public ServerPlayer placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = load(player);
        ServerLevel level = server.overworld();
        if (saved == null) {
            player.moveTo(Vec3.atBottomCenterOf(level.getSharedSpawnPos()));
        } else {
            ServerLevel savedLevel = server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(saved.getString("Dimension"))));
            level = savedLevel == null ? level : savedLevel;
        }
        player.setLevel(level);
        level.addFreshEntity(player);
        players.add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
        PacketDistributor.disconnect(player);
    }

    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        DimensionTransition target = old.findRespawnPositionAndUseSpawnBlock(!endConquered, e -> {});
        players.remove(old);
        if (!old.isRemoved()) old.remove(endConquered ? Entity.RemovalReason.CHANGED_DIMENSION : Entity.RemovalReason.KILLED);
        ServerPlayer player = new ServerPlayer(server, target.newLevel(), old.getName().getString());
        player.restoreFrom(old, endConquered);
        player.moveTo(target.pos(), target.yRot(), target.xRot());
        target.newLevel().addFreshEntity(player);
        players.add(player);
        Player client = PacketDistributor.disconnect(old);
        if (client != null) PacketDistributor.connect(player, client);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
        return player;
    }

    @Nullable
    private Path file(ServerPlayer player) {
        Path world = server.getWorldPath();
        return world == null ? null : world.resolve("playerdata").resolve(player.getUUID() + ".dat");
    }

    @Nullable
    private CompoundTag load(ServerPlayer player) {
        Path file = file(player);
        if (file == null || !Files.exists(file)) return null;
        try (InputStream in = Files.newInputStream(file)) {
            CompoundTag tag = NbtIo.readCompressed(in);
            player.load(tag);
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The file is written in place, with no temporary file or .dat_old backup as vanilla's
     * PlayerDataStorage keeps, and nothing is saved without a world path.
     */
    private void save(ServerPlayer player) {
        Path file = file(player);
        if (file == null) return;
        CompoundTag tag = player.saveWithoutId(new CompoundTag());
        tag.putString("Dimension", player.level().dimension().location().toString());
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                NbtIo.writeCompressed(tag, out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
