// Stand-in for Minecraft's LevelAccessor: block writes, entity adds and per-level services.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean addFreshEntity(Entity entity);

    RandomSource getRandom();

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

    Difficulty getDifficulty();
}
