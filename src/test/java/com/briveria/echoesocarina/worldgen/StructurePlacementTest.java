/*
 * Runs a server in a temporary world for each test and drives structure generation through the
 * chunk generator at fixed chunks, after calling ServerSession.floor on the ground point. The
 * tests check several things: a forest temple refuses water while a water temple sits a fixed
 * depth below it, built parts are at their expected blocks, and playing the Forest Song finds a
 * temple. They also check that chests fill on first open and that pieces survive a save/load round
 * trip. A last test checks that a second server started on the same folder sees the first one's
 * blocks, entities and structures. The helpers open and only return a chest's items after a
 * right-click, and the single entity of a class.
 */
package com.briveria.echoesocarina.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.block.SacredPedestalBlock;
import com.briveria.echoesocarina.entity.EchoBoss;
import com.briveria.echoesocarina.entity.PrincessEntity;
import com.briveria.echoesocarina.entity.RupeeMerchantEntity;
import com.briveria.echoesocarina.network.PlayOcarinaSongPayload;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.song.OcarinaSong;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.properties.BellAttachType;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 18: a temple generates on the surface through its own Structure, is found by the Forest Song, its chests fill when opened, and its piece reloads; built parts hang from and sit in what holds them. */
class StructurePlacementTest {
    @Test
    void templeIsPlacedFoundAndReloaded(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            ServerLevel level = player.serverLevel();
            Holder<Structure> temple = level.registryAccess().registryOrThrow(Registries.STRUCTURE)
                    .getHolder(ModStructures.temple(TempleTheme.FOREST_TEMPLE)).orElseThrow();
            // ChunkPos(10, 3) has middle block x = 10*16+8 = 168 and z = 3*16+8 = 56, so ground is
            // (168, 70, 56); every offset read below is taken from that point.
            ChunkPos chunk = new ChunkPos(10, 3);
            BlockPos ground = new BlockPos(chunk.getMiddleBlockX(), 70, chunk.getMiddleBlockZ());
            ServerSession.floor(level, ground);
            ChunkGenerator generator = level.getChunkSource().getGenerator();

            // The start is built into the level right away, which is why the boss door can be read
            // straight after at its offset from the ground point.
            StructureStart start = generator.generateStructure(level, temple, chunk);
            assertTrue(start.isValid());
            assertTrue(level.getBlockState(ground.offset(TemplePiece.BOSS_DOOR_OFFSET)).is(ModBlocks.BOSS_DOOR.get()));

            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OCARINA.get()));
            session.client(player);
            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(OcarinaSong.FOREST_SONG));
            // The song's answer is read from the player's last chat message; its first argument
            // must be the forest temple's own translatable name.
            MutableComponent line = (MutableComponent) player.chatMessages.get(player.chatMessages.size() - 1);
            assertEquals(OcarinaSong.FOREST_SONG_FOUND_KEY, line.getKey());
            assertEquals("structure.echoes_ocarina.forest_temple", ((MutableComponent) line.getArgs()[0]).getKey());

            // Opening the boss key chest must both clear its loot table (checked in open) and
            // leave the boss key among its items.
            assertTrue(open(player, ground.offset(TemplePiece.BOSS_KEY_CHEST_OFFSET)).contains(ModItems.BOSS_KEY.get()));
            // A vanilla chest named by the mod's global loot modifier, with a seed whose 1-in-4 bonus roll passes.
            BlockPos dungeon = player.blockPosition().east(2);
            // Flag 3 both updates neighbours and sends the change to clients.
            level.setBlock(dungeon, Blocks.CHEST.defaultBlockState(), 3);
            ((ChestBlockEntity) level.getBlockEntity(dungeon)).setLootTable(BuiltInLootTables.SIMPLE_DUNGEON, 31337);
            // The expected list has one element, so the chest must end with exactly one non-empty
            // stack, the piece of heart; any other loot in it fails the test.
            assertEquals(List.of(ModItems.PIECE_OF_HEART.get()), open(player, dungeon));

            StructurePieceSerializationContext context = new StructurePieceSerializationContext(level.registryAccess());
            // Saves the start's pieces to NBT and loads them back with the same registry context.
            ListTag saved = new PiecesContainer(start.getPieces()).save(context);
            PiecesContainer reloaded = PiecesContainer.load(saved, context);
            // The first piece must come back as a TemplePiece, not as some other piece type.
            assertInstanceOf(TemplePiece.class, reloaded.pieces().get(0));
            assertEquals(start.getBoundingBox(), reloaded.calculateBoundingBox());
            // Saving the reloaded pieces must give a tag equal to the first save, so one round
            // trip neither loses nor changes any saved field.
            assertEquals(saved, reloaded.save(context));
        }
    }

    /** The player right-clicks the chest; returns the items it then holds. */
    private static List<Item> open(ServerPlayer player, BlockPos pos) {
        // Clicks the top face at the block's centre with whatever the main hand holds; in the
        // first test that is the ocarina, so the chest has to fill even with an item in hand.
        player.gameMode.useItemOn(player, player.serverLevel(), player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        ChestBlockEntity chest = (ChestBlockEntity) player.serverLevel().getBlockEntity(pos);
        // The loot table is null once the chest has filled; a chest that never had a table passes
        // this check as well.
        assertNull(chest.getLootTable());
        // Lists the item of each non-empty slot in slot order, so two stacks of one item appear
        // twice and stack sizes are ignored.
        return IntStream.range(0, chest.getContainerSize()).mapToObj(chest::getItem).filter(s -> !s.isEmpty()).map(ItemStack::getItem).toList();
    }

    @Test
    void onlyWaterTemplesStandOnWater(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerLevel level = session.server.overworld();
            var structures = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
            // Chunk (-6, 4) has middle (-88, 72); water is set at y 62 there, so both temples are
            // tried over a water surface.
            ChunkPos chunk = new ChunkPos(-6, 4);
            BlockPos surface = new BlockPos(chunk.getMiddleBlockX(), 62, chunk.getMiddleBlockZ());
            level.setBlock(surface, Blocks.WATER.defaultBlockState(), 3);
            ChunkGenerator generator = level.getChunkSource().getGenerator();

            Holder<Structure> forest = structures.getHolder(ModStructures.temple(TempleTheme.FOREST_TEMPLE)).orElseThrow();
            // The forest temple must give an invalid start and leave no recorded start for its
            // structure.
            assertFalse(generator.generateStructure(level, forest, chunk).isValid());
            assertTrue(level.structureManager().startsForStructure(forest.value()).isEmpty());
            Holder<Structure> water = structures.getHolder(ModStructures.temple(TempleTheme.WATER_TEMPLE)).orElseThrow();
            // The water temple's box bottom must sit 24 below the block above the water: 62 + 1 =
            // 63, so minY must be 39.
            assertEquals(surface.getY() + 1, generator.generateStructure(level, water, chunk).getBoundingBox().minY() + 24);
        }
    }

    @Test
    void builtPartsStandWhereTheyHold(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerLevel level = session.server.overworld();
            // Temple of Time at chunk (-8, 5), ground (-120, 70, 88): the lantern 13 up and 3
            // toward negative z needs a non-air block right above it, and the bell 19 up must be
            // attached to a ceiling.
            BlockPos time = generate(level, ModStructures.TEMPLE_OF_TIME_STRUCTURE, new ChunkPos(-8, 5));
            assertTrue(level.getBlockState(time.offset(0, 13, -3)).is(Blocks.LANTERN));
            assertFalse(level.getBlockState(time.offset(0, 14, -3)).isAir());
            assertEquals(BellAttachType.CEILING, level.getBlockState(time.offset(0, 19, -3)).getValue(BellBlock.ATTACHMENT));
            // Elder tree at chunk (10, 3), ground (168, 70, 56): the four blocks from ground level
            // upward at x-6, z+3 and at x-6, z-3 must stay air.
            BlockPos tree = generate(level, ModStructures.ELDER_TREE_STRUCTURE, new ChunkPos(10, 3));
            for (int dy = 0; dy <= 3; dy++) {
                assertTrue(level.getBlockState(tree.offset(-6, dy, 3)).isAir());
                assertTrue(level.getBlockState(tree.offset(-6, dy, -3)).isAir());
            }
            // Dark citadel at chunk (0, -10), ground (8, 70, -152).
            BlockPos citadel = generate(level, ModStructures.DARK_CITADEL_STRUCTURE, new ChunkPos(0, -10));
            assertTrue(level.getBlockState(citadel.offset(-13, 28, 26)).is(Blocks.RED_STAINED_GLASS));
        }
    }

    /**
     * Calls floor on y 70 in the chunk's middle, generates the structure there and fails unless
     * the start is valid; callers offset from the returned ground point.
     */
    private static BlockPos generate(ServerLevel level, ResourceKey<Structure> structure, ChunkPos chunk) {
        BlockPos ground = new BlockPos(chunk.getMiddleBlockX(), 70, chunk.getMiddleBlockZ());
        ServerSession.floor(level, ground);
        Holder<Structure> holder = level.registryAccess().registryOrThrow(Registries.STRUCTURE).getHolder(structure).orElseThrow();
        assertTrue(level.getChunkSource().getGenerator().generateStructure(level, holder, chunk).isValid());
        return ground;
    }

    @Test
    void aRestartedWorldKeepsItsStructuresBlocksAndEntities(@TempDir Path world) {
        // Fixed points both sessions must agree on: Temple of Time ground (-120, 70, 88), forest
        // temple ground (168, 70, 56), and princess and merchant at absolute positions near the
        // origin.
        ChunkPos timeChunk = new ChunkPos(-8, 5), templeChunk = new ChunkPos(10, 3);
        BlockPos timeGround = new BlockPos(timeChunk.getMiddleBlockX(), 70, timeChunk.getMiddleBlockZ());
        BlockPos templeGround = new BlockPos(templeChunk.getMiddleBlockX(), 70, templeChunk.getMiddleBlockZ());
        BlockPos pedestal = timeGround.offset(TempleOfTimePiece.PEDESTAL_OFFSET);
        Vec3 princessAt = new Vec3(4.5, 70, 2.5), merchantAt = new Vec3(-3.5, 70, 1.5);
        // Declared outside the first try so the boss's health can be compared after the restart.
        float bossHealth;
        try (ServerSession session = ServerSession.start(world)) {
            ServerLevel level = session.server.overworld();
            var structures = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
            ChunkGenerator generator = level.getChunkSource().getGenerator();
            ServerSession.floor(level, timeGround);
            generator.generateStructure(level, structures.getHolder(ModStructures.TEMPLE_OF_TIME_STRUCTURE).orElseThrow(), timeChunk);
            // Clears the pedestal's SWORD property, giving the restart a changed block state to
            // keep.
            level.setBlock(pedestal, level.getBlockState(pedestal).setValue(SacredPedestalBlock.SWORD, false), 3);
            ServerSession.floor(level, templeGround);
            generator.generateStructure(level, structures.getHolder(ModStructures.temple(TempleTheme.FOREST_TEMPLE)).orElseThrow(), templeChunk);
            // Generating the forest temple must put exactly one EchoBoss in the level; only fails
            // on zero or several.
            EchoBoss boss = only(level, EchoBoss.class);
            // The health after 8 generic damage is what the restarted world must report exactly.
            boss.hurt(level.damageSources().generic(), 8.0F);
            bossHealth = boss.getHealth();
            PrincessEntity princess = ModEntities.PRINCESS.get().create(level);
            princess.moveTo(princessAt);
            level.addFreshEntity(princess);
            RupeeMerchantEntity merchant = ModEntities.RUPEE_MERCHANT.get().create(level);
            merchant.moveTo(merchantAt);
            // Adds one use to the third offer before the merchant enters the level, so the
            // restarted merchant must show 1 use there.
            merchant.getOffers().get(2).increaseUses();
            level.addFreshEntity(merchant);
        }
        // The second session starts on the same folder after the first one closed, so every check
        // below reads what the first server left in that world.
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            ServerLevel level = player.serverLevel();
            assertFalse(level.getBlockState(pedestal).getValue(SacredPedestalBlock.SWORD));
            // The forest temple's treasure chest was never opened, so its loot table must still be
            // set after the restart.
            assertNotNull(((RandomizableContainerBlockEntity) level.getBlockEntity(templeGround.offset(TemplePiece.TREASURE_CHEST_OFFSET))).getLootTable());
            EchoBoss boss = only(level, EchoBoss.class);
            // Proves the damage landed, so the equality below is not just full health on both
            // sides.
            assertTrue(bossHealth < boss.getMaxHealth());
            assertEquals(bossHealth, boss.getHealth());
            // Positions are compared as exact Vec3 values, so the reloaded entity must be at the
            // very coordinates it was placed at.
            assertEquals(princessAt, only(level, PrincessEntity.class).position());
            RupeeMerchantEntity merchant = only(level, RupeeMerchantEntity.class);
            assertEquals(merchantAt, merchant.position());
            // The merchant must still have 10 offers, with the third one's use kept.
            assertEquals(10, merchant.getOffers().size());
            assertEquals(1, merchant.getOffers().get(2).getUses());

            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OCARINA.get()));
            session.client(player);
            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(OcarinaSong.FOREST_SONG));
            // The Forest Song still finds the temple after the restart, so the structure start is
            // kept with the world.
            assertEquals(OcarinaSong.FOREST_SONG_FOUND_KEY, ((MutableComponent) player.chatMessages.get(player.chatMessages.size() - 1)).getKey());
        }
    }

    private static <T> T only(ServerLevel level, Class<T> type) {
        // Matches by isInstance, so subclasses count too; exactly one match is required, and the
        // class's simple name labels a failure.
        List<T> found = level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
        assertEquals(1, found.size(), type::getSimpleName);
        return found.get(0);
    }
}
