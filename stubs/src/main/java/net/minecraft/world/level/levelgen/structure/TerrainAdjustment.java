// Stand-in for Minecraft's TerrainAdjustment: how a structure reshapes the terrain around it.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum TerrainAdjustment implements StringRepresentable {
    NONE, BURY, BEARD_THIN, BEARD_BOX, ENCAPSULATE;

    public static final Codec<TerrainAdjustment> CODEC = StringRepresentable.fromEnum(TerrainAdjustment::values);

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
