// Stand-in for Minecraft's I18n: the client's language, read from assets/<namespace>/lang/en_us.json on the classpath and injected as the game's Language.
package net.minecraft.client.resources.language;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.locale.Language;

public class I18n {
    private static Language language = new Language(Map.of());

    public static void loadLanguage(Iterable<String> namespaces) {
        Map<String, String> entries = new HashMap<>();
        try {
            for (String namespace : namespaces) {
                // Only en_us files on the classpath are read, whereas Minecraft's client also
                // loads the selected language from resource packs.
                for (URL url : Collections.list(I18n.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            entries.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        language = new Language(entries);
        Language.inject(language);
    }

    public static boolean exists(String key) {
        return language.has(key);
    }

    public static String get(String key, Object... args) {
        // A bad format string throws here, whereas Minecraft returns a "Format error" text.
        return String.format(language.getOrDefault(key), args);
    }
}
