// Stand-in for NeoForge's EventHooks: the hook that finalizes a mob's spawn.
package net.neoforged.neoforge.event;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

public final class EventHooks {
    private EventHooks() {
    }

    public static SpawnGroupData finalizeMobSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty,
            MobSpawnType spawnType, SpawnGroupData spawnData) {
        // Unlike NeoForge, which first posts a FinalizeSpawnEvent, this stub always calls
        // finalizeSpawn directly.
        return mob.finalizeSpawn(level, difficulty, spawnType, spawnData);
    }
}
