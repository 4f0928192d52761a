// Stand-in for Minecraft's Rarity: how rare an item is (name colour in vanilla).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
