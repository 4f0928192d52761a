// Stand-in for Minecraft's SurfaceRules: the data tree of surface block rules and their conditions (not evaluated).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Locale;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public final class SurfaceRules {
    public static final ConditionSource ON_FLOOR = new StoneDepthCheck(0, false, 0, CaveSurface.FLOOR);
    public static final ConditionSource UNDER_FLOOR = new StoneDepthCheck(0, true, 0, CaveSurface.FLOOR);
    public static final ConditionSource DEEP_UNDER_FLOOR = new StoneDepthCheck(0, true, 6, CaveSurface.FLOOR);

    private SurfaceRules() {
    }

    public static RuleSource state(BlockState state) {
        return new BlockRuleSource(state);
    }

    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
        return new TestRuleSource(condition, rule);
    }

    public static RuleSource sequence(RuleSource... rules) {
        return new SequenceRuleSource(List.of(rules));
    }

    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) {
        return new BiomeConditionSource(List.of(biomes));
    }

    public static ConditionSource abovePreliminarySurface() {
        return AbovePreliminarySurface.INSTANCE;
    }

    public interface RuleSource {
        /**
         * Any type other than block or sequence decodes as a condition rule here, while Minecraft
         * maps each registered rule type to its own codec and rejects unknown ones.
         */
        Codec<RuleSource> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("type",
                rule -> ResourceLocation.withDefaultNamespace(rule.type()), id -> switch (id.getPath()) {
                    case "block" -> BlockRuleSource.CODEC;
                    case "sequence" -> SequenceRuleSource.CODEC;
                    default -> TestRuleSource.CODEC;
                }));

        String type();
    }

    public interface ConditionSource {
        /**
         * Any type other than biome or stone_depth decodes as above_preliminary_surface here, so
         * unknown conditions read without error, unlike Minecraft, which dispatches each
         * registered condition type to its own codec.
         */
        Codec<ConditionSource> CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("type",
                condition -> ResourceLocation.withDefaultNamespace(condition.type()), id -> switch (id.getPath()) {
                    case "biome" -> BiomeConditionSource.CODEC;
                    case "stone_depth" -> StoneDepthCheck.CODEC;
                    default -> AbovePreliminarySurface.CODEC;
                }));

        String type();
    }

    record BlockRuleSource(BlockState resultState) implements RuleSource {
        static final MapCodec<BlockRuleSource> CODEC = BlockState.CODEC.fieldOf("result_state").xmap(BlockRuleSource::new, BlockRuleSource::resultState);

        public String type() {
            return "block";
        }
    }

    record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
        static final MapCodec<SequenceRuleSource> CODEC = RuleSource.CODEC.listOf().fieldOf("sequence").xmap(SequenceRuleSource::new, SequenceRuleSource::sequence);

        public String type() {
            return "sequence";
        }
    }

    record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
        static final MapCodec<TestRuleSource> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                ConditionSource.CODEC.fieldOf("if_true").forGetter(TestRuleSource::ifTrue),
                RuleSource.CODEC.fieldOf("then_run").forGetter(TestRuleSource::thenRun)).apply(i, TestRuleSource::new));

        public String type() {
            return "condition";
        }
    }

    record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {
        static final MapCodec<BiomeConditionSource> CODEC = ResourceKey.codec(Registries.BIOME).listOf().fieldOf("biome_is")
                .xmap(BiomeConditionSource::new, BiomeConditionSource::biomes);

        public String type() {
            return "biome";
        }
    }

    record StoneDepthCheck(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType) implements ConditionSource {
        static final MapCodec<StoneDepthCheck> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.INT.fieldOf("offset").forGetter(StoneDepthCheck::offset),
                Codec.BOOL.fieldOf("add_surface_depth").forGetter(StoneDepthCheck::addSurfaceDepth),
                Codec.INT.fieldOf("secondary_depth_range").forGetter(StoneDepthCheck::secondaryDepthRange),
                CaveSurface.CODEC.fieldOf("surface_type").forGetter(StoneDepthCheck::surfaceType)).apply(i, StoneDepthCheck::new));

        public String type() {
            return "stone_depth";
        }
    }

    enum AbovePreliminarySurface implements ConditionSource {
        INSTANCE;

        static final MapCodec<AbovePreliminarySurface> CODEC = MapCodec.unit(INSTANCE);

        public String type() {
            return "above_preliminary_surface";
        }
    }

    enum CaveSurface implements StringRepresentable {
        CEILING, FLOOR;

        static final Codec<CaveSurface> CODEC = StringRepresentable.fromEnum(CaveSurface::values);

        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
