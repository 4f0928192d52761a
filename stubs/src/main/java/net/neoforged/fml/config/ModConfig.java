// Stand-in for FML's ModConfig: a registered config spec and the TOML file it is loaded from.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.modId = container.getModId();
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }

    /**
     * The file is read and corrected once and never watched, unlike FML, which reloads a config
     * when its file changes on disk.
     */
    public void load(Path file) {
        try {
            CommentedConfig data;
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    data = new TomlParser().parse(reader);
                }
            } else {
                data = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
            }
            if (spec.acceptConfig(data) || !Files.exists(file)) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                try (Writer writer = Files.newBufferedWriter(file)) {
                    new TomlWriter().write(data, writer);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void unload() {
        spec.acceptConfig(null);
    }
}
