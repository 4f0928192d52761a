// Stand-in for Minecraft's IntegratedServer: the single-player server on a world folder (server config, player data, levels).
package net.minecraft.client.server;

import java.nio.file.Path;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Path worldPath) {
        super(registries());
        this.worldPath = worldPath;
        ModLoader.loadServerConfig(worldPath);
        loadLevels();
    }

    private static RegistryAccess registries() {
        // Mods load here for the dedicated-server dist, though Minecraft's integrated server runs
        // in the client dist.
        ModLoader.load(Dist.DEDICATED_SERVER);
        return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    }

    @Override
    public void stopServer() {
        super.stopServer();
        ModLoader.unloadServerConfig();
    }
}
