/*
 * Game tests that drive the boss stun mechanic through the real entities on the shared platform
 * template. Each test spawns a boss with no AI at (4, GROUND_Y, 4). Some call the stun and damage
 * hooks directly and assert at once. Others launch a projectile, spawn a bomb or change health,
 * then let succeedWhen poll the condition every tick until it holds or the test times out.
 * QUEEN_ARACHNA is stunned by a slingshot seed, while MAGMA_TYRANT reacts only to a bomb and only
 * while inhaling.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.projectile.SlingshotSeedEntity;
import com.briveria.echoesocarina.registry.ModEntities;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class BossGameTests {

    /**
     * A 20-point hit makes the expected numbers round: 5 through the shell (a quarter) and the
     * full 20 once stunned. TOLERANCE absorbs float rounding in both comparisons.
     */
    private static final float HIT = 20f;
    private static final float TOLERANCE = 0.01f;

    private BossGameTests() {
    }

    /**
     * The mechanic as a whole: the shell lets a quarter through,
     * then stunning opens the floodgates.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void shellAbsorbsDamageUntilStunned(GameTestHelper helper) {
        var boss = helper.spawnWithNoFreeWill(ModEntities.QUEEN_ARACHNA.get(), 4, GameTestTemplates.GROUND_Y, 4);

        var start = boss.getHealth();
        boss.hurt(helper.getLevel().damageSources().generic(), HIT);
        // The loss is measured as a health difference, so the test does not depend on the boss's
        // max health.
        var shellLoss = start - boss.getHealth();
        helper.assertTrue(Math.abs(shellLoss - 5f) < TOLERANCE,
                "damage through the shell: " + shellLoss);

        boss.onStunningHit(StunSource.SLINGSHOT_SEED);
        // After the first hit the boss keeps vanilla hurt invulnerability, which would swallow or
        // reduce the second hit. Clearing it lets the stunned hit apply in full.
        boss.invulnerableTime = 0;

        var beforeStunnedHit = boss.getHealth();
        boss.hurt(helper.getLevel().damageSources().generic(), HIT);
        // Passes only if the whole 20 came off, e.g. 95 before and 75 after.
        helper.assertTrue(Math.abs(beforeStunnedHit - boss.getHealth() - HIT) < TOLERANCE,
                "full damage while stunned");

        helper.succeed();
    }

    /**
     * The nominal path: an actual seed flies through the air and hits the shell.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void slingshotSeedStunsTheBoss(GameTestHelper helper) {
        var boss = helper.spawnWithNoFreeWill(ModEntities.QUEEN_ARACHNA.get(), 4, GameTestTemplates.GROUND_Y, 4);

        var seed = new SlingshotSeedEntity(ModEntities.SLINGSHOT_SEED.get(), helper.getLevel());
        // Relative (4.5, 2.6, 0.5) centres the seed on the boss's x column, 3.5 blocks short of it
        // on z and 0.6 above its feet. Moving +z at one block per tick, it reaches the boss within
        // a few ticks.
        var start = helper.absoluteVec(new Vec3(4.5, 2.6, 0.5));
        seed.moveTo(start.x, start.y, start.z);
        seed.setDeltaMovement(0, 0, 1);
        helper.getLevel().addFreshEntity(seed);

        helper.succeedWhen(() -> helper.assertTrue(boss.isStunned(), "the boss should be stunned"));
    }

    /**
     * The tyrant ignores the slingshot and only fears a bomb,
     * and only one it swallows while inhaling.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void tyrantOnlyFearsSwallowedBombs(GameTestHelper helper) {
        var tyrant = helper.spawnWithNoFreeWill(ModEntities.MAGMA_TYRANT.get(), 4, GameTestTemplates.GROUND_Y, 4);

        // Both negative cases run before inhaling is set, so they check the source filter and the
        // inhaling condition separately.
        tyrant.onStunningHit(StunSource.SLINGSHOT_SEED);
        helper.assertFalse(tyrant.isStunned(), "seeds must not stun the tyrant");

        tyrant.onStunningHit(StunSource.BOMB);
        helper.assertFalse(tyrant.isStunned(), "a bomb must not stun it when it is not inhaling");

        tyrant.setInhaling(true);
        // The same BOMB source that failed above must now stun, and the stun also has to end the
        // inhale.
        tyrant.onStunningHit(StunSource.BOMB);
        helper.assertTrue(tyrant.isStunned(), "a swallowed bomb must stun it");
        helper.assertFalse(tyrant.isInhaling(), "the breath is interrupted");

        helper.succeed();
    }

    /**
     * While the tyrant inhales, a nearby bomb gets swallowed.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void inhalingTyrantSwallowsBombs(GameTestHelper helper) {
        var tyrant = helper.spawnWithNoFreeWill(ModEntities.MAGMA_TYRANT.get(), 4, GameTestTemplates.GROUND_Y, 4);
        tyrant.setInhaling(true);

        // The bomb is spawned two blocks in front of the tyrant on z and one block higher, close
        // enough for the inhale to pull it in.
        var bomb = helper.spawn(ModEntities.BOMB.get(), 4, 3, 2);

        helper.succeedWhen(() -> {
            helper.assertTrue(tyrant.isStunned(), "the tyrant should have swallowed the bomb");
            helper.assertFalse(bomb.isAlive(), "the swallowed bomb disappears");
        });
    }

    /**
     * Below half health the boss becomes enraged.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void bossEnragesBelowHalfHealth(GameTestHelper helper) {
        var boss = helper.spawnWithNoFreeWill(ModEntities.QUEEN_ARACHNA.get(), 4, GameTestTemplates.GROUND_Y, 4);
        // 0.4 of max health is below the half threshold. succeedWhen still passes if the rage is
        // applied on a later tick rather than inside setHealth.
        boss.setHealth(boss.getMaxHealth() * 0.4f);

        helper.succeedWhen(() -> helper.assertTrue(boss.isEnraged(), "the boss should be enraged"));
    }
}
