// Stand-in for Minecraft's LocationPredicate: where an entity must be (inside a structure here).
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Keeps one structure key, where Minecraft takes a set of structures and also checks position,
 * biome, dimension, light, block and fluid.
 */
public record LocationPredicate(Optional<ResourceKey<Structure>> structures) {
    public static final Codec<LocationPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceKey.codec(Registries.STRUCTURE).optionalFieldOf("structures").forGetter(LocationPredicate::structures)).apply(i, LocationPredicate::new));

    public static class Builder {
        private Optional<ResourceKey<Structure>> structures = Optional.empty();

        public static Builder inStructure(Holder<Structure> structure) {
            Builder builder = new Builder();
            builder.structures = structure.unwrapKey();
            return builder;
        }

        public LocationPredicate build() {
            return new LocationPredicate(structures);
        }
    }
}
