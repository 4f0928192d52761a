/*
 * Barrier variant of the seal block that ignores the held item and checks the whole inventory for
 * the full sage medallion set. On success it records the barrier milestone for server players and
 * then reports the seal as opened.
 */
package com.briveria.echoesocarina.block;

import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.util.InventorySets;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A seal that opens once the player carries every sage medallion; breaking it
 * marks the barrier quest milestone.
 */
public final class SealedBarrierBlock extends SealBlock {
    public static final String LOCKED_KEY = "message.echoes_ocarina.barrier_locked";

    public SealedBarrierBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected boolean tryUnseal(Player player, ItemStack held) {
        // The held stack plays no part; the test runs over the entire inventory against the
        // medallion tag, and nothing here removes a medallion.
        if (!InventorySets.carriesAll(player, ModTags.Items.SAGE_MEDALLIONS)) {
            return false;
        }
        // Quest progress is recorded only for the server player; on the client the method still
        // returns true but leaves quest state alone.
        if (player instanceof ServerPlayer serverPlayer) {
            QuestManager.reach(serverPlayer, QuestMilestone.BARRIER_BROKEN);
        }
        return true;
    }

    @Override
    protected String lockedMessageKey() {
        return LOCKED_KEY;
    }
}
