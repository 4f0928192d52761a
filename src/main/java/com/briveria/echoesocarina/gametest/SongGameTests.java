/*
 * Game tests for ocarina song matching: every song must be recognized when its notes end a longer
 * sequence that starts with other notes, a single note must match nothing, and no two songs may
 * share a note list.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.song.OcarinaNote;
import com.briveria.echoesocarina.song.OcarinaSong;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Songs are recognized after other notes, and no two songs share a melody.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class SongGameTests {

    private SongGameTests() {
    }

    @GameTest(template = "platform")
    public static void songsAreRecognizedAfterWrongNotes(GameTestHelper helper) {
        // Two wrong notes before the melody.
        for (OcarinaSong song : OcarinaSong.values()) {
            List<OcarinaNote> played = new ArrayList<>(
                    List.of(OcarinaNote.UP, OcarinaNote.UP));
            // The song's own notes come last, so completedBy has to find the melody at the end of
            // the played list rather than at its start.
            played.addAll(song.notes());

            helper.assertValueEqual(
                    OcarinaSong.completedBy(played), Optional.of(song), song.name());
        }

        helper.assertValueEqual(
                OcarinaSong.completedBy(List.of(OcarinaNote.A)),
                Optional.empty(), "one note");
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void songsAreUnique(GameTestHelper helper) {
        // Lists compare by their elements in order, so add returns false when a later song repeats
        // an earlier melody exactly.
        Set<List<OcarinaNote>> melodies = new HashSet<>();
        for (OcarinaSong song : OcarinaSong.values()) {
            helper.assertTrue(melodies.add(song.notes()), "duplicate melody: " + song.name());
        }
        helper.succeed();
    }
}
