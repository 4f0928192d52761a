// Stand-in for Minecraft's LootContextParamSets: the loot table kinds the data run writes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/**
 * Only three kinds; Minecraft also has fishing, gift and more.
 */
public final class LootContextParamSets {
    public static final LootContextParamSet BLOCK = new LootContextParamSet(ResourceLocation.withDefaultNamespace("block"));
    public static final LootContextParamSet ENTITY = new LootContextParamSet(ResourceLocation.withDefaultNamespace("entity"));
    public static final LootContextParamSet CHEST = new LootContextParamSet(ResourceLocation.withDefaultNamespace("chest"));

    private LootContextParamSets() {
    }
}
