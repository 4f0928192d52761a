// Stand-in for Minecraft's StructureTemplateManager: loads structure templates from data/<namespace>/structure/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> templates = new HashMap<>();

    public Optional<StructureTemplate> get(ResourceLocation id) {
        return templates.computeIfAbsent(id, StructureTemplateManager::load);
    }

    private static Optional<StructureTemplate> load(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        // Templates are read only from the classpath in this stub, unlike Minecraft, which also
        // finds them through the server's data packs.
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            StructureTemplate template = new StructureTemplate();
            template.load(NbtIo.readCompressed(in));
            return Optional.of(template);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read structure " + path, e);
        }
    }
}
