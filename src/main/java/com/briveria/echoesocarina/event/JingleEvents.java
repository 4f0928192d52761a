/*
 * Plays two server-side sound cues. One is a rupee sound when a player picks up an item whose type
 * implements RupeeValued. The other is a secret sound at an explosion's center when the blast
 * reaches cracked rock. Both calls pass a null player to playSound, so every nearby client hears
 * the sound, including the player who caused it.
 */
package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.item.RupeeValued;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

@EventBusSubscriber(modid = "echoes_ocarina")
final class JingleEvents {
    private static final float RUPEE_VOLUME = 0.5F;
    private static final float SECRET_VOLUME = 1.0F;

    private JingleEvents() {}

    @SubscribeEvent
    static void onItemPickup(final ItemEntityPickupEvent.Post event) {
        Player player = event.getPlayer();
        // The original stack is checked because it holds the item as it was before pickup, while
        // the entity's stack can already be empty after a full pickup.
        if (event.getOriginalStack().getItem() instanceof RupeeValued
                && !player.level().isClientSide()) {
            player.level().playSound(
                    null,
                    player.blockPosition(),
                    ModSounds.RUPEE.get(),
                    SoundSource.PLAYERS,
                    RUPEE_VOLUME,
                    1.0F
            );
        }
    }

    @SubscribeEvent
    static void onExplosion(final ExplosionEvent.Detonate event) {
        Level level = event.getLevel();
        // Detonate fires after the affected block list is known but before those blocks are
        // removed, so the cracked rock can still be seen here; one such block anywhere in the
        // blast is enough.
        boolean revealsSecret = event.getAffectedBlocks().stream()
                .anyMatch(pos -> level.getBlockState(pos).is(ModBlocks.CRACKED_ROCK.get()));
        if (revealsSecret && !level.isClientSide()) {
            // BlockPos.containing floors the explosion center to the block that contains it.
            Vec3 center = event.getExplosion().center();
            level.playSound(
                    null,
                    BlockPos.containing(center),
                    ModSounds.SECRET.get(),
                    SoundSource.BLOCKS,
                    SECRET_VOLUME,
                    1.0F
            );
        }
    }
}
