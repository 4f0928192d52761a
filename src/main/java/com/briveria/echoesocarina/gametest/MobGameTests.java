/*
 * Game tests for creature behavior: a snapper plant that must not slide when pushed, a fang bat
 * that must still be airborne, and loot tables for three creature types. The movement tests spawn
 * an entity, let it run for OBSERVATION_TICKS and assert inside the delayed callback, so succeed
 * is reached only after the wait.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.entity.FangBatEntity;
import com.briveria.echoesocarina.entity.SnapperPlantEntity;
import com.briveria.echoesocarina.registry.ModEntities;

import java.util.List;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class MobGameTests {

    /**
     * At the normal 20 ticks per second, 40 ticks is two seconds, which gives gravity and the push
     * time to act before the checks.
     */
    private static final int OBSERVATION_TICKS = 40;
    private static final double PUSH = 1.5D;
    private static final double TOLERANCE = 0.05D;

    private MobGameTests() {
    }

    @GameTest(template = "platform")
    public static void snapperPlantStaysRooted(GameTestHelper helper) {
        SnapperPlantEntity plant = helper.spawn(ModEntities.SNAPPER_PLANT.get(), 4, GameTestTemplates.GROUND_Y, 4);
        Vec3 start = plant.position();

        plant.push(PUSH, 0.0D, PUSH);

        helper.runAfterDelay(OBSERVATION_TICKS, () -> {
            // Only horizontal travel counts, so settling down onto the ground does not fail the
            // test.
            double moved = plant.position().subtract(start).horizontalDistance();
            helper.assertTrue(moved < TOLERANCE, "the plant moved by " + moved);
            helper.succeed();
        });
    }

    @GameTest(template = "platform")
    public static void fangBatDoesNotFall(GameTestHelper helper) {
        // It is spawned at y 4 rather than GROUND_Y, so it has room to fall if it stops flying.
        FangBatEntity fangBat = helper.spawn(ModEntities.FANG_BAT.get(), 4, 4, 4);

        helper.runAfterDelay(OBSERVATION_TICKS, () -> {
            helper.assertTrue(fangBat.isAlive() && !fangBat.onGround(), "the fang_bat should still be flying");
            helper.succeed();
        });
    }

    @GameTest(template = "platform")
    public static void creaturesHaveLootTables(GameTestHelper helper) {
        List<EntityType<?>> types = List.of(
                ModEntities.FANG_BAT.get(),
                ModEntities.FIRE_FANG_BAT.get(),
                ModEntities.SNAPPER_PLANT.get());

        for (EntityType<?> type : types) {
            LootTable table = helper.getLevel().getServer().reloadableRegistries()
                    .getLootTable(type.getDefaultLootTable());
            // The server returns the shared LootTable.EMPTY instance for an unknown key, so an
            // identity check detects a missing table.
            helper.assertFalse(table == LootTable.EMPTY, "missing loot table for " + type);
        }
        helper.succeed();
    }
}
