// Stand-in for Minecraft's CriteriaTriggers: the criterion triggers the mod's advancements use, by id.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.critereon.ChangeDimensionTrigger;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.resources.ResourceLocation;

/**
 * Only five triggers are registered here, unlike Minecraft, which registers many more; any other
 * trigger id fails to decode.
 */
public final class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> BY_ID = new LinkedHashMap<>();
    public static final Codec<CriterionTrigger<?>> CODEC = ResourceLocation.CODEC.flatXmap(
            id -> BY_ID.containsKey(id) ? DataResult.success(BY_ID.get(id)) : DataResult.error(() -> "No criterion trigger " + id),
            trigger -> DataResult.success(BY_ID.entrySet().stream().filter(e -> e.getValue() == trigger).findFirst().orElseThrow().getKey()));
    public static final InventoryChangeTrigger INVENTORY_CHANGED = register("inventory_changed", new InventoryChangeTrigger());
    public static final KilledTrigger PLAYER_KILLED_ENTITY = register("player_killed_entity", new KilledTrigger());
    public static final PlayerTrigger LOCATION = register("location", new PlayerTrigger());
    public static final ChangeDimensionTrigger CHANGED_DIMENSION = register("changed_dimension", new ChangeDimensionTrigger());
    public static final RecipeUnlockedTrigger RECIPE_UNLOCKED = register("recipe_unlocked", new RecipeUnlockedTrigger());

    private CriteriaTriggers() {
    }

    private static <T extends CriterionTrigger<?>> T register(String name, T trigger) {
        BY_ID.put(ResourceLocation.withDefaultNamespace(name), trigger);
        return trigger;
    }
}
