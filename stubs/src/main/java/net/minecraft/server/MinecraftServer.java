// Stand-in for Minecraft's MinecraftServer: its registries (read from data/), its levels (Overworld + one per level stem, kept in the world folder), players and tick count.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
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
import net.minecraft.nbt.NbtIo;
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

    /**
     * This stub creates its levels in the constructor: one for the Overworld and one per level
     * stem, and an Overworld with no stem gets a bare ChunkGenerator. Minecraft builds its levels
     * while the world loads.
     */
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

    /**
     * Only levels are written, each to its own compressed level.dat under dimensions/. Minecraft's
     * stop also saves players and chunks, in its own layout.
     */
    public void stopServer() {
        List.copyOf(playerList.getPlayers()).forEach(playerList::remove);
        if (worldPath == null) return;
        try {
            for (ServerLevel level : levels.values()) {
                Path file = levelFile(level);
                Files.createDirectories(file.getParent());
                try (OutputStream out = Files.newOutputStream(file)) {
                    NbtIo.writeCompressed(level.save(), out);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads back each level that a stop saved in the world folder. */
    protected void loadLevels() {
        try {
            for (ServerLevel level : levels.values()) {
                Path file = levelFile(level);
                if (Files.exists(file)) {
                    try (InputStream in = Files.newInputStream(file)) {
                        level.load(NbtIo.readCompressed(in));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path levelFile(ServerLevel level) {
        return worldPath.resolve("dimensions").resolve(level.dimension().location().getNamespace())
                .resolve(level.dimension().location().getPath()).resolve("level.dat");
    }

    /**
     * Ticks only the levels; Minecraft's server tick also counts ticks and runs its other work.
     */
    public void tickServer() {
        levels.values().forEach(ServerLevel::tick);
    }
}
