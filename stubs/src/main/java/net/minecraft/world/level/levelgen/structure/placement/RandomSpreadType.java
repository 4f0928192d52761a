// Stand-in for Minecraft's RandomSpreadType: how a random-spread offset is drawn in its cell.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum RandomSpreadType implements StringRepresentable {
    LINEAR, TRIANGULAR;

    public static final Codec<RandomSpreadType> CODEC = StringRepresentable.fromEnum(RandomSpreadType::values);

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
