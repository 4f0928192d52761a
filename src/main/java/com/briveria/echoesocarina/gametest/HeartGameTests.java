package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.heart.HeartContainers;
import com.briveria.echoesocarina.heart.HeartManager;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class HeartGameTests {

    /** Vie de départ vanilla : ce qu'un joueur a avant son premier cœur. */
    private static final float VANILLA_MAX_HEALTH = 20f;

    private HeartGameTests() {
    }

    /**
     * 4 quarts donnent un cœur : on vérifie la progression et la vie réelle
     * du joueur (les 20 points de vie vanilla + un cœur de 2 points).
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void fourPiecesMakeOneHeart(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);

        // Four pieces complete exactly one heart.
        for (var i = 0; i < HeartContainers.PIECES_PER_CONTAINER; i++) {
            use(player, new ItemStack(ModItems.PIECE_OF_HEART.get()));
        }

        // One container and no leftover pieces.
        helper.assertValueEqual(HeartManager.get(player), new HeartContainers(1, 0), "progression");
        // 20 + 2 = 22 points of max health.
        helper.assertValueEqual(player.getMaxHealth(), VANILLA_MAX_HEALTH + HeartManager.HEALTH_PER_HEART, "max health");
        helper.succeed();
    }

    /**
     * Au cap de la config, un conteneur ne s'applique pas :
     * l'objet n'est PAS consommé.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void containersRespectTheCap(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        // The 10 vanilla hearts count toward the configured total, so containers alone reach the
        // cap at total − 10; a cap of 20 gives 10 containers.
        var capContainers = EchoesOcarinaConfig.maxTotalHearts() - HeartManager.BASE_HEARTS;
        HeartManager.set(player, new HeartContainers(capContainers, 0));

        var extra = new ItemStack(ModItems.HEART_CONTAINER.get());
        // Kept in a variable so the test can see whether the stack was shrunk.
        use(player, extra);

        helper.assertValueEqual(HeartManager.get(player).containers(), capContainers, "containers at cap");
        // A non-empty stack shows the item was not consumed.
        helper.assertFalse(extra.isEmpty(), "the container must not be consumed at the cap");
        helper.succeed();
    }

    /**
     * Le quatrième quart achève un cœur ; un conteneur garde les quarts entamés.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void progressionRecordLogic(GameTestHelper helper) {
        // Two containers and three pieces: one piece short of another heart.
        var threePieces = new HeartContainers(2, 3);
        helper.assertValueEqual(threePieces.withPiece(), new HeartContainers(3, 0), "fourth piece");
        helper.assertValueEqual(threePieces.withContainer(), new HeartContainers(3, 3), "container keeps pieces");
        helper.succeed();
    }

    /**
     * Avec une fée en bouteille, un coup mortel libère la fée au lieu de tuer le joueur.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void fairySavesFromDeath(GameTestHelper helper) {
        var player = helper.makeMockPlayer(GameType.SURVIVAL);
        player.getInventory().add(new ItemStack(ModItems.FAIRY_BOTTLE.get()));

        // A kill source at the largest float would kill outright unless the fairy steps in.
        player.hurt(helper.getLevel().damageSources().genericKill(), Float.MAX_VALUE);

        helper.assertTrue(player.isAlive() && player.getHealth() > 0, "the fairy should have saved the player");
        // Releasing the fairy leaves an empty glass bottle behind.
        helper.assertTrue(player.getInventory().contains(new ItemStack(Items.GLASS_BOTTLE)), "empty bottle expected");
        helper.succeed();
    }

    private static void use(Player player, ItemStack stack) {
        // The stack goes into the main hand first because use reads the held item; it is the same
        // instance, so any consumption shows on it.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.use(player.level(), player, InteractionHand.MAIN_HAND);
    }
}
