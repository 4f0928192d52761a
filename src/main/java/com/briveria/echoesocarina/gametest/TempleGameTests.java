/*
 * Game tests that build the mod's story structures far from the test platform and check what they
 * contain, and that check how the boss door and the sealed barrier react to a player. Each
 * structure test turns the test origin plus a fixed offset into a world position, passes a piece
 * to StructureTestSupport.build, then asserts blocks at the piece's published offsets and counts
 * entities near a given spot. The seal tests fill a 3×2 wall of the seal block at z = 4 on the
 * platform. They then drive the block's use methods directly with a mock survival player and
 * assert that no block of the seal's type remains. The registry test checks that every story
 * structure key resolves and carries the forest song tag.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.entity.DarkKingEntity;
import com.briveria.echoesocarina.entity.PrincessEntity;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.worldgen.DarkCitadelPiece;
import com.briveria.echoesocarina.worldgen.HyloraCastlePiece;
import com.briveria.echoesocarina.worldgen.TemplePiece;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Placement contracts for the story buildings.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class TempleGameTests {

    /** Where the temples are built, relative to the test origin. */
    private static final BlockPos TEMPLES_OFFSET = new BlockPos(6000, 40, 6000);

    /** Distance along the east axis between two temples. */
    private static final int TEMPLE_SPACING = 64;

    /**
     * World offset of the castle gate from the test origin, at x = -6000 so the castle stays apart
     * from the temple row at x = +6000.
     */
    private static final BlockPos CASTLE_OFFSET = new BlockPos(-6000, 40, 6000);

    /**
     * World offset of the citadel gate, at z = -6000 so it stays apart from both the temples and
     * the castle.
     */
    private static final BlockPos CITADEL_OFFSET = new BlockPos(6000, 40, -6000);

    /** Size of the test seal in blocks. */
    private static final int SEAL_WIDTH = 3;
    /**
     * Rows of the seal, stacked upward from GROUND_Y; with SEAL_WIDTH the wall covers 3 × 2 = 6
     * blocks at x 1 to 3.
     */
    private static final int SEAL_HEIGHT = 2;

    /**
     * Holds only static tests, so no instances are made.
     */
    private TempleGameTests() {}

    /**
     * Every story structure must be registered and carry the forest song tag, otherwise
     * the song cannot point to it.
     */
    @GameTest(template = "platform")
    public static void storyPlacesAreRegisteredAndTagged(GameTestHelper helper) {
        // registryOrThrow fails the test outright if the level has no structure registry.
        Registry<Structure> structures = helper.getLevel().registryAccess().registryOrThrow(Registries.STRUCTURE);
        // Wrapped in an ArrayList because List.of is immutable and the temple keys are appended
        // below.
        List<ResourceKey<Structure>> allStructures = new ArrayList<>(List.of(
                ModStructures.HYLORA_CASTLE_STRUCTURE,
                ModStructures.DARK_CITADEL_STRUCTURE));
        // One key per TempleTheme constant, so a new theme is checked without changing this test.
        for (TempleTheme temple : TempleTheme.values()) {
            allStructures.add(ModStructures.temple(temple));
        }

        for (ResourceKey<Structure> structure : allStructures) {
            Optional<Holder.Reference<Structure>> registered = structures.getHolder(structure);
            // assertTrue throws on failure, so registered.get() on the next line only runs when
            // the holder is present.
            helper.assertTrue(registered.isPresent(), "missing structure " + structure.location());
            helper.assertTrue(registered.get().is(ModTags.Structures.FOREST_SONG_HINT),
                    "the forest song cannot find " + structure.location());
        }
        helper.succeed();
    }

    /**
     * Each temple builds its boss door, its two chests and exactly one boss.
     */
    @GameTest(template = "platform", timeoutTicks = 400)
    public static void templesBuildTheirContent(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        // absolutePos(ZERO) is the test's world origin. For example, an origin of (100, -60, 200)
        // puts templesOrigin at (6100, -20, 6200).
        BlockPos templesOrigin = helper.absolutePos(BlockPos.ZERO).offset(TEMPLES_OFFSET);

        for (TempleTheme temple : TempleTheme.values()) {
            // Each theme gets its own slot along x: the constant with ordinal 2 has its entrance 2
            // × 64 = 128 blocks east of templesOrigin.
            BlockPos entrance = templesOrigin.east(temple.ordinal() * TEMPLE_SPACING);
            // The same entrance goes to the piece and to the build call, so the offsets checked
            // below are measured from it.
            StructureTestSupport.build(level, new TemplePiece(temple, entrance), entrance);
            String place = temple.getSerializedName();

            helper.assertTrue(level.getBlockState(entrance.offset(TemplePiece.BOSS_DOOR_OFFSET)).is(ModBlocks.BOSS_DOOR.get()),
                    "missing boss door in " + place);
            helper.assertTrue(level.getBlockState(entrance.offset(TemplePiece.TREASURE_CHEST_OFFSET)).is(Blocks.CHEST),
                    "missing treasure chest in " + place);
            helper.assertTrue(level.getBlockState(entrance.offset(TemplePiece.BOSS_KEY_CHEST_OFFSET)).is(Blocks.CHEST),
                    "missing boss key chest in " + place);

            // Requiring exactly 1 catches both a missing boss and a doubled spawn near the theme's
            // boss spot.
            int bosses = StructureTestSupport.count(level, temple.boss(), entrance.offset(temple.bossOffset()));
            helper.assertValueEqual(bosses, 1, "bosses in " + place);
        }
        helper.succeed();
    }

    /** The castle holds one princess in its garden and a royal treasury. */
    @GameTest(template = "platform", timeoutTicks = 200)
    public static void castleHoldsThePrincess(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos gate = helper.absolutePos(BlockPos.ZERO).offset(CASTLE_OFFSET);
        // The castle is built from its gate, and the offsets used below are relative to that gate.
        StructureTestSupport.build(level, new HyloraCastlePiece(gate), gate);

        // Exactly one princess must be found near PRINCESS_OFFSET, so a second spawn also fails.
        helper.assertValueEqual(
                StructureTestSupport.count(level, PrincessEntity.class, gate.offset(HyloraCastlePiece.PRINCESS_OFFSET)),
                1, "princesses in the garden");
        helper.assertTrue(level.getBlockState(gate.offset(HyloraCastlePiece.TREASURY_OFFSET)).is(Blocks.CHEST),
                "missing royal treasury");
        helper.succeed();
    }

    /** The citadel holds its sealed barrier, its treasury and a king up above. */
    @GameTest(template = "platform", timeoutTicks = 200)
    public static void citadelIsSealedAndGuarded(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        BlockPos gate = helper.absolutePos(BlockPos.ZERO).offset(CITADEL_OFFSET);
        // The citadel is built from its gate, and the offsets used below are relative to that
        // gate.
        StructureTestSupport.build(level, new DarkCitadelPiece(gate), gate);

        helper.assertTrue(level.getBlockState(gate.offset(DarkCitadelPiece.BARRIER_OFFSET)).is(ModBlocks.SEALED_BARRIER.get()),
                "missing sealed barrier");
        helper.assertTrue(level.getBlockState(gate.offset(DarkCitadelPiece.TREASURY_OFFSET)).is(Blocks.CHEST),
                "missing treasury");
        // The test expects exactly one Dark King near KING_OFFSET.
        helper.assertValueEqual(
                StructureTestSupport.count(level, DarkKingEntity.class, gate.offset(DarkCitadelPiece.KING_OFFSET)),
                1, "Dark Kings on the roof");
        helper.succeed();
    }

    /** The boss door stays shut for an empty hand and opens with the boss key, using it up. */
    @GameTest(template = "platform")
    public static void bossDoorOpensWithItsKey(GameTestHelper helper) {
        // The whole 3×2 wall is placed so that the test can later check whether opening removes
        // more than the clicked block.
        placeSeal(helper, ModBlocks.BOSS_DOOR.get().defaultBlockState());
        Player traveller = helper.makeMockPlayer(GameType.SURVIVAL);
        // The middle column (x 2) of the wall, at its bottom row.
        BlockPos oneDoor = new BlockPos(2, GameTestTemplates.GROUND_Y, 4);

        // An empty-hand use goes through useWithoutItem, and the door must still stand afterwards.
        useEmptyHanded(helper, traveller, oneDoor);
        helper.assertBlockPresent(ModBlocks.BOSS_DOOR.get(), oneDoor);

        // useHeldItem passes the main-hand stack, so the key has to be in the main hand.
        traveller.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BOSS_KEY.get()));
        useHeldItem(helper, traveller, oneDoor);

        // All six positions are checked, so the door must clear the whole wall, not just the block
        // that was used.
        assertSealGone(helper, ModBlocks.BOSS_DOOR.get().defaultBlockState());
        // The assertion reads the stack back from the player, so the key counts as used up only if
        // the held stack ends empty.
        helper.assertTrue(traveller.getMainHandItem().isEmpty(), "the key should be used up");
        helper.succeed();
    }

    /**
     * The barrier refuses five medallions and opens with the sixth.
     */
    @GameTest(template = "platform")
    public static void barrierNeedsTheSixSeals(GameTestHelper helper) {
        placeSeal(helper, ModBlocks.SEALED_BARRIER.get().defaultBlockState());
        Player traveller = helper.makeMockPlayer(GameType.SURVIVAL);
        BlockPos barrier = new BlockPos(2, GameTestTemplates.GROUND_Y, 4);

        // These are five medallions, with the spirit medallion left out until later.
        List<ItemStack> fiveOfThem = List.of(
                new ItemStack(ModItems.LIGHT_MEDALLION.get()),
                new ItemStack(ModItems.FOREST_MEDALLION.get()),
                new ItemStack(ModItems.FIRE_MEDALLION.get()),
                new ItemStack(ModItems.WATER_MEDALLION.get()),
                new ItemStack(ModItems.SHADOW_MEDALLION.get()));
        // A copy of each is added, so the list's own stacks are never the ones handed to the
        // inventory.
        fiveOfThem.forEach(medallion -> traveller.getInventory().add(medallion.copy()));

        // The medallions sit only in the inventory and the hand is empty, so the barrier has to
        // judge the inventory, not the held item.
        useEmptyHanded(helper, traveller, barrier);
        helper.assertBlockPresent(ModBlocks.SEALED_BARRIER.get(), barrier);

        traveller.getInventory().add(new ItemStack(ModItems.SPIRIT_MEDALLION.get()));
        // The interaction is repeated exactly as before, with the sixth medallion as the only
        // change.
        useEmptyHanded(helper, traveller, barrier);

        assertSealGone(helper, ModBlocks.SEALED_BARRIER.get().defaultBlockState());
        helper.succeed();
    }

    /**
     * Uses relative coordinates: x 1 to 3, y GROUND_Y to GROUND_Y + 1, z 4, the same cells that
     * assertSealGone checks.
     */
    private static void placeSeal(GameTestHelper helper, BlockState seal) {
        for (int x = 1; x <= SEAL_WIDTH; x++) {
            for (int y = 0; y < SEAL_HEIGHT; y++) {
                helper.setBlock(new BlockPos(x, GameTestTemplates.GROUND_Y + y, 4), seal);
            }
        }
    }

    /**
     * We assert that none of these blocks remain, rather than requiring the air left
     * behind: what matters is that the seal no longer bars the way.
     */
    private static void assertSealGone(GameTestHelper helper, BlockState seal) {
        for (int x = 1; x <= SEAL_WIDTH; x++) {
            for (int y = 0; y < SEAL_HEIGHT; y++) {
                helper.assertBlockNotPresent(seal.getBlock(),
                        new BlockPos(x, GameTestTemplates.GROUND_Y + y, 4));
            }
        }
    }

    /**
     * The position is made absolute because BlockState methods act on the level directly. The
     * returned result is ignored, and the outcome is read from the world afterwards.
     */
    private static void useEmptyHanded(GameTestHelper helper, Player player, BlockPos relative) {
        BlockPos absolute = helper.absolutePos(relative);
        helper.getLevel().getBlockState(absolute)
                .useWithoutItem(helper.getLevel(), player, hit(absolute));
    }

    /**
     * This is the item counterpart of useEmptyHanded. It always uses the main hand, and its result
     * is ignored too.
     */
    private static void useHeldItem(GameTestHelper helper, Player player, BlockPos relative) {
        BlockPos absolute = helper.absolutePos(relative);
        helper.getLevel().getBlockState(absolute)
                .useItemOn(player.getMainHandItem(), helper.getLevel(), player,
                        InteractionHand.MAIN_HAND,
                        hit(absolute));
    }

    /**
     * The hit is aimed at the block's centre on its north face and is marked as not inside the
     * block.
     */
    private static BlockHitResult hit(BlockPos absolute) {
        return new BlockHitResult(Vec3.atCenterOf(absolute), Direction.NORTH, absolute, false);
    }
}
