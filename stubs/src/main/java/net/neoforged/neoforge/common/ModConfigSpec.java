// Stand-in for NeoForge's ModConfigSpec: typed config values with defaults, backed by a loaded TOML config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    public boolean isLoaded() {
        return config != null;
    }

    public boolean acceptConfig(CommentedConfig data) {
        boolean corrected = false;
        if (data != null) {
            for (ConfigValue<?> value : values) {
                Object raw = data.get(value.path);
                Object fixed = raw == null ? null : value.parser.apply(raw);
                if (fixed == null) {
                    fixed = value.defaultValue;
                }
                if (!fixed.equals(raw)) {
                    data.set(value.path, fixed);
                    corrected = true;
                }
                if (value.comment != null) {
                    data.setComment(value.path, value.comment);
                }
            }
        }
        config = data;
        return corrected;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * This stub can only define int ranges; NeoForge's builder also defines booleans, longs,
         * doubles, enums and lists.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            String text = (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
            IntValue value = new IntValue(key(name), defaultValue, text,
                    raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null);
            values.add(value);
            return value;
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            comment = null;
            return key;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, T> parser;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Function<Object, T> parser) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.parser = parser;
        }

        @Override
        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return parser.apply(spec.config.get(path));
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, Function<Object, Integer> parser) {
            super(path, defaultValue, comment, parser);
        }
    }
}
