/*
 * Game tests for boss fights: each boss is stunned by its own weakness, the shadow drummer must be
 * revealed before it can be hurt or stunned, only some magic orbs can be sent back, the dark beast
 * takes reduced damage except from the sacred sword, and the dark king leaves a dark beast behind
 * when killed. Most tests call entity methods directly on mobs spawned without AI and check the
 * result at once. The reflection and transformation tests instead let ticks pass, through
 * succeedWhen or runAfterDelay.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.entity.DarkBeastEntity;
import com.briveria.echoesocarina.entity.DarkKingEntity;
import com.briveria.echoesocarina.entity.EchoBoss;
import com.briveria.echoesocarina.entity.PhantomRiderEntity;
import com.briveria.echoesocarina.entity.ShadowDrummerEntity;
import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.TwinWitchEntity;
import com.briveria.echoesocarina.entity.projectile.MagicOrbEntity;
import com.briveria.echoesocarina.entity.projectile.OrbKind;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import java.util.Map;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Boss weaknesses, the shadow drummer's reveal, orb reflection and the dark king's
 * transformation.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class SageBossGameTests {

    /**
     * Damage for every direct hit; the beast test expects exactly 2 of these 20 points from an
     * ordinary weapon.
     */
    private static final float HIT = 20.0F;
    private static final float TOLERANCE = 0.01F;
    private static final int TICKS_TO_TRANSFORM = 5;
    private static final int FLIGHT_HEIGHT = 3;

    private SageBossGameTests() {
    }

    @GameTest(template = "platform")
    public static void eachBossFearsItsOwnTool(GameTestHelper helper) {
        // Map.of rejects duplicate keys, so each boss type appears once, while one source may
        // serve several bosses; its iteration order is unspecified, so the x each boss gets can
        // vary between runs.
        Map<EntityType<? extends EchoBoss>, StunSource> weaknesses = Map.of(
                ModEntities.VOLTAIC_MEDUSA.get(), StunSource.BOOMERANG,
                ModEntities.PHANTOM_RIDER.get(), StunSource.REFLECTED_MAGIC,
                ModEntities.EMBER_WYRM.get(), StunSource.HAMMER,
                ModEntities.AQUA_NUCLEUS.get(), StunSource.GRAPPLING_HOOK,
                ModEntities.TWIN_WITCH.get(), StunSource.REFLECTED_MAGIC,
                ModEntities.DARK_KING.get(), StunSource.REFLECTED_MAGIC,
                ModEntities.DARK_BEAST.get(), StunSource.FLASH_NUT);

        // Each boss is placed one block further along x, from 1 to 7, so no two bosses share a
        // spot.
        int x = 1;
        for (Map.Entry<EntityType<? extends EchoBoss>, StunSource> entry : weaknesses.entrySet()) {
            EchoBoss boss = helper.spawnWithNoFreeWill(entry.getKey(), x++, 2, 4);
            String name = entry.getKey().getDescriptionId();

            // The bomb is tried before the weakness, because a boss already stunned by its
            // weakness would fail the not-stunned check whatever the bomb did.
            boss.onStunningHit(StunSource.BOMB);
            helper.assertFalse(boss.isStunned(), "a bomb must not stun " + name);

            boss.onStunningHit(entry.getValue());
            helper.assertTrue(boss.isStunned(), name + " should fear " + entry.getValue());
        }
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void drummerMustBeRevealed(GameTestHelper helper) {
        ShadowDrummerEntity drummer = helper.spawnWithNoFreeWill(ModEntities.SHADOW_DRUMMER.get(), 4, GameTestTemplates.GROUND_Y, 4);

        helper.assertTrue(drummer.isInvisible(), "the drummer starts hidden");

        float start = drummer.getHealth();
        drummer.hurt(helper.getLevel().damageSources().generic(), HIT);
        helper.assertTrue(Math.abs(start - drummer.getHealth()) < TOLERANCE, "hidden, it cannot be hurt");
        // The order hidden, reveal, stun matters: the same seed hit that fails before TRUTH_LENS
        // must stun afterwards, so the reveal alone decides the outcome.
        drummer.onStunningHit(StunSource.SLINGSHOT_SEED);
        helper.assertFalse(drummer.isStunned(), "seeds miss a hidden drummer");

        drummer.onStunningHit(StunSource.TRUTH_LENS);
        helper.assertTrue(drummer.isRevealed() && !drummer.isInvisible(), "the eye of truth reveals it");

        drummer.onStunningHit(StunSource.SLINGSHOT_SEED);
        helper.assertTrue(drummer.isStunned(), "a seed in its eye stuns it once revealed");
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void onlySomeOrbsBounceOffSwords(GameTestHelper helper) {
        PhantomRiderEntity phantom = helper.spawnWithNoFreeWill(ModEntities.PHANTOM_RIDER.get(), 2, GameTestTemplates.GROUND_Y, 2);
        TwinWitchEntity witch = helper.spawnWithNoFreeWill(ModEntities.TWIN_WITCH.get(), 6, GameTestTemplates.GROUND_Y, 2);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        // The target is converted from structure-relative to level coordinates.
        Vec3 target = helper.absoluteVec(new Vec3(4.0D, 3.0D, 7.0D));

        MagicOrbEntity lightning = MagicOrbEntity.cast(phantom, target, OrbKind.PHANTOM);
        MagicOrbEntity fire = MagicOrbEntity.cast(witch, target, OrbKind.FIRE);

        // deflect reports whether the orb accepted the deflection; the player is passed both as
        // the deflecting entity and as the new owner.
        helper.assertTrue(
                lightning.deflect(ProjectileDeflection.AIM_DEFLECT, player, player, true),
                "a sword sends phantom lightning back");
        helper.assertTrue(lightning.isReflected(), "the lightning now flies back to the phantom");

        helper.assertFalse(
                fire.deflect(ProjectileDeflection.AIM_DEFLECT, player, player, true),
                "a sword cannot send the witch's fire back");

        // Both orbs are discarded before succeeding, so neither keeps flying in the level after
        // the test.
        lightning.discard();
        fire.discard();
        helper.succeed();
    }

    /**
     * timeoutTicks 100 bounds how long succeedWhen keeps retrying the stun check before the test
     * fails.
     */
    @GameTest(template = "platform", timeoutTicks = 100)
    public static void reflectedLightningStunsThePhantom(GameTestHelper helper) {
        PhantomRiderEntity phantom = helper.spawnWithNoFreeWill(ModEntities.PHANTOM_RIDER.get(), 4, 5, 1);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);
        // The phantom is at z 1 and the player at z 7.5, so the orb placed at negative z in front
        // of the player starts on the phantom's side.
        player.moveTo(helper.absoluteVec(new Vec3(4.5D, 2.0D, 7.5D)));

        MagicOrbEntity orb = MagicOrbEntity.cast(phantom, player.getEyePosition(), OrbKind.PHANTOM);
        // Put the orb right in front of the player.
        orb.setPos(player.getEyePosition().add(0.0D, 0.0D, -1.0D));

        // AIM_DEFLECT sends the projectile along the deflector's look direction, so the player
        // must face the phantom before deflect is called.
        player.lookAt(EntityAnchorArgument.Anchor.EYES, phantom.getBoundingBox().getCenter());
        orb.deflect(ProjectileDeflection.AIM_DEFLECT, player, player, true);

        // Wait until the reflected orb reaches the phantom.
        helper.succeedWhen(() -> helper.assertTrue(phantom.isStunned(), "the phantom should be stunned"));
    }

    @GameTest(template = "platform")
    public static void beastFearsTheSacredSword(GameTestHelper helper) {
        DarkBeastEntity beast = helper.spawnWithNoFreeWill(ModEntities.DARK_BEAST.get(), 4, GameTestTemplates.GROUND_Y, 4);
        // Zero armor keeps armor reduction from skewing the exact 2 and 20 point losses the test
        // expects.
        beast.getAttributes().getInstance(Attributes.ARMOR).setBaseValue(0.0D);
        Player player = helper.makeMockPlayer(GameType.SURVIVAL);

        float start = beast.getHealth();
        beast.hurt(helper.getLevel().damageSources().playerAttack(player), HIT);
        helper.assertTrue(
                Math.abs(start - beast.getHealth() - 2.0F) < TOLERANCE,
                "an ordinary weapon barely scratches it");

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SACRED_SWORD.get()));
        // Resetting invulnerableTime lets the second hit land in full; otherwise the hurt cooldown
        // from the first hit would ignore or reduce it.
        beast.invulnerableTime = 0;

        float beforeSword = beast.getHealth();
        beast.hurt(helper.getLevel().damageSources().playerAttack(player), HIT);
        helper.assertTrue(
                Math.abs(beforeSword - beast.getHealth() - HIT) < TOLERANCE,
                "the sacred sword hurts it fully");
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void darkKingTurnsIntoTheBeast(GameTestHelper helper) {
        DarkKingEntity king = helper.spawnWithNoFreeWill(ModEntities.DARK_KING.get(), 4, GameTestTemplates.GROUND_Y, 4);
        // kill() starts the death, and a dark beast is expected to exist TICKS_TO_TRANSFORM ticks
        // later.
        king.kill();

        helper.runAfterDelay(TICKS_TO_TRANSFORM, () -> {
            // The check passes when the king is either dead or already removed from the level.
            helper.assertFalse(king.isAlive() && !king.isRemoved(), "the king should be gone");
            // Looks for any dark beast within the test structure's bounds.
            helper.assertEntityPresent(ModEntities.DARK_BEAST.get());
            helper.succeed();
        });
    }
}
