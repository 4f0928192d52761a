package com.briveria.echoesocarina.song;

import com.briveria.echoesocarina.registry.ModTags;
import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Forest Song: the ocarina's finder. Playing it names and locates every {@linkplain
 * com.briveria.echoesocarina.registry.ModTags.Structures#FOREST_SONG_HINT hinted structure} near the
 * player, with one locate search per structure in the tag.
 */
final class SacredPlaceFinder {
    /** Radius of each search, in chunks. */
    private static final int SEARCH_RADIUS_CHUNKS = 100;

    private SacredPlaceFinder() {
    }

    static void guide(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        BlockPos origin = player.blockPosition();
        boolean foundAny = false;
        // A missing or empty tag means the loop never runs, and only the "none" message is shown.
        for (Holder<Structure> place : level.registryAccess().registryOrThrow(Registries.STRUCTURE)
                .getTagOrEmpty(ModTags.Structures.FOREST_SONG_HINT)) {
            // One search per structure, so each hinted structure reports its own nearest result.
            // false means already-found structures are not skipped.
            Pair<BlockPos, Holder<Structure>> found = level.getChunkSource().getGenerator()
                    .findNearestMapStructure(level, HolderSet.direct(place), origin, SEARCH_RADIUS_CHUNKS, false);
            if (found == null) {
                continue; // none of this structure within range
            }

            foundAny = true;
            BlockPos pos = found.getFirst();
            // This is a 3D distance, truncated toward zero; for example, 3.9 becomes 3.
            int distance = (int) Math.sqrt(pos.distSqr(origin));
            // Sent to chat rather than the action bar, so every found structure stays readable.
            player.displayClientMessage(Component.translatable(OcarinaSong.FOREST_SONG_FOUND_KEY,
                    Component.translatable(nameKey(place)),
                    distance,
                    Direction8.between(origin, pos).component()),
                    false);
        }

        // Shown only when no search returned a result.
        if (!foundAny) {
            player.displayClientMessage(Component.translatable(OcarinaSong.FOREST_SONG_NONE_KEY), false);
        }
    }

    /** Lang key of a structure's name. */
    static String nameKey(Holder<Structure> place) {
        // For example, minecraft:village_plains becomes structure.minecraft.village_plains. A
        // holder without a key uses the fallback.
        return place.unwrapKey()
                .map(key -> key.location().toLanguageKey("structure"))
                .orElse("structure.echoes_ocarina.unknown");
    }
}
