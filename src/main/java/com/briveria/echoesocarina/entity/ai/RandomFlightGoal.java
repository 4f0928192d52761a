package com.briveria.echoesocarina.entity.ai;

import com.briveria.echoesocarina.entity.Stunnable;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Idle flight: now and then the flyer picks a free spot in the air a few blocks away and flies
 * there through its move control. The spot always has air below it, so the flyer never sets
 * down.
 *
 * <p>While a {@link Stunnable} mob is stunned it stays put.
 */
public final class RandomFlightGoal extends Goal {

    /** On average one new flight every 40 ticks while idle. */
    private static final int CHANCE = 40;
    private static final double HORIZONTAL_RANGE = 8.0;
    private static final double VERTICAL_RANGE = 3.0;
    /** Spots tried per flight before giving up until the next chance. */
    private static final int ATTEMPTS = 10;

    private final Mob mob;
    private final double speedModifier;

    public RandomFlightGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // A flight under way is left to finish.
        return !mob.getMoveControl().hasWanted()
                && !(mob instanceof Stunnable s && s.isStunned())
                && mob.getRandom().nextInt(reducedTickDelay(CHANCE)) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        // One order per run: the move control carries it out on its own.
        return false;
    }

    @Override
    public void start() {
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            Vec3 spot = new Vec3(
                    mob.getX() + (mob.getRandom().nextDouble() * 2.0 - 1.0) * HORIZONTAL_RANGE,
                    mob.getY() + (mob.getRandom().nextDouble() * 2.0 - 1.0) * VERTICAL_RANGE,
                    mob.getZ() + (mob.getRandom().nextDouble() * 2.0 - 1.0) * HORIZONTAL_RANGE);
            // Room for the whole body on the straight way to the spot, and air under its feet there.
            boolean free = mob.level().noCollision(mob, mob.getBoundingBox().expandTowards(spot.subtract(mob.position())));
            if (free && mob.level().isEmptyBlock(BlockPos.containing(spot).below())) {
                mob.getMoveControl().setWantedPosition(spot.x, spot.y, spot.z, speedModifier);
                return;
            }
        }
    }
}
