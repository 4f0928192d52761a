// Stand-in for Minecraft's HeightRangePlacement: picks the Y of a placement from a uniform height range.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    private record UniformHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        /**
         * Any height type, not only uniform, decodes as a uniform range here because the id is
         * ignored; vanilla also reads other height providers such as trapezoid.
         */
        static final Codec<UniformHeight> CODEC = ResourceLocation.CODEC.dispatch("type", height -> ResourceLocation.withDefaultNamespace("uniform"),
                id -> RecordCodecBuilder.<UniformHeight>mapCodec(i -> i.group(
                        VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(UniformHeight::minInclusive),
                        VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(UniformHeight::maxInclusive)).apply(i, UniformHeight::new)));
    }

    static final MapCodec<HeightRangePlacement> CODEC = UniformHeight.CODEC.fieldOf("height").xmap(HeightRangePlacement::new, placement -> placement.height);
    private final UniformHeight height;

    private HeightRangePlacement(UniformHeight height) {
        this.height = height;
    }

    public static HeightRangePlacement uniform(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement(new UniformHeight(minInclusive, maxInclusive));
    }

    protected String type() {
        return "height_range";
    }
}
