// Stand-in for Minecraft's StatType: a family of statistics keyed by a value (item used, custom id...).
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> map = new HashMap<>();

    public StatType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Stat<T> get(T value) {
        return map.computeIfAbsent(value, v -> new Stat<>(this, v));
    }
}
