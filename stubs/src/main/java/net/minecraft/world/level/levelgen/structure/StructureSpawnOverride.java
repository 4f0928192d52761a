// Stand-in for Minecraft's StructureSpawnOverride: spawns that replace a biome's inside a structure.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.world.level.biome.MobSpawnSettings;

public record StructureSpawnOverride(String boundingBox, List<MobSpawnSettings.SpawnerData> spawns) {
    /**
     * bounding_box takes any string in this stub, while Minecraft accepts only "piece" or "full".
     */
    public static final Codec<StructureSpawnOverride> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("bounding_box").forGetter(StructureSpawnOverride::boundingBox),
            MobSpawnSettings.SpawnerData.CODEC.listOf().fieldOf("spawns").forGetter(StructureSpawnOverride::spawns))
            .apply(i, StructureSpawnOverride::new));
}
