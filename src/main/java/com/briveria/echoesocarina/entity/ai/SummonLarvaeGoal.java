package com.briveria.echoesocarina.entity.ai;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.CaveSpider;

/**
 * Periodically hatches larvae (vanilla cave spiders) to dogpile the boss's target.
 * Acts on a fixed cooldown and caps the number of cave spiders nearby so fights
 * don't degenerate into swarms.
 */
public final class SummonLarvaeGoal extends Goal {

    /** Translation key of the larvae's display name. */
    public static final String LARVA_NAME_KEY = "entity.echoes_ocarina.arachna_larva";

    private static final int INTERVAL_TICKS = 300;
    private static final int LARVAE_PER_WAVE = 2;
    private static final int MAX_LARVAE = 4;
    private static final double LARVA_SEARCH_RADIUS = 16.0;
    private static final double SPAWN_SPREAD = 2.0;

    private final Mob boss;
    private int cooldown = INTERVAL_TICKS;

    public SummonLarvaeGoal(Mob boss) {
        this.boss = boss;
    }

    @Override
    public boolean canUse() {
        // Short-circuit: the cooldown counts down only while the boss has a target.
        return boss.getTarget() != null && --cooldown <= 0;
    }

    @Override
    public void start() {
        cooldown = INTERVAL_TICKS;
        // The cooldown resets even when nothing is spawned on this side.
        if (!(boss.level() instanceof ServerLevel level)) return;

        // Counts every cave spider within 16 blocks, not only this boss's larvae. Other cave
        // spiders use up the cap.
        int living = level.getEntitiesOfClass(CaveSpider.class,
                boss.getBoundingBox().inflate(LARVA_SEARCH_RADIUS)).size();

        // Example: with 3 nearby, one larva spawns; with 4 or more, none do, but the sound below
        // still plays.
        for (int i = 0; i < LARVAE_PER_WAVE && living + i < MAX_LARVAE; i++) {
            var larva = EntityType.CAVE_SPIDER.create(level);
            // Returns without the sound if creation fails.
            if (larva == null) return;

            double dx = (boss.getRandom().nextDouble() - 0.5) * 2.0 * SPAWN_SPREAD;
            double dz = (boss.getRandom().nextDouble() - 0.5) * 2.0 * SPAWN_SPREAD;
            // Spawns at the boss's height, up to 2 blocks away on x and z.
            larva.moveTo(boss.getX() + dx, boss.getY(), boss.getZ() + dz,
                    boss.getRandom().nextFloat() * 360.0f, 0.0f);
            // Applies the usual spawn setup for the local difficulty before naming and targeting.
            larva.finalizeSpawn(level, level.getCurrentDifficultyAt(larva.blockPosition()),
                    MobSpawnType.MOB_SUMMONED, null);
            larva.setCustomName(Component.translatable(LARVA_NAME_KEY));
            larva.setTarget(boss.getTarget());
            level.addFreshEntity(larva);
        }

        boss.playSound(SoundEvents.SPIDER_AMBIENT, 2.0f, 1.6f);
    }

    // Instantaneous — summons once and is done; cooldown is managed in canUse().
    @Override
    public boolean canContinueToUse() {
        return false;
    }
}
