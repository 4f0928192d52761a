/*
 * Sends PlayOcarinaSongPayload through PacketDistributor.sendToServer, as the ocarina screen does,
 * and checks each song's effect on the server. session.client(player) is called before any send so
 * the client side exists for the packet to leave from. Assertions follow each send directly, so
 * the payload is handled within the send call. The play helper sends a song and then waits out the
 * cooldown so the next song is not refused.
 */
package com.briveria.echoesocarina.song;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.item.OcarinaItem;
import com.briveria.echoesocarina.network.PlayOcarinaSongPayload;
import com.briveria.echoesocarina.registry.ModAttachments;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.worldgen.HyloraDimension;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: a song played on the client's ocarina screen reaches the server and performs. */
class OcarinaSongTest {
    @TempDir
    Path world;

    private static void play(ServerSession session, OcarinaSong song) {
        PacketDistributor.sendToServer(new PlayOcarinaSongPayload(song));
        session.tick(100); // the ocarina's cooldown
    }

    @Test
    void theStormSongFromTheClientTurnsClearWeatherIntoAStormAndBack() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            session.client(player);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.OCARINA.get()));
            ServerLevel overworld = session.server.overworld();
            // Weather starts clear, so the first Storm Song has to start a storm.
            assertFalse(overworld.isRaining());

            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(OcarinaSong.STORM_SONG));
            assertTrue(overworld.isRaining() && overworld.isThundering());
            assertEquals(OcarinaItem.SONG_PLAYED_KEY, ServerSession.lastActionBar(player));
            // A second send inside the cooldown leaves the storm in place. After 100 ticks the
            // same song clears both rain and thunder, so the song toggles the weather.
            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(OcarinaSong.STORM_SONG));
            assertTrue(overworld.isRaining(), "still cooling down");

            session.tick(100);
            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(OcarinaSong.STORM_SONG));
            assertFalse(overworld.isRaining() || overworld.isThundering());
        }
    }

    @Test
    void everySongPerformsItsAction() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            session.client(player);
            // The ocarina is held in the off hand here, so a song is accepted with the ocarina in
            // either hand.
            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.OCARINA.get()));
            ServerLevel overworld = session.server.overworld();

            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 400));
            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(OcarinaSong.LULLABY));
            assertFalse(player.hasEffect(MobEffects.WEAKNESS));
            // The Lullaby removes Weakness and gives Regeneration at amplifier 1, that is level
            // II.
            assertEquals(1, player.getEffect(MobEffects.REGENERATION).getAmplifier());
            // Waits out the cooldown by hand, because the Lullaby was sent directly rather than
            // through play.
            session.tick(100);

            long before = overworld.getDayTime();
            // From daytime, the first Sun Song moves the clock forward into night, and the second
            // brings it back to day.
            play(session, OcarinaSong.SUN_SONG);
            assertFalse(overworld.isDay());
            assertTrue(overworld.getDayTime() > before);
            play(session, OcarinaSong.SUN_SONG);
            assertTrue(overworld.isDay());

            play(session, OcarinaSong.MARES_SONG);
            List<Horse> horses = overworld.getEntitiesOfClass(Horse.class, player.getBoundingBox().inflate(64));
            // The Mare's Song spawns exactly one horse within 64 blocks. Its saved data names the
            // player as owner and holds a saddle, it has 30 max health, and its UUID is recorded
            // in FAITHFUL_MARE.
            assertEquals(1, horses.size());
            Horse mare = horses.get(0);
            CompoundTag saved = mare.saveWithoutId(new CompoundTag());
            assertEquals(player.getUUID(), saved.getUUID("Owner"));
            assertTrue(saved.contains("SaddleItem"));
            assertEquals(30, mare.getMaxHealth());
            assertEquals(mare.getUUID(), player.getData(ModAttachments.FAITHFUL_MARE).orElseThrow());
            // After being moved 30 blocks away, the same horse object must come back to within 4
            // blocks, rather than a new horse being spawned.
            mare.teleportTo(player.getX() + 30, player.getY(), player.getZ());
            play(session, OcarinaSong.MARES_SONG);
            assertSame(mare, overworld.getEntitiesOfClass(Horse.class, player.getBoundingBox().inflate(64)).get(0));
            assertTrue(mare.distanceTo(player) < 4, "called back to the player");

            BlockPos bed = new BlockPos(5, 0, 5);
            // The respawn point is set at (5, 0, 5) and the player is moved elsewhere, so landing
            // on that block shows that the Song of Return used the respawn point.
            player.setRespawnPosition(Level.OVERWORLD, bed, 0, false, false);
            player.teleportTo(overworld, 0.5, 0, -8.5, 0, 0);
            play(session, OcarinaSong.SONG_OF_RETURN);
            assertEquals(bed, player.blockPosition());

            // The Song of Time moves the player into the Hylora level and adds them to its player
            // list; playing it again returns them to the overworld.
            play(session, OcarinaSong.SONG_OF_TIME);
            ServerLevel hylora = session.server.getLevel(HyloraDimension.LEVEL);
            assertNotNull(hylora, "the Hylora level exists");
            assertSame(hylora, player.level());
            assertTrue(hylora.players().contains(player));
            play(session, OcarinaSong.SONG_OF_TIME);
            assertSame(overworld, player.level());
        }
    }
}
