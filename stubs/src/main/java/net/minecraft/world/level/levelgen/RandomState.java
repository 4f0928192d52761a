// Stand-in for Minecraft's RandomState: the seeded noise state a generator samples (none here).
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
