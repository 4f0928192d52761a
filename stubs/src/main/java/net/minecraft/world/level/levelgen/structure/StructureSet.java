// Stand-in for Minecraft's StructureSet: weighted structures sharing one placement.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public record StructureSet(List<StructureSelectionEntry> structures, StructurePlacement placement) {
    public static final Codec<StructureSet> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            StructureSelectionEntry.CODEC.listOf().fieldOf("structures").forGetter(StructureSet::structures),
            StructurePlacement.CODEC.fieldOf("placement").forGetter(StructureSet::placement)).apply(i, StructureSet::new));

    public StructureSet(Holder<Structure> structure, StructurePlacement placement) {
        this(List.of(new StructureSelectionEntry(structure, 1)), placement);
    }

    public record StructureSelectionEntry(Holder<Structure> structure, int weight) {
        /**
         * weight accepts any int in this stub, zero and negatives included, while Minecraft's
         * codec reads it as a positive int and rejects the rest.
         */
        public static final Codec<StructureSelectionEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Structure.CODEC.fieldOf("structure").forGetter(StructureSelectionEntry::structure),
                Codec.INT.fieldOf("weight").forGetter(StructureSelectionEntry::weight)).apply(i, StructureSelectionEntry::new));
    }
}
