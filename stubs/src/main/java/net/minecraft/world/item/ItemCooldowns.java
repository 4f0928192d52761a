// Stand-in for Minecraft's ItemCooldowns: per-item use cooldowns of a player, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        return endTicks.getOrDefault(item, 0) > tickCount;
    }

    public void addCooldown(Item item, int ticks) {
        endTicks.put(item, tickCount + ticks);
        onCooldownStarted(item, ticks);
    }

    protected void onCooldownStarted(Item item, int ticks) {
    }

    public void tick() {
        tickCount++;
        // Expiry calls no end hook, unlike Minecraft, which notifies each ended cooldown.
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
