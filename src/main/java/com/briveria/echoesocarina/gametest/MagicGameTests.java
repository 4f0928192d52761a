/*
 * Game tests for the magic meter kept by MagicManager on a mock survival player. They check that a
 * spend succeeds only with enough magic, that a refused spend leaves the meter unchanged, and that
 * a restore stops at the maximum.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.magic.MagicManager;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class MagicGameTests {

    /**
     * 12 is the cost of one cast; the failure case sets the meter to 11, just one short.
     */
    private static final float COST = 12f;

    private MagicGameTests() {
    }

    /**
     * La magie ne se dépense que s'il en reste assez ; un échec n'y touche pas.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void spendingRequiresEnoughMagic(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        var start = MagicManager.get(player);
        helper.assertTrue(start.isFull(), "a new player starts with a full meter");

        helper.assertTrue(MagicManager.tryConsume(player, COST), "first cast");
        // A full meter minus one cost, e.g. a max of 48 leaves 36.
        helper.assertValueEqual(MagicManager.get(player).current(), start.max() - COST, "magic after one cast");

        // withCurrent builds a meter with the same max and current set to 11, which is then stored
        // on the player.
        MagicManager.set(player, start.withCurrent(COST - 1));
        helper.assertFalse(MagicManager.tryConsume(player, COST), "cast without enough magic");
        // The refused spend must leave exactly 11, not 0 and not a negative value.
        helper.assertValueEqual(MagicManager.get(player).current(), COST - 1, "magic must not change on failure");
        helper.succeed();
    }

    /**
     * La restauration s'arrête à la capacité du compteur.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void restoringIsCappedAtCapacity(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        var meter = MagicManager.get(player);

        // Restoring twice the maximum from a full meter must stop at the maximum, not go above it.
        MagicManager.restore(player, meter.max() * 2);
        helper.assertValueEqual(MagicManager.get(player).current(), meter.max(), "capped magic");
        helper.succeed();
    }
}
