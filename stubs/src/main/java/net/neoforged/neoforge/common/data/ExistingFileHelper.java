// Stand-in for NeoForge's ExistingFileHelper: tells data providers whether a referenced file exists (classpath, --existing folders, generated files; the vanilla "minecraft" namespace always exists).
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ExistingFileHelper {
    private final List<Path> existingFolders;
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper(List<Path> existingFolders) {
        this.existingFolders = existingFolders;
    }

    public boolean exists(ResourceLocation location, PackType type, String suffix, String prefix) {
        String path = type.getDirectory() + "/" + location.getNamespace() + "/" + prefix + "/" + location.getPath() + suffix;
        // Any location in the minecraft namespace counts as present in this stub. NeoForge's
        // helper looks vanilla files up as well, so a misspelled vanilla path fails there.
        return location.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE) || generated.contains(path)
                || Thread.currentThread().getContextClassLoader().getResource(path) != null
                || existingFolders.stream().anyMatch(folder -> Files.exists(folder.resolve(path)));
    }

    public boolean exists(ResourceLocation location, ResourceType type) {
        return exists(location, type.packType(), type.suffix(), type.prefix());
    }

    public void trackGenerated(ResourceLocation location, ResourceType type) {
        generated.add(type.packType().getDirectory() + "/" + location.getNamespace() + "/" + type.prefix() + "/" + location.getPath() + type.suffix());
    }

    public record ResourceType(PackType packType, String suffix, String prefix) {
    }
}
