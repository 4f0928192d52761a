// Stand-in for Minecraft's AttributeSupplier: the default attribute set of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> defaults;

    AttributeSupplier(Map<Holder<Attribute>, Double> defaults) {
        this.defaults = Map.copyOf(defaults);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return defaults.containsKey(attribute);
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = defaults.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.unwrapKey());
        }
        return value;
    }

    AttributeInstance createInstance(Holder<Attribute> attribute) {
        return defaults.containsKey(attribute) ? new AttributeInstance(attribute, defaults.get(attribute)) : null;
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(values);
        }
    }
}
