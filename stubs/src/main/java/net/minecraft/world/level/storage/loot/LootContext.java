// Stand-in for Minecraft's LootContext: what one loot roll sees (level, random, tool, killer, explosion, enchantment levels, other tables).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class LootContext {
    private final ServerLevel level;
    private final RandomSource random;
    private final Map<ResourceKey<Enchantment>, Integer> enchantments = new HashMap<>();
    private ItemStack tool = ItemStack.EMPTY;
    private boolean killedByPlayer;
    private float explosionRadius;
    private ResourceLocation queriedLootTableId;

    public LootContext(ServerLevel level, RandomSource random) {
        this.level = level;
        this.random = random;
    }

    /**
     * Minecraft takes the tool from LootParams when the context is built; here it is set on this
     * context afterwards and the same object is returned.
     */
    public LootContext withTool(ItemStack tool) {
        this.tool = tool;
        return this;
    }

    public LootContext withKilledByPlayer(boolean killedByPlayer) {
        this.killedByPlayer = killedByPlayer;
        return this;
    }

    public LootContext withExplosionRadius(float explosionRadius) {
        this.explosionRadius = explosionRadius;
        return this;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setQueriedLootTableId(ResourceLocation queriedLootTableId) {
        this.queriedLootTableId = queriedLootTableId;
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
        return level.getServer().reloadableRegistries().getLootTable(key);
    }
}
