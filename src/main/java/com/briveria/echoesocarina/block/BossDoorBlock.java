/*
 * Door variant of the seal block: it accepts only a held boss key and spends one key per opening.
 * Otherwise it reports its locked-door message key.
 */
package com.briveria.echoesocarina.block;

import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A seal that opens for a held boss key, which is consumed.
 */
public final class BossDoorBlock extends SealBlock {
    public static final String LOCKED_KEY = "message.echoes_ocarina.boss_door_locked";

    public BossDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean tryUnseal(Player player, ItemStack held) {
        if (!held.is(ModItems.BOSS_KEY.get())) {
            return false;
        }
        // Exactly one key is taken from the held stack, so a stack of several keys opens one door
        // per key.
        held.consume(1, player);
        return true;
    }

    @Override
    protected String lockedMessageKey() {
        return LOCKED_KEY;
    }
}
