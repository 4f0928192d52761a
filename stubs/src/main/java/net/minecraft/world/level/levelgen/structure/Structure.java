// Stand-in for Minecraft's Structure: settings, codec helpers and the search for a generation point.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    public static final Codec<Structure> DIRECT_CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.STRUCTURE_TYPE.byNameCodec()
            .dispatch("type", Structure::type, StructureType::codec));
    public static final Codec<Holder<Structure>> CODEC = RegistryFileCodec.create(Registries.STRUCTURE, DIRECT_CODEC);
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(
            RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> structure.settings);
    }

    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(settingsCodec(instance)).apply(instance, factory));
    }

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        // Returns whatever findGenerationPoint gives; vanilla also drops a point whose biome is
        // not among the structure's biomes.
        return findGenerationPoint(context);
    }

    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public StructureStart generate(ChunkGenerator generator, RandomState randomState, ChunkPos chunkPos, int references,
            LevelHeightAccessor heightAccessor) {
        return findValidGenerationPoint(new GenerationContext(generator, randomState, chunkPos, heightAccessor))
                .map(stub -> new StructureStart(this, chunkPos, references, stub.getPiecesBuilder().build()))
                .filter(StructureStart::isValid).orElse(StructureStart.INVALID_START);
    }

    public abstract StructureType<?> type();

    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides,
            GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
        /**
         * Encoding always writes terrain_adaptation, even when it is none, because the xmap wraps
         * every value in Optional.of; vanilla's optional field with a default leaves NONE out.
         */
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                RegistryCodecs.homogeneousList(Registries.BIOME, Biome.DIRECT_CODEC).fieldOf("biomes").forGetter(StructureSettings::biomes),
                Codec.unboundedMap(MobSpawnSettings.CATEGORY_CODEC, StructureSpawnOverride.CODEC).fieldOf("spawn_overrides").forGetter(StructureSettings::spawnOverrides),
                GenerationStep.Decoration.CODEC.fieldOf("step").forGetter(StructureSettings::step),
                TerrainAdjustment.CODEC.optionalFieldOf("terrain_adaptation").xmap(adaptation -> adaptation.orElse(TerrainAdjustment.NONE), Optional::of)
                        .forGetter(StructureSettings::terrainAdaptation))
                .apply(instance, StructureSettings::new));
    }

    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, ChunkPos chunkPos,
            LevelHeightAccessor heightAccessor) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
