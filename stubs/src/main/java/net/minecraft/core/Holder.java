// Stand-in for Minecraft's Holder: a (possibly registered) reference to a value.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    boolean is(ResourceLocation id);

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    Optional<ResourceKey<T>> unwrapKey();

    default boolean isBound() {
        return true;
    }

    default String getRegisteredName() {
        return unwrapKey().map(key -> key.location().toString()).orElse("[unregistered]");
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        public boolean is(ResourceLocation id) {
            return false;
        }

        public boolean is(ResourceKey<T> key) {
            return false;
        }

        public boolean is(TagKey<T> tag) {
            return false;
        }

        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }
    }

    class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private T value;

        /**
         * The constructor is public here, whereas Minecraft builds a Reference through its
         * createStandAlone and createIntrusive factories.
         */
        public Reference(Registry<T> owner, ResourceKey<T> key) {
            this.owner = owner;
            this.key = key;
        }

        void bindValue(T value) {
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        public T value() {
            if (value == null) throw new IllegalStateException("Unbound holder: " + key);
            return value;
        }

        @Override
        public boolean isBound() {
            return value != null;
        }

        public boolean is(ResourceLocation id) {
            return key.location().equals(id);
        }

        public boolean is(ResourceKey<T> other) {
            return key == other;
        }

        /**
         * Reads the owning registry's tag set on each call and gives false when there is no owner,
         * whereas Minecraft's Reference checks the tags bound to the holder itself.
         */
        public boolean is(TagKey<T> tag) {
            return owner != null && owner.getTag(tag).map(set -> set.contains(this)).orElse(false);
        }

        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
