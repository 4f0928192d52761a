/*
 * Game tests that check the dungeons and their key blocks against the running server. One test
 * checks the structure registry and the forest song tag. Three build a structure piece far from
 * the test area through StructureTestSupport and then inspect the blocks and entities at the
 * piece's public offsets. Two place a block on the platform and drive it the way a player or an
 * explosion would: the sacred pedestal, which needs all three stones, and the cracked rock, which
 * only an explosion removes.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.block.SacredPedestalBlock;
import com.briveria.echoesocarina.entity.MagmaTyrantEntity;
import com.briveria.echoesocarina.entity.QueenArachnaEntity;
import com.briveria.echoesocarina.entity.RupeeMerchantEntity;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.worldgen.ElderTreePiece;
import com.briveria.echoesocarina.worldgen.FireCavernPiece;
import com.briveria.echoesocarina.worldgen.TempleOfTimePiece;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * With prefixing off, the "platform" template name is used as is instead of being prefixed with
 * the class name.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class DungeonGameTests {

    /** Une position loin de l'origine, pour ne pas se marcher dessus. */
    private static final BlockPos TREE_OFFSET = new BlockPos(3000, 20, 3000);
    /**
     * Each structure build gets its own distant offset in a different x/z quadrant, so the three
     * pieces cannot overlap each other or the platform.
     */
    private static final BlockPos CAVERN_OFFSET = new BlockPos(-3000, 40, 3000);
    private static final BlockPos TEMPLE_OFFSET = new BlockPos(3000, 20, -3000);
    /**
     * Explosion power passed to Level.explode, standing in for a bomb blast.
     */
    private static final float BOMB_POWER = 2.5f;

    private DungeonGameTests() {
    }

    /**
     * Garde-fou : les donjons sont enregistrés et portent le tag
     * que suit la chanson de la forêt.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void dungeonsAreRegisteredAndTagged(GameTestHelper helper) {
        // registryOrThrow fails the test at once if the structure registry itself is absent.
        var structures = helper.getLevel().registryAccess().registryOrThrow(Registries.STRUCTURE);

        // Only the tree and cavern keys are checked against the tag here; the temple is covered by
        // its own build test.
        for (var key : List.of(ModStructures.ELDER_TREE_STRUCTURE, ModStructures.FIRE_CAVERN_STRUCTURE)) {
            var dungeon = structures.getHolder(key);
            helper.assertTrue(dungeon.isPresent(), "missing structure " + key.location());
            // The holder must be in FOREST_SONG_HINT, which is the tag the forest song searches.
            helper.assertTrue(dungeon.get().is(ModTags.Structures.FOREST_SONG_HINT),
                    "the forest song cannot find " + key.location());
        }
        helper.succeed();
    }

    /**
     * L'Arbre construit réellement : le coffre du trésor, l'échelle, le boss et le marchand.
     */
    @GameTest(template = GameTestTemplates.PLATFORM, timeoutTicks = 200)
    public static void elderTreeBuildsItsContent(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        // The test's absolute origin plus the offset puts the build far away while keeping it tied
        // to this test's placement.
        BlockPos ground = helper.absolutePos(BlockPos.ZERO).offset(TREE_OFFSET);

        // Builds the piece directly rather than waiting for world generation; the 200-tick timeout
        // leaves room for this heavier setup.
        StructureTestSupport.build(level, new ElderTreePiece(ground), ground);

        BlockPos treasure = ground.offset(ElderTreePiece.TREASURE_CHEST_OFFSET);
        helper.assertTrue(level.getBlockState(treasure).is(Blocks.CHEST), "missing treasure chest at " + treasure);
        // The ladder position (0, 1, 6) relative to the ground is fixed here, not read from the
        // piece, so it must follow any change to the tree layout.
        helper.assertTrue(level.getBlockState(ground.offset(0, 1, 6)).is(Blocks.LADDER), "missing main ladder");
        // Exactly one boss must be counted at the boss offset; zero or a duplicate spawn both
        // fail.
        helper.assertValueEqual(StructureTestSupport.count(level, QueenArachnaEntity.class,
                        ground.offset(ElderTreePiece.BOSS_OFFSET)), 1, "bosses in the basement");
        helper.assertValueEqual(StructureTestSupport.count(level, RupeeMerchantEntity.class,
                        ground.offset(ElderTreePiece.MERCHANT_OFFSET)), 1, "merchant in front of the tree");
        helper.succeed();
    }

    /**
     * La Caverne de Feu construit réellement : la paroi fissurée à percer
     * à la bombe, le coffre du trésor et l'arène du boss.
     */
    @GameTest(template = GameTestTemplates.PLATFORM, timeoutTicks = 200)
    public static void fireCavernBuildsItsContent(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos gate = helper.absolutePos(BlockPos.ZERO).offset(CAVERN_OFFSET);

        StructureTestSupport.build(level, new FireCavernPiece(gate), gate);

        BlockPos treasure = gate.offset(FireCavernPiece.TREASURE_CHEST_OFFSET);
        helper.assertTrue(level.getBlockState(treasure).is(Blocks.CHEST), "missing treasure chest at " + treasure);
        // The cracked wall must be CRACKED_ROCK, the block that crackedRockBreaksOnlyToExplosions
        // shows only an explosion can remove.
        helper.assertTrue(level.getBlockState(gate.offset(FireCavernPiece.CRACKED_WALL_OFFSET))
                .is(ModBlocks.CRACKED_ROCK.get()), "missing cracked wall");
        helper.assertValueEqual(StructureTestSupport.count(level, MagmaTyrantEntity.class,
                        gate.offset(FireCavernPiece.BOSS_OFFSET)), 1, "bosses in the arena");
        helper.succeed();
    }

    /**
     * Le Temple du Temps construit réellement : le piédestal prêt,
     * et l'Épée Sacrée dedans.
     */
    @GameTest(template = GameTestTemplates.PLATFORM, timeoutTicks = 200)
    public static void templeOfTimeHoldsThePedestal(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos door = helper.absolutePos(BlockPos.ZERO).offset(TEMPLE_OFFSET);

        StructureTestSupport.build(level, new TempleOfTimePiece(door), door);

        BlockState pedestal = level.getBlockState(door.offset(TempleOfTimePiece.PEDESTAL_OFFSET));
        helper.assertTrue(pedestal.is(ModBlocks.SACRED_PEDESTAL.get()), "missing pedestal");
        // A freshly built temple must have the SWORD property set, so the pedestal starts holding
        // the sword.
        helper.assertTrue(pedestal.getValue(SacredPedestalBlock.SWORD), "the sword should be in the pedestal");
        helper.succeed();
    }

    /**
     * La clef finale : deux pierres ne suffisent pas, il faut les trois.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void pedestalRequiresTheThreeSpiritualStones(GameTestHelper helper) {
        BlockPos pos = new BlockPos(4, GameTestTemplates.GROUND_Y, 4);
        helper.setBlock(pos, ModBlocks.SACRED_PEDESTAL.get());
        var player = helper.makeMockPlayer(GameType.SURVIVAL);

        player.getInventory().add(new ItemStack(ModItems.FOREST_EMERALD.get()));
        player.getInventory().add(new ItemStack(ModItems.FIRE_RUBY.get()));
        // The mock player holds only two stones here, so the use must leave the pedestal
        // untouched.
        use(helper, player, pos);

        // SWORD staying true and no sword in the inventory together show the use was refused.
        helper.assertBlockProperty(pos, SacredPedestalBlock.SWORD, true);
        helper.assertFalse(player.getInventory().contains(new ItemStack(ModItems.SACRED_SWORD.get())),
                "two stones are not enough");

        player.getInventory().add(new ItemStack(ModItems.TIDE_SAPPHIRE.get()));
        // Same pedestal and player, now with all three stones. The use must take the sword out,
        // set SWORD to false and give both the sword and the medallion.
        use(helper, player, pos);

        helper.assertBlockProperty(pos, SacredPedestalBlock.SWORD, false);
        helper.assertTrue(player.getInventory().contains(new ItemStack(ModItems.SACRED_SWORD.get())),
                "the hero should hold the sacred sword");
        helper.assertTrue(player.getInventory().contains(new ItemStack(ModItems.LIGHT_MEDALLION.get())),
                "the sage of light gives his seal");
        helper.succeed();
    }

    /** Utilise le bloc comme le ferait un joueur, avec son vrai code d'interaction. */
    private static void use(GameTestHelper helper, Player player, BlockPos relative) {
        // The tests pass positions relative to the structure, but the level works with absolute
        // ones.
        BlockPos absolute = helper.absolutePos(relative);
        // useWithoutItem runs the block's own empty-hand interaction. The hit result targets the
        // block centre on its top face, as a player clicking it from above would.
        helper.getLevel().getBlockState(absolute).useWithoutItem(helper.getLevel(), player,
                new BlockHitResult(Vec3.atCenterOf(absolute), Direction.UP, absolute, false));
    }

    /**
     * La paroi fissurée ne cède qu'à l'explosion.
     */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void crackedRockBreaksOnlyToExplosions(GameTestHelper helper) {
        BlockPos rock = new BlockPos(4, GameTestTemplates.GROUND_Y, 4);
        helper.setBlock(rock, ModBlocks.CRACKED_ROCK.get());
        BlockPos absolute = helper.absolutePos(rock);

        // Une vitesse de destruction négative rend le bloc incassable aux outils.
        helper.assertTrue(helper.getLevel().getBlockState(absolute)
                .getDestroySpeed(helper.getLevel(), absolute) < 0, "tools must not break cracked rock");

        // The blast is centred 1.5 above the block's base, half a block above its top face. TNT
        // interaction lets the explosion destroy blocks, so the rock is removed if its resistance
        // allows it.
        helper.getLevel().explode(null, absolute.getX() + 0.5, absolute.getY() + 1.5,
                absolute.getZ() + 0.5, BOMB_POWER, Level.ExplosionInteraction.TNT);

        // Checked right after explode returns, so the block must already be gone.
        helper.assertBlockNotPresent(ModBlocks.CRACKED_ROCK.get(), rock);
        helper.succeed();
    }
}
