// Stand-in for Minecraft's ResourceManager: the data/ JSON files of every classpath root (folders and jars), listed by folder.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {
    }

    /**
     * Vanilla's ResourceManager is an interface over selected packs; here a static method reads
     * every classpath root holding a data folder, in class-loader order, with no pack selection,
     * and an I/O or URI failure throws IllegalStateException.
     */
    public static Map<ResourceLocation, List<JsonElement>> listJson(String folder) {
        Map<String, List<JsonElement>> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = new JarFile(Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()).toFile())) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (!entry.getName().startsWith("data/")) continue;
                            String id = id(entry.getName().substring(5), folder);
                            if (id != null) found.computeIfAbsent(id, k -> new ArrayList<>()).add(read(jar.getInputStream(entry)));
                        }
                    }
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String id = id(root.relativize(file).toString().replace(java.io.File.separatorChar, '/'), folder);
                            if (id != null) found.computeIfAbsent(id, k -> new ArrayList<>()).add(read(Files.newInputStream(file)));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list data/*/" + folder, e);
        }
        Map<ResourceLocation, List<JsonElement>> result = new TreeMap<>(java.util.Comparator.comparing(ResourceLocation::toString));
        found.forEach((id, files) -> result.put(ResourceLocation.parse(id), files));
        return result;
    }

    private static String id(String name, String folder) {
        int slash = name.indexOf('/');
        if (slash < 0 || !name.endsWith(".json") || !name.startsWith(folder + "/", slash + 1)) return null;
        return name.substring(0, slash) + ":" + name.substring(slash + folder.length() + 2, name.length() - 5);
    }

    private static JsonElement read(InputStream stream) {
        try (InputStream in = stream) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
