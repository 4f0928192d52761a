// Stand-in for Minecraft's LootContextParamSet: the kind of a loot table (block, entity, chest), written as its "type".
package net.minecraft.world.level.storage.loot.parameters;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public record LootContextParamSet(ResourceLocation name) {
    public static final Codec<LootContextParamSet> CODEC = ResourceLocation.CODEC.xmap(LootContextParamSet::new, LootContextParamSet::name);
}
