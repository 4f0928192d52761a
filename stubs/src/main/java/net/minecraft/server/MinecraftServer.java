// Stand-in for Minecraft's MinecraftServer: its registries (read from data/), its levels (Overworld + one per level stem), players and tick count.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    @Nullable
    protected Path worldPath;
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();

    public MinecraftServer(RegistryAccess registryAccess) {
        this.registryAccess = RegistryDataLoader.load(registryAccess);
        Registry<LevelStem> stems = this.registryAccess.registryOrThrow(Registries.LEVEL_STEM);
        Stream.concat(Stream.of(Level.OVERWORLD), stems.keySet().stream().map(id -> ResourceKey.create(Registries.DIMENSION, id)))
                .forEach(dimension -> levels.computeIfAbsent(dimension, d -> new ServerLevel(this, d,
                        Optional.ofNullable(stems.get(d.location())).map(LevelStem::generator).orElseGet(ChunkGenerator::new))));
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

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    @Nullable
    public Path getWorldPath() {
        return worldPath;
    }

    public void stopServer() {
        List.copyOf(playerList.getPlayers()).forEach(playerList::remove);
    }

    public void tickServer() {
        levels.values().forEach(ServerLevel::tick);
    }
}
