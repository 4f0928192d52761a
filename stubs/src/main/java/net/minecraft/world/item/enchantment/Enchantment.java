// Stand-in for Minecraft's Enchantment: a data-driven enchantment, here just its maximum level.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
