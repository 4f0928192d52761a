// Stand-in for NeoForge's data run (runData): loads the mod, posts GatherDataEvent and runs every provider it adds.
package net.neoforged.neoforge.data.loading;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.registries.VanillaRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Parses only --output, --existing, --client, --server and --all, so options that NeoForge's data
 * run accepts, such as --mod or --existing-mod, throw IllegalArgumentException here.
 */
public final class DatagenModLoader {
    private DatagenModLoader() {
    }

    public static void main(String[] args) {
        Path output = null;
        List<Path> existing = new ArrayList<>();
        boolean all = true, client = false, server = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--output" -> output = Path.of(args[++i]);
                case "--existing" -> existing.add(Path.of(args[++i]));
                case "--client" -> { client = true; all = false; }
                case "--server" -> { server = true; all = false; }
                case "--all" -> all = true;
                default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
        if (output == null) {
            System.err.println("Usage: DatagenModLoader --output <dir> [--existing <dir>]... [--client] [--server] [--all]");
            System.exit(2);
        }
        try {
            ModLoader.LoadedMod mod = ModLoader.load(Dist.DEDICATED_SERVER);
            DataGenerator generator = new DataGenerator(output.toAbsolutePath());
            CompletableFuture<HolderLookup.Provider> lookup =
                    CompletableFuture.completedFuture(VanillaRegistries.createLookup());
            mod.modBus().post(new GatherDataEvent(mod.container(), generator, new ExistingFileHelper(existing), lookup, all || client, all || server));
            generator.run();
            System.out.println("Data generation written to " + output.toAbsolutePath());
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
