// Stand-in for Minecraft's AdvancementType: the frame of an advancement (task, challenge, goal).
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum AdvancementType {
    TASK, CHALLENGE, GOAL;

    public static final Codec<AdvancementType> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), t -> t.name().toLowerCase(Locale.ROOT));
}
