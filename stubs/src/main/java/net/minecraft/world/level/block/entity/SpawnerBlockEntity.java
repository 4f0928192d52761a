// Stand-in for Minecraft's SpawnerBlockEntity: the mob spawner's data (which entity type it spawns).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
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

    /**
     * The random source is ignored, unlike Minecraft.
     */
    public void setEntityId(EntityType<?> type, RandomSource random) {
        this.entityType = type;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Minecraft stores the type under SpawnData, not EntityId.
        if (entityType != null) tag.putString("EntityId", BuiltInRegistries.ENTITY_TYPE.getKey(entityType).toString());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag.contains("EntityId")) entityType = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("EntityId")));
    }
}
