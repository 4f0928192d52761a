// Stand-in for Minecraft's AdvancementRewards: what completing an advancement grants (recipes here).
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Only recipes, while Minecraft's also has experience, loot and function.
 */
public record AdvancementRewards(List<ResourceLocation> recipes) {
    public static final AdvancementRewards EMPTY = new AdvancementRewards(List.of());
    public static final Codec<AdvancementRewards> CODEC = ResourceLocation.CODEC.listOf().optionalFieldOf("recipes", List.of())
            .xmap(AdvancementRewards::new, AdvancementRewards::recipes).codec();
}
