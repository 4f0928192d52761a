package com.briveria.echoesocarina.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's common (server + client) configuration.
 *
 * <p>Access the values through the static helpers below rather than touching
 * {@link #SPEC} directly: if the config has not been loaded yet (e.g. during
 * early mod construction), these helpers return the documented defaults instead
 * of crashing on an unbacked {@link ModConfigSpec.ConfigValue}.
 */
public final class EchoesOcarinaConfig {

    /** Default maximum number of hearts (10 vanilla + 10 containers). */
    private static final int DEFAULT_MAX_TOTAL_HEARTS = 20;
    /**
     * The lower bound equals the vanilla starting health, so the cap never falls below what a
     * player starts with.
     */
    private static final int MIN_MAX_TOTAL_HEARTS = 10;
    private static final int MAX_MAX_TOTAL_HEARTS = 100;

    /** Default magic meter capacity. */
    private static final int DEFAULT_MAX_MAGIC = 32;
    private static final int MIN_MAX_MAGIC = 8;
    private static final int MAX_MAX_MAGIC = 256;

    /** Default ticks between two regenerated magic points (5 s). */
    private static final int DEFAULT_MAGIC_REGEN_TICKS = 100;
    /**
     * One hour at 20 ticks per second: 20 * 60 * 60 = 72000 ticks.
     */
    private static final int MAX_MAGIC_REGEN_TICKS = 20 * 60 * 60;

    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.IntValue MAX_TOTAL_HEARTS;
    private static final ModConfigSpec.IntValue MAX_MAGIC;
    private static final ModConfigSpec.IntValue MAGIC_REGEN_INTERVAL_TICKS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("hearts");
        MAX_TOTAL_HEARTS = builder
                .comment("Maximum number of hearts a player can reach with heart containers (vanilla start: 10).")
                .defineInRange("maxTotalHearts", DEFAULT_MAX_TOTAL_HEARTS, MIN_MAX_TOTAL_HEARTS, MAX_MAX_TOTAL_HEARTS);
        // Each push needs a matching pop before the next section starts, otherwise the magic keys
        // would nest under hearts.
        builder.pop();

        builder.push("magic");
        MAX_MAGIC = builder
                .comment("Capacity of the magic meter, in magic points.")
                .defineInRange("maxMagic", DEFAULT_MAX_MAGIC, MIN_MAX_MAGIC, MAX_MAX_MAGIC);
        MAGIC_REGEN_INTERVAL_TICKS = builder
                .comment("Ticks between two regenerated magic points (0 disables regeneration).")
                .defineInRange("magicRegenIntervalTicks", DEFAULT_MAGIC_REGEN_TICKS, 0, MAX_MAGIC_REGEN_TICKS);
        builder.pop();

        // Built only after every value has been defined, so all three belong to this spec; the
        // final fields can only be assigned inside this static block.
        SPEC = builder.build();
    }

    private EchoesOcarinaConfig() {
    }

    /** The maximum number of hearts a player can reach, falling back to the default if the config is not loaded yet. */
    public static int maxTotalHearts() {
        return SPEC.isLoaded() ? MAX_TOTAL_HEARTS.get() : DEFAULT_MAX_TOTAL_HEARTS;
    }

    /** The magic meter capacity, falling back to the default if the config is not loaded yet. */
    public static int maxMagic() {
        return SPEC.isLoaded() ? MAX_MAGIC.get() : DEFAULT_MAX_MAGIC;
    }

    /** Ticks between two regenerated magic points (0 disables regeneration), with a safe fallback. */
    public static int magicRegenIntervalTicks() {
        return SPEC.isLoaded() ? MAGIC_REGEN_INTERVAL_TICKS.get() : DEFAULT_MAGIC_REGEN_TICKS;
    }
}
