// Stand-in for NeoForge's ItemEntityPickupEvent: posted around a player picking up an item entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * Stores the item entity yet, unlike NeoForge's event, has no getItemEntity getter and no Pre
 * subclass.
 */
public abstract class ItemEntityPickupEvent extends Event {
    private final Player player;
    private final ItemEntity itemEntity;

    protected ItemEntityPickupEvent(Player player, ItemEntity itemEntity) {
        this.player = player;
        this.itemEntity = itemEntity;
    }

    public Player getPlayer() {
        return player;
    }

    public static class Post extends ItemEntityPickupEvent {
        private final ItemStack originalStack;

        public Post(Player player, ItemEntity itemEntity, ItemStack originalStack) {
            super(player, itemEntity);
            this.originalStack = originalStack;
        }

        public ItemStack getOriginalStack() {
            return originalStack;
        }
    }
}
