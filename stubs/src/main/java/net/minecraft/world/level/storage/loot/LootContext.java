// Stand-in for Minecraft's LootContext: what one loot roll sees (random, tool, killer, explosion, enchantment levels, other tables).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class LootContext {
    private final RandomSource random;
    private final Map<ResourceKey<Enchantment>, Integer> enchantments = new HashMap<>();
    private ItemStack tool = ItemStack.EMPTY;
    private boolean killedByPlayer;
    private float explosionRadius;
    private ResourceLocation queriedLootTableId;
    private Function<ResourceKey<LootTable>, LootTable> tables = key -> LootTable.EMPTY;

    public LootContext(RandomSource random) {
        this.random = random;
    }

    public RandomSource getRandom() {
        return random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    public ItemStack getTool() {
        return tool;
    }

    public int getEnchantmentLevel(ResourceKey<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public boolean isKilledByPlayer() {
        return killedByPlayer;
    }

    public float getExplosionRadius() {
        return explosionRadius;
    }

    public LootTable getTable(ResourceKey<LootTable> key) {
        return tables.apply(key);
    }
}
