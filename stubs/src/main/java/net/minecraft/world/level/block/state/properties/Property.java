// Stand-in for Minecraft's Property: a named, finite set of values a block state can take.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Equality is object identity in this stub, while Minecraft's Property compares name and value
 * class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    public abstract Collection<T> getPossibleValues();

    public abstract String getName(T value);

    public Optional<T> getValue(String name) {
        return getPossibleValues().stream().filter(value -> getName(value).equals(name)).findFirst();
    }

    @Override
    public String toString() {
        return name;
    }
}
