// Stand-in for Minecraft's SynchedEntityData: the defined synched values of an entity, held in a map.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final SyncedDataHolder holder;
    private final Map<Integer, Object> values;

    private SynchedEntityData(SyncedDataHolder holder, Map<Integer, Object> values) {
        this.holder = holder;
        this.values = values;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> owner,
                                                                  EntityDataSerializer<T> serializer) {
        int id;
        if (ID_COUNTS.containsKey(owner)) {
            id = ID_COUNTS.get(owner) + 1;
        } else {
            id = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_COUNTS.containsKey(c)) {
                    id = ID_COUNTS.get(c) + 1;
                    break;
                }
            }
        }
        // No upper bound is checked; Minecraft throws once an id passes 254.
        ID_COUNTS.put(owner, id);
        return serializer.createAccessor(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id() + " for " + holder);
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value, false);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        if (force || !java.util.Objects.equals(get(accessor), value)) {
            // Stored as a serializer copy here; Minecraft stores the given object itself.
            values.put(accessor.id(), accessor.serializer().copy(value));
            holder.onSyncedDataUpdated(accessor);
        }
    }

    public static class Builder {
        private final SyncedDataHolder holder;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(SyncedDataHolder holder) {
            this.holder = holder;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            }
            values.put(accessor.id(), accessor.serializer().copy(value));
            return this;
        }

        /**
         * Gaps in ids are accepted here; Minecraft throws if any id below the highest is
         * undefined.
         */
        public SynchedEntityData build() {
            return new SynchedEntityData(holder, values);
        }
    }
}
