// Stand-in for Minecraft's RandomSpreadStructurePlacement: one start per spacing x spacing chunk cell, kept separation apart.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    /**
     * Reads only spacing, separation, spread_type and salt, with no checks; Minecraft also reads
     * the shared placement fields and rejects a spacing that is not larger than the separation.
     */
    static final MapCodec<RandomSpreadStructurePlacement> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.fieldOf("spacing").forGetter(RandomSpreadStructurePlacement::spacing),
            Codec.INT.fieldOf("separation").forGetter(RandomSpreadStructurePlacement::separation),
            RandomSpreadType.CODEC.optionalFieldOf("spread_type").xmap(type -> type.orElse(RandomSpreadType.LINEAR), Optional::of).forGetter(RandomSpreadStructurePlacement::spreadType),
            Codec.INT.fieldOf("salt").forGetter(RandomSpreadStructurePlacement::salt)).apply(i, RandomSpreadStructurePlacement::new));
    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;
    private final int salt;

    public RandomSpreadStructurePlacement(int spacing, int separation, RandomSpreadType spreadType, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
        this.salt = salt;
    }

    public int spacing() {
        return spacing;
    }

    public int separation() {
        return separation;
    }

    public RandomSpreadType spreadType() {
        return spreadType;
    }

    public int salt() {
        return salt;
    }
}
