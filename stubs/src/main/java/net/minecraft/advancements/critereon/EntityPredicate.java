// Stand-in for Minecraft's EntityPredicate: the type and location an entity must have.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * Only type and location here, unlike Minecraft's EntityPredicate, which also checks distance,
 * effects, nbt, flags, equipment and more.
 */
public record EntityPredicate(Optional<ResourceLocation> type, Optional<LocationPredicate> location) {
    public static final Codec<EntityPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.optionalFieldOf("type").forGetter(EntityPredicate::type),
            LocationPredicate.CODEC.optionalFieldOf("location").forGetter(EntityPredicate::location)).apply(i, EntityPredicate::new));

    public static class Builder {
        private Optional<ResourceLocation> type = Optional.empty();
        private Optional<LocationPredicate> location = Optional.empty();

        public static Builder entity() {
            return new Builder();
        }

        public Builder of(EntityType<?> type) {
            this.type = Optional.of(BuiltInRegistries.ENTITY_TYPE.getKey(type));
            return this;
        }

        public Builder located(LocationPredicate.Builder location) {
            this.location = Optional.of(location.build());
            return this;
        }

        public EntityPredicate build() {
            return new EntityPredicate(type, location);
        }
    }
}
