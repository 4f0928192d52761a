// Stand-in for Minecraft's Explosion: centre and the blocks the blast sphere breaks (strength falls 0.75 a block and by each block's blast resistance on the way).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Vec3 center;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final float radius;

    public Explosion(Level level, double x, double y, double z, float radius,
            Level.ExplosionInteraction interaction) {
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        if (interaction == Level.ExplosionInteraction.NONE) {
            return;
        }
        BlockPos origin = BlockPos.containing(x, y, z);
        // Every block in a cube is tested along one straight ray at full strength, where Minecraft
        // casts a fixed set of rays and scales their strength by a random factor.
        int r = (int) Math.ceil(radius / 0.75F);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos target = origin.offset(dx, dy, dz);
                    if (!level.getBlockState(target).isAir() && strengthAt(level, target) > 0.0F) {
                        toBlow.add(target);
                    }
                }
            }
        }
    }

    private float strengthAt(Level level, BlockPos target) {
        Vec3 ray = Vec3.atCenterOf(target).subtract(center);
        double length = ray.length();
        float strength = radius;
        for (double t = 0.0; ; t += 0.3) {
            BlockPos pos = BlockPos.containing(center.add(ray.scale(length == 0.0 ? 0.0 : Math.min(t, length) / length)));
            BlockState state = level.getBlockState(pos);
            if (!state.isAir()) {
                strength -= (state.getBlock().getExplosionResistance() + 0.3F) * 0.3F;
            }
            if (pos.equals(target) || strength <= 0.0F) {
                return strength;
            }
            strength -= 0.225F;
        }
    }

    public Vec3 center() {
        return center;
    }

    public List<BlockPos> getToBlow() {
        return toBlow;
    }
}
