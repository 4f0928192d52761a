// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the mod shows, registered in PARTICLE_TYPE.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType ANGRY_VILLAGER = register("angry_villager");
    public static final SimpleParticleType BUBBLE_COLUMN_UP = register("bubble_column_up");
    public static final SimpleParticleType CRIT = register("crit");
    public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark");
    public static final SimpleParticleType END_ROD = register("end_rod");
    public static final SimpleParticleType EXPLOSION = register("explosion");
    public static final SimpleParticleType FLAME = register("flame");
    public static final SimpleParticleType FLASH = register("flash");
    public static final SimpleParticleType LARGE_SMOKE = register("large_smoke");
    public static final SimpleParticleType LAVA = register("lava");
    public static final SimpleParticleType NOTE = register("note");
    public static final SimpleParticleType PORTAL = register("portal");
    public static final SimpleParticleType SCULK_SOUL = register("sculk_soul");
    public static final SimpleParticleType SMOKE = register("smoke");
    public static final SimpleParticleType SNOWFLAKE = register("snowflake");
    public static final SimpleParticleType SOUL = register("soul");
    public static final SimpleParticleType SPLASH = register("splash");
    public static final SimpleParticleType SQUID_INK = register("squid_ink");
    public static final SimpleParticleType WITCH = register("witch");

    private ParticleTypes() {
    }

    private static SimpleParticleType register(String name) {
        // Every type gets overrideLimiter false, while Minecraft passes true for some, such as
        // explosion.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(false));
    }
}
