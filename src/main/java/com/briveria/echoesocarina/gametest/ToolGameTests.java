/*
 * Game tests for four tools, each exercised on the platform. The bomb is checked once after a
 * fixed 60-tick delay. The flash nut's stun is checked immediately after a direct call. The hook
 * and the boomerang are shot from a mock survival player and polled with succeedWhen until their
 * condition holds or the test times out.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.entity.projectile.BombEntity;
import com.briveria.echoesocarina.entity.projectile.BoomerangEntity;
import com.briveria.echoesocarina.entity.projectile.FlashNutEntity;
import com.briveria.echoesocarina.entity.projectile.GrapplingHookEntity;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Checks for the bomb, the flash nut, the grappling hook and the boomerang.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class ToolGameTests {

    private static final int EXPLOSION_MARGIN_TICKS = 10;

    private static final int BOOMERANG_TIMEOUT_TICKS = 80;

    private ToolGameTests() {}

    /**
     * Once the fuse has run out the bomb is gone and the floor beneath it is broken.
     */
    @GameTest(template = "platform")
    public static void bombExplodesAfterFuse(GameTestHelper helper) {
        // This is the floor block directly beneath the bomb's spawn cell, one layer below
        // GROUND_Y.
        BlockPos floor = new BlockPos(4, GameTestTemplates.FLOOR_Y, 4);
        BombEntity bomb = helper.spawn(ModEntities.BOMB.get(), 4, GameTestTemplates.GROUND_Y, 4);

        // The check runs once, at tick 60. The fuse has to run out and the explosion has to break
        // the floor by then, or the test fails.
        helper.runAfterDelay(60L, () -> {
            helper.assertFalse(bomb.isAlive(), "the bomb should be gone");
            helper.assertBlockNotPresent(Blocks.STONE, floor);
            helper.succeed();
        });
    }

    /**
     * A stunned creature carries the slowness effect.
     */
    @GameTest(template = "platform")
    public static void flashNutStunsNearbyCreatures(GameTestHelper helper) {
        // Spawned without free will, so the zombie keeps still for the effect check.
        Zombie bystander = helper.spawnWithNoFreeWill(EntityType.ZOMBIE, 4, GameTestTemplates.GROUND_Y, 4);

        // stun is called directly instead of throwing a nut, so only the stun effect is tested,
        // not the projectile's hit or its range.
        FlashNutEntity.stun(bystander);

        helper.assertTrue(bystander.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "the zombie should be stunned");
        helper.succeed();
    }

    /**
     * A hook shot straight down anchors in the floor. The pull that follows is not checked here.
     */
    @GameTest(template = "platform")
    public static void grapplingHookAnchorsInBlocks(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        // Places the player centred over block column (4, 4), so the straight-down shot lands
        // inside the platform.
        player.moveTo(helper.absoluteVec(new Vec3(4.5, 4.0, 4.5)));

        GrapplingHookEntity hook = new GrapplingHookEntity(helper.getLevel(), player);
        // The hook is shot straight down (direction 0, -1, 0) at speed 1.0 with zero inaccuracy,
        // which makes its path the same on every run.
        hook.shoot(0.0, -1.0, 0.0, 1.0f, 0.0f);
        helper.getLevel().addFreshEntity(hook);

        // succeedWhen retries the assertion each tick, so the hook only needs to anchor before the
        // default timeout.
        helper.succeedWhen(() -> helper.assertTrue(hook.isAnchored(), "the hook should be anchored in the floor"));
    }

    /**
     * A boomerang thrown into open air comes back to the thrower's inventory.
     */
    @GameTest(template = "platform", timeoutTicks = 100)
    public static void boomerangReturnsToThrower(GameTestHelper helper) {
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.moveTo(helper.absoluteVec(new Vec3(4.5, 2.0, 4.5)));

        BoomerangEntity boomerang = new BoomerangEntity(
                helper.getLevel(), player, new ItemStack(ModItems.BOOMERANG.get()));
        // The boomerang is thrown due east (+x) at speed 0.6 with no spread, so it flies into open
        // air above the platform.
        boomerang.shoot(1.0, 0.0, 0.0, 0.6f, 0.0f);
        helper.getLevel().addFreshEntity(boomerang);

        // Both conditions must hold in the same tick: the entity is gone and a boomerang is in the
        // inventory, within the 100-tick timeout.
        helper.succeedWhen(() -> {
            helper.assertFalse(boomerang.isAlive(), "the boomerang is still flying");
            helper.assertTrue(player.getInventory().contains(new ItemStack(ModItems.BOOMERANG.get())),
                    "the boomerang should be back in the inventory");
        });
    }
}
