// Stand-in for Minecraft's Stats: the statistic types and custom statistic ids the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>("custom");
    public static final StatType<Item> ITEM_USED = new StatType<>("used");
    public static final ResourceLocation TALKED_TO_VILLAGER = ResourceLocation.withDefaultNamespace("talked_to_villager");

    private Stats() {
    }
}
