// Stand-in for Minecraft's ItemDisplayContext: how an item model is placed when drawn, named as in a model's display.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

public enum ItemDisplayContext implements StringRepresentable {
    THIRD_PERSON_LEFT_HAND("thirdperson_lefthand"),
    THIRD_PERSON_RIGHT_HAND("thirdperson_righthand"),
    FIRST_PERSON_LEFT_HAND("firstperson_lefthand"),
    FIRST_PERSON_RIGHT_HAND("firstperson_righthand"),
    GROUND("ground"),
    FIXED("fixed");

    private final String name;

    ItemDisplayContext(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
