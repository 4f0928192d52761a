// Stand-in for Minecraft's NoiseGeneratorSettings: blocks, sea level, surface rule and router of a noise dimension.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public record NoiseGeneratorSettings(NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid, NoiseRouter noiseRouter,
        SurfaceRules.RuleSource surfaceRule, List<Climate.ParameterPoint> spawnTarget, int seaLevel, boolean disableMobGeneration,
        boolean aquifersEnabled, boolean oreVeinsEnabled, boolean useLegacyRandomSource) {
    private record Flags(boolean disableMobGeneration, boolean aquifersEnabled, boolean oreVeinsEnabled, boolean useLegacyRandomSource) {
        static final MapCodec<Flags> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.BOOL.fieldOf("disable_mob_generation").forGetter(Flags::disableMobGeneration),
                Codec.BOOL.fieldOf("aquifers_enabled").forGetter(Flags::aquifersEnabled),
                Codec.BOOL.fieldOf("ore_veins_enabled").forGetter(Flags::oreVeinsEnabled),
                Codec.BOOL.fieldOf("legacy_random_source").forGetter(Flags::useLegacyRandomSource)).apply(i, Flags::new));
    }

    public static final Codec<NoiseGeneratorSettings> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            NoiseSettings.CODEC.fieldOf("noise").forGetter(NoiseGeneratorSettings::noiseSettings),
            BlockState.CODEC.fieldOf("default_block").forGetter(NoiseGeneratorSettings::defaultBlock),
            BlockState.CODEC.fieldOf("default_fluid").forGetter(NoiseGeneratorSettings::defaultFluid),
            NoiseRouter.CODEC.fieldOf("noise_router").forGetter(NoiseGeneratorSettings::noiseRouter),
            SurfaceRules.RuleSource.CODEC.fieldOf("surface_rule").forGetter(NoiseGeneratorSettings::surfaceRule),
            Climate.ParameterPoint.CODEC.listOf().fieldOf("spawn_target").forGetter(NoiseGeneratorSettings::spawnTarget),
            Codec.INT.fieldOf("sea_level").forGetter(NoiseGeneratorSettings::seaLevel),
            Flags.CODEC.forGetter(s -> new Flags(s.disableMobGeneration, s.aquifersEnabled, s.oreVeinsEnabled, s.useLegacyRandomSource)))
            .apply(i, (noise, block, fluid, router, rule, spawn, sea, flags) -> new NoiseGeneratorSettings(noise, block, fluid, router, rule, spawn,
                    sea, flags.disableMobGeneration, flags.aquifersEnabled, flags.oreVeinsEnabled, flags.useLegacyRandomSource)));
    public static final Codec<Holder<NoiseGeneratorSettings>> CODEC = RegistryFileCodec.create(Registries.NOISE_SETTINGS, DIRECT_CODEC);

    /**
     * The context, amplified and largeBiomes arguments are ignored here: most router entries are
     * the constant 0, the spawn target list is empty and the surface rule only places grass and
     * dirt above the preliminary surface, whereas Minecraft builds its full overworld router,
     * spawn targets and surface rule from these arguments.
     */
    public static NoiseGeneratorSettings overworld(BootstrapContext<?> context, boolean amplified, boolean largeBiomes) {
        Map<String, DensityFunction> router = new LinkedHashMap<>();
        for (String name : List.of("barrier", "fluid_level_floodedness", "fluid_level_spread", "lava", "temperature", "vegetation",
                "continents", "erosion", "depth", "ridges", "initial_density_without_jaggedness", "final_density", "vein_toggle",
                "vein_ridged", "vein_gap")) {
            router.put(name, List.of("continents", "erosion", "depth", "ridges").contains(name)
                    ? new DensityFunction.Reference(ResourceLocation.withDefaultNamespace("overworld/" + name))
                    : new DensityFunction.Constant(0.0F));
        }
        SurfaceRules.RuleSource surface = SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(), SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.state(Blocks.GRASS_BLOCK.defaultBlockState())),
                SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, SurfaceRules.state(Blocks.DIRT.defaultBlockState()))));
        return new NoiseGeneratorSettings(new NoiseSettings(-64, 384, 1, 2), Blocks.STONE.defaultBlockState(), Blocks.WATER.defaultBlockState(),
                new NoiseRouter(router), surface, List.of(), 63, false, true, true, false);
    }
}
