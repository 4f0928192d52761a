package com.briveria.echoesocarina.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The fang bat of the Nether and the Fire Mountain, immune to fire.
 */
public final class FireFangBatEntity extends FangBatEntity {
    public FireFangBatEntity(EntityType<? extends FireFangBatEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Its homes are lit by lava, so light does not stop it; Peaceful still does.
     */
    public static boolean checkFireFangBatSpawnRules(EntityType<? extends FireFangBatEntity> type,
            ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return Monster.checkAnyLightMonsterSpawnRules(type, level, spawnType, pos, random);
    }
}
