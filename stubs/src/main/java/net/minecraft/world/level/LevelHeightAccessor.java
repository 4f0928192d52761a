// Stand-in for Minecraft's LevelHeightAccessor: the vertical build range of a level.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getMinBuildHeight();

    int getHeight();

    default int getMaxBuildHeight() {
        return getMinBuildHeight() + getHeight();
    }
}
