// Stand-in for Minecraft's BlockEntity: extra data attached to one block position, saved and loaded with its level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlockEntity {
    protected final BlockPos worldPosition;
    private final BlockState blockState;
    @Nullable
    protected Level level;

    public BlockEntity(BlockPos pos, BlockState blockState) {
        this.worldPosition = pos.immutable();
        this.blockState = blockState;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    @Nullable
    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Only saveAdditional's output; Minecraft's version also merges the entity's data components
     * in.
     */
    public CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    /**
     * Data components in the tag are ignored here, unlike Minecraft.
     */
    public void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
    }
}
