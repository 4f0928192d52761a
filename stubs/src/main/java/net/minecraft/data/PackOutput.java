// Stand-in for Minecraft's PackOutput: the output folder of a data run and its pack-relative paths.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    public Path getOutputFolder(Target target) {
        return outputFolder.resolve(target.directory);
    }

    public PathProvider createPathProvider(Target target, String kind) {
        return new PathProvider(this, target, kind);
    }

    public PathProvider createRegistryElementsPathProvider(ResourceKey<? extends Registry<?>> registry) {
        return createPathProvider(Target.DATA_PACK, registryDir(registry));
    }

    public PathProvider createRegistryTagsPathProvider(ResourceKey<? extends Registry<?>> registry) {
        return createPathProvider(Target.DATA_PACK, "tags/" + registryDir(registry));
    }

    private static String registryDir(ResourceKey<? extends Registry<?>> registry) {
        ResourceLocation id = registry.location();
        return id.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) ? id.getPath() : id.getNamespace() + "/" + id.getPath();
    }

    public enum Target {
        DATA_PACK("data"), RESOURCE_PACK("assets"), REPORTS("reports");

        final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }

    public static class PathProvider {
        private final Path root;
        private final String kind;

        PathProvider(PackOutput output, Target target, String kind) {
            this.root = output.getOutputFolder(target);
            this.kind = kind;
        }

        public Path file(ResourceLocation id, String extension) {
            return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + "." + extension);
        }

        public Path json(ResourceLocation id) {
            return file(id, "json");
        }
    }
}
