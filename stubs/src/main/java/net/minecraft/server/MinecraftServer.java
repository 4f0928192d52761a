// Stand-in for Minecraft's MinecraftServer: the server's levels by dimension, its players and its tick count.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private int tickCount;

    public MinecraftServer(RegistryAccess registryAccess, List<ResourceKey<Level>> dimensions) {
        this.registryAccess = registryAccess;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, new ChunkGenerator()));
        for (ResourceKey<Level> dimension : dimensions) {
            levels.putIfAbsent(dimension, new ServerLevel(this, dimension, new ChunkGenerator()));
        }
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void tickServer() {
        tickCount++;
        levels.values().forEach(ServerLevel::tick);
    }
}
