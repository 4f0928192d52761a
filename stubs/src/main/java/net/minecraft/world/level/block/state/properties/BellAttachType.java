// Stand-in for Minecraft's BellAttachType: what a bell hangs from or stands on.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum BellAttachType implements StringRepresentable {
    FLOOR("floor"),
    CEILING("ceiling");

    private final String name;

    BellAttachType(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
