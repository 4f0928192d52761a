// Stand-in for Minecraft's LevelStem: registry element describing one dimension (keys only here).
package net.minecraft.world.level.dimension;

public final class LevelStem {
}
