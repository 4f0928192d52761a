// Stand-in for Minecraft's TradeWithPlayerGoal: a merchant stands still while a nearby customer trades.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithPlayerGoal extends Goal {
    private final AbstractVillager mob;

    public TradeWithPlayerGoal(AbstractVillager mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        Player player = mob.getTradingPlayer();
        // Leaves out Minecraft's checks that the mob was not just hurt and the player still has a
        // menu open.
        return mob.isAlive() && !mob.isInWater() && mob.onGround() && player != null && mob.distanceToSqr(player) <= 256.0;
    }

    @Override
    public void start() {
        mob.getNavigation().stop();
    }

    @Override
    public void stop() {
        mob.setTradingPlayer(null);
    }
}
