// Stand-in for Minecraft's SpawnPlacementTypes: the vanilla placement kinds.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
    SpawnPlacementType ON_GROUND = (level, pos, type) -> !level.getBlockState(pos.below()).isAir()
            && level.getBlockState(pos).isAir();
}
