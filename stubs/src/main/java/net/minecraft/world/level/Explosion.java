// Stand-in for Minecraft's Explosion: centre and the blocks the blast sphere breaks (weaker towards the rim).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Vec3 center;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, double x, double y, double z, float radius,
            Level.ExplosionInteraction interaction) {
        this.center = new Vec3(x, y, z);
        if (interaction == Level.ExplosionInteraction.NONE) {
            return;
        }
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = BlockPos.containing(x + dx, y + dy, z + dz);
                    BlockState state = level.getBlockState(pos);
                    Block block = state.getBlock();
                    double power = radius - Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (!state.isAir() && block.defaultDestroyTime() >= 0
                            && (block.getExplosionResistance() + 0.3F) * 0.3F < power) {
                        toBlow.add(pos);
                    }
                }
            }
        }
    }

    public Vec3 center() {
        return center;
    }

    public List<BlockPos> getToBlow() {
        return toBlow;
    }
}
