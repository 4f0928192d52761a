// Stand-in for Minecraft's SpawnerBlockEntity: the mob spawner's data (which entity type it spawns).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class SpawnerBlockEntity extends BlockEntity {
    @Nullable
    private EntityType<?> entityType;

    public SpawnerBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
    }

    public void setEntityId(EntityType<?> type, RandomSource random) {
        this.entityType = type;
    }

}
