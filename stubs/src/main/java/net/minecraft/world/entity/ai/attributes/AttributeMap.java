// Stand-in for Minecraft's AttributeMap: the live attribute instances of one entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.computeIfAbsent(attribute, supplier::createInstance);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return supplier.hasAttribute(attribute);
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        // For an attribute the supplier lacks, this stub returns the attribute's default, where
        // the game asks the supplier, which throws IllegalArgumentException.
        return instance != null ? instance.getValue() : attribute.value().getDefaultValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        return instance != null ? instance.getBaseValue() : attribute.value().getDefaultValue();
    }

    public ListTag save() {
        ListTag list = new ListTag();
        for (AttributeInstance instance : instances.values()) {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", BuiltInRegistries.ATTRIBUTE.getKey(instance.getAttribute().value()).toString());
            tag.putDouble("base", instance.getBaseValue());
            ListTag modifiers = new ListTag();
            for (AttributeModifier m : instance.getPermanentModifiers()) {
                CompoundTag mt = new CompoundTag();
                mt.putString("id", m.id().toString());
                mt.putDouble("amount", m.amount());
                mt.putInt("operation", m.operation().ordinal());
                modifiers.add(mt);
            }
            tag.put("modifiers", modifiers);
            list.add(tag);
        }
        return list;
    }

    public void load(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.getCompound(i);
            Attribute attribute = BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.parse(tag.getString("id")));
            if (attribute == null) {
                continue;
            }
            AttributeInstance instance = getInstance(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute));
            if (instance == null) {
                continue;
            }
            instance.setBaseValue(tag.getDouble("base"));
            ListTag modifiers = tag.getList("modifiers", Tag.TAG_COMPOUND);
            for (int j = 0; j < modifiers.size(); j++) {
                CompoundTag mt = modifiers.getCompound(j);
                instance.addOrReplacePermanentModifier(new AttributeModifier(ResourceLocation.parse(mt.getString("id")),
                        mt.getDouble("amount"), AttributeModifier.Operation.values()[mt.getInt("operation")]));
            }
        }
    }
}
