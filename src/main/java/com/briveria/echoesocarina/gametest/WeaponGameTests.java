/*
 * Game tests that call weapon and targeting methods directly on spawned mobs and a mock player,
 * rather than simulating real swings or hits. Each test spawns what it needs, makes one call and
 * compares the result with an exact value.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.item.SacredSwordItem;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.util.TargetSelector;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Checks for the sacred sword bonus, lock-on targeting and the shields' reaction to fire.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class WeaponGameTests {

    private WeaponGameTests() {}

    /**
     * The bonus is read with a base damage of 0f, so a zombie must give exactly EVIL_BONUS_DAMAGE
     * and a pig exactly 0.
     */
    @GameTest(template = "platform")
    public static void sacredSwordBonusOnlyAgainstEvil(GameTestHelper helper) {
        Zombie enemy = helper.spawnWithNoFreeWill(EntityType.ZOMBIE, 2, GameTestTemplates.GROUND_Y, 2);
        Pig friendly = helper.spawnWithNoFreeWill(EntityType.PIG, 4, GameTestTemplates.GROUND_Y, 4);

        SacredSwordItem sword = ModItems.SACRED_SWORD.get();
        // A generic damage source is used, so any difference in the bonus comes from the target
        // alone.
        DamageSource anyHit = helper.getLevel().damageSources().generic();

        helper.assertValueEqual(sword.getAttackDamageBonus(enemy, 0f, anyHit),
                SacredSwordItem.EVIL_BONUS_DAMAGE, "bonus against a zombie");
        helper.assertValueEqual(sword.getAttackDamageBonus(friendly, 0f, anyHit), 0f,
                "bonus against a pig");
        helper.succeed();
    }

    /**
     * The lock-on picks the zombie in front, not the nearer pig.
     */
    @GameTest(template = "platform")
    public static void targetingPicksTheEnemyInFront(GameTestHelper helper) {
        Player hero = helper.makeMockPlayer(GameType.SURVIVAL);
        // Yaw 0 faces +z. Both mobs stand in column x 4 along that line: the pig about 2 blocks
        // ahead and the zombie about 6. Picking the zombie therefore means distance alone does not
        // decide the target.
        hero.moveTo(helper.absoluteVec(new Vec3(4.5, 2.0, 0.5)), 0f, 0f);

        Zombie monster = helper.spawnWithNoFreeWill(EntityType.ZOMBIE, 4, GameTestTemplates.GROUND_Y, 6);
        helper.spawnWithNoFreeWill(EntityType.PIG, 4, GameTestTemplates.GROUND_Y, 2);

        // With orElse(null), an empty result fails the comparison instead of throwing.
        helper.assertValueEqual(TargetSelector.findTarget(hero).orElse(null), monster, "locked target");
        helper.succeed();
    }

    /**
     * Blocking fire burns the wooden shield away, while the royal shield survives undamaged.
     */
    @GameTest(template = "platform")
    public static void sylvanShieldBurnsWhenBlockingFire(GameTestHelper helper) {
        Player defender = helper.makeMockPlayer(GameType.SURVIVAL);
        DamageSource flames = helper.getLevel().damageSources().inFire();

        ItemStack sylvan = new ItemStack(ModItems.SYLVAN_SHIELD.get());
        // The shield is put in the off hand before onBlocked, so any change made through the
        // player's held item also affects this local stack.
        defender.setItemInHand(InteractionHand.OFF_HAND, sylvan);
        ModItems.SYLVAN_SHIELD.get().onBlocked(defender, sylvan, flames);
        // The stack object itself has to be empty afterwards, so burning must shrink this stack,
        // not just remove it from the hand.
        helper.assertTrue(sylvan.isEmpty(), "the wooden shield should burn");

        ItemStack royal = new ItemStack(ModItems.ROYAL_SHIELD.get());
        defender.setItemInHand(InteractionHand.OFF_HAND, royal);
        ModItems.ROYAL_SHIELD.get().onBlocked(defender, royal, flames);
        helper.assertFalse(royal.isEmpty(), "the metal shield should survive fire");
        // A damage value of exactly 0 means the fire left the royal shield unchanged, not merely
        // unbroken.
        helper.assertValueEqual(royal.getDamageValue(), 0, "metal shield damage");
        helper.succeed();
    }
}
