// Stand-in for Minecraft's SpawnPlacements: per-type placement, heightmap and spawn predicate.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    private SpawnPlacements() {
    }

    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement,
                                                   Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // Registering a type twice silently replaces the entry here, while the game throws an
        // IllegalStateException.
        DATA.put(type, new Data(heightmap, placement, predicate));
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    private record Data(Heightmap.Types heightmap, SpawnPlacementType placement, SpawnPredicate<?> predicate) {
    }
}
