// Stand-in for Minecraft's WorldGenLevel: the level view structure pieces draw into.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
