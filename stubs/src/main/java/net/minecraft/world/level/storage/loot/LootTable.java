// Stand-in for Minecraft's LootTable: registry element named by loot table keys (no rolls here).
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
