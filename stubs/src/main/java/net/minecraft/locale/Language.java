// Stand-in for Minecraft's Language: the loaded translation table (empty unless one is injected).
package net.minecraft.locale;

import java.util.Map;

public class Language {
    /**
     * Starts empty, unlike Minecraft's bundled en_us table, so keys come back unchanged until
     * inject is called.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> entries;

    public Language(Map<String, String> entries) {
        this.entries = entries;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }
}
