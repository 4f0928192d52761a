// Stand-in for Minecraft's MobSpawnSettings: a biome's natural spawns, per mob category.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    /**
     * An unknown category name throws from valueOf here, where Minecraft's codec gives an error
     * result.
     */
    public static final Codec<MobCategory> CATEGORY_CODEC = Codec.STRING.xmap(
            name -> MobCategory.valueOf(name.toUpperCase(Locale.ROOT)), category -> category.name().toLowerCase(Locale.ROOT));
    public static final MapCodec<MobSpawnSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.optionalFieldOf("creature_spawn_probability", 0.1F).forGetter(s -> s.creatureProbability),
            Codec.unboundedMap(CATEGORY_CODEC, SpawnerData.CODEC.listOf()).fieldOf("spawners").forGetter(s -> s.spawners),
            Codec.unboundedMap(Codec.STRING, Codec.FLOAT).fieldOf("spawn_costs").forGetter(s -> Map.of()))
            .apply(i, (probability, spawners, costs) -> new MobSpawnSettings(probability, spawners)));
    private final float creatureProbability;
    private final Map<MobCategory, List<SpawnerData>> spawners;

    MobSpawnSettings(float creatureProbability, Map<MobCategory, List<SpawnerData>> spawners) {
        this.creatureProbability = creatureProbability;
        this.spawners = new EnumMap<>(MobCategory.class);
        spawners.forEach((category, list) -> this.spawners.put(category, new ArrayList<>(list)));
    }

    public void addSpawn(MobCategory category, SpawnerData spawner) {
        spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(spawner);
    }

    public List<SpawnerData> getMobs(MobCategory category) {
        return spawners.getOrDefault(category, List.of());
    }

    public static class SpawnerData {
        public static final Codec<SpawnerData> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("type").forGetter(d -> d.type),
                Codec.INT.fieldOf("weight").forGetter(SpawnerData::getWeight),
                Codec.INT.fieldOf("minCount").forGetter(d -> d.minCount),
                Codec.INT.fieldOf("maxCount").forGetter(d -> d.maxCount)).apply(i, SpawnerData::new));
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        public int getWeight() {
            return weight;
        }
    }

    public static class Builder {
        private final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

        public Builder addSpawn(MobCategory category, SpawnerData data) {
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        public MobSpawnSettings build() {
            return new MobSpawnSettings(0.1F, new EnumMap<>(spawners));
        }
    }
}
