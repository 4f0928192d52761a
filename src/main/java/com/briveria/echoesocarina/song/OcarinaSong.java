package com.briveria.echoesocarina.song;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Songs playable on the ocarina. Each song owns its note sequence and its own effect; a song is
 * completed when the notes played so far end with its sequence.
 */
public enum OcarinaSong {
    /** Clears the player's effects and grants a short regeneration. */
    LULLABY(List.of(OcarinaNote.LEFT, OcarinaNote.UP, OcarinaNote.LEFT, OcarinaNote.RIGHT, OcarinaNote.DOWN, OcarinaNote.RIGHT)) {
        @Override
        public void perform(ServerPlayer player) {
            // Clear the slate, then grant a short regeneration boost (10s).
            player.removeAllEffects();
            // 200 ticks is 10 seconds; amplifier 1 is level II.
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, LULLABY_REGEN_TICKS, 1));
        }
    },

    /** Calls the player's faithful mare. */
    MARES_SONG(List.of(OcarinaNote.UP, OcarinaNote.RIGHT, OcarinaNote.UP, OcarinaNote.DOWN, OcarinaNote.LEFT, OcarinaNote.A)) {
        @Override
        public void perform(ServerPlayer player) {
            HorseCaller.call(player);
        }
    },

    /** Locates nearby hinted structures. */
    FOREST_SONG(List.of(OcarinaNote.DOWN, OcarinaNote.LEFT, OcarinaNote.DOWN, OcarinaNote.RIGHT, OcarinaNote.UP, OcarinaNote.A)) {
        @Override
        public void perform(ServerPlayer player) {
            SacredPlaceFinder.guide(player);
        }
    },

    /** Flips the Overworld between day and night. */
    SUN_SONG(List.of(OcarinaNote.RIGHT, OcarinaNote.UP, OcarinaNote.RIGHT, OcarinaNote.A, OcarinaNote.DOWN, OcarinaNote.UP)) {
        @Override
        public void perform(ServerPlayer player) {
            // Always the Overworld, whatever dimension the player is in.
            ServerLevel level = player.server.overworld();

            // Snap to the start of today, then jump to whatever phase is not current.
            long dayTime = level.getDayTime();
            long dayStart = dayTime - dayTime % 24000L;
            // Time only moves forward. For example, 30500 by day gives 24000 + 13000 = 37000, and
            // by night gives 48000 + 1000 = 49000.
            long target = level.isDay() ? dayStart + NIGHT_TIME : dayStart + 24000L + MORNING_TIME;
            level.setDayTime(target);
        }
    },

    /** Flips the Overworld weather between clear skies and a thunderstorm. */
    STORM_SONG(List.of(OcarinaNote.A, OcarinaNote.DOWN, OcarinaNote.A, OcarinaNote.UP, OcarinaNote.RIGHT, OcarinaNote.LEFT)) {
        @Override
        public void perform(ServerPlayer player) {
            // Always the Overworld, whatever dimension the player is in.
            ServerLevel level = player.server.overworld();
            if (level.isRaining()) {
                // Clear for 6000 ticks (5 minutes). Otherwise rain with thunder for the same span.
                level.setWeatherParameters(WEATHER_DURATION_TICKS, 0, false, false);
            } else {
                level.setWeatherParameters(0, WEATHER_DURATION_TICKS, true, true);
            }
        }
    },

    /** Transports the player between the Overworld and the Hylora dimension. */
    SONG_OF_TIME(List.of(OcarinaNote.UP, OcarinaNote.A, OcarinaNote.DOWN, OcarinaNote.UP, OcarinaNote.A, OcarinaNote.RIGHT)) {
        @Override
        public void perform(ServerPlayer player) {
            DimensionTraveler.travel(player);
        }
    },

    /** Teleports the player to their respawn point. */
    SONG_OF_RETURN(List.of(OcarinaNote.A, OcarinaNote.RIGHT, OcarinaNote.DOWN, OcarinaNote.A, OcarinaNote.LEFT, OcarinaNote.UP)) {
        @Override
        public void perform(ServerPlayer player) {
            RespawnTeleporter.teleport(player);
        }
    };

    /**
     * Used by SacredPlaceFinder for its chat messages.
     */
    public static final String FOREST_SONG_NONE_KEY = "message.echoes_ocarina.forest_song.none";
    public static final String FOREST_SONG_FOUND_KEY = "message.echoes_ocarina.forest_song.found";

    private static final int LULLABY_REGEN_TICKS = 200;
    private static final long MORNING_TIME = 1000L;
    private static final long NIGHT_TIME = 13000L;
    private static final int WEATHER_DURATION_TICKS = 6000;

    private final List<OcarinaNote> notes;

    OcarinaSong(List<OcarinaNote> notes) {
        // Stored as an unmodifiable copy because notes() hands the list out directly.
        this.notes = List.copyOf(notes);
    }

    /** Runs this song's effect for {@code player}. */
    public abstract void perform(ServerPlayer player);

    /** The note sequence that triggers this song. */
    public List<OcarinaNote> notes() {
        return notes;
    }

    /** The lang key of this song's name. */
    public String translationKey() {
        return "song.echoes_ocarina." + name().toLowerCase(Locale.ROOT);
    }

    /** The first song whose notes end the played sequence, if any. */
    public static Optional<OcarinaSong> completedBy(List<OcarinaNote> played) {
        // Declaration order decides ties. If one sequence ended another's, the earlier song would
        // win. An empty or short history matches nothing.
        for (OcarinaSong song : values()) {
            int size = song.notes.size();
            // The size check keeps the subList start from going negative.
            if (played.size() >= size && played.subList(played.size() - size, played.size()).equals(song.notes)) {
                return Optional.of(song);
            }
        }
        return Optional.empty();
    }
}
