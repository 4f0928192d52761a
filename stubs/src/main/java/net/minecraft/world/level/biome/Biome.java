// Stand-in for Minecraft's Biome: registry element named by biome tags (no climate or features here).
package net.minecraft.world.level.biome;

public final class Biome {
}
