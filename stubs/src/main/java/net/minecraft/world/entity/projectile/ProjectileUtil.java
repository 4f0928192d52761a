// Stand-in for Minecraft's ProjectileUtil: finds what a moving entity hits along this tick's motion.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private static final double STEP = 0.05;

    private ProjectileUtil() {
    }

    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Level level = projectile.level();
        Vec3 from = projectile.position();
        Vec3 motion = projectile.getDeltaMovement();
        Vec3 to = from.add(motion);
        HitResult blockHit = clipBlocks(level, from, to, motion);
        if (blockHit.getType() != HitResult.Type.MISS) to = blockHit.getLocation();
        EntityHitResult entityHit = null;
        double best = Double.MAX_VALUE;
        AABB sweep = projectile.getBoundingBox().expandTowards(motion).inflate(1.0);
        for (Entity entity : level.getEntities(projectile, sweep, filter)) {
            Optional<Vec3> hit = entity.getBoundingBox().inflate(0.3).clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < best) {
                best = from.distanceToSqr(hit.get());
                entityHit = new EntityHitResult(entity, hit.get());
            }
        }
        return entityHit != null ? entityHit : blockHit;
    }

    /**
     * Blocks are found by sampling points every 0.05 blocks and treating any non-air block as a
     * full cube. Minecraft ray-traces each block's collision shape exactly, so slabs, thin shapes
     * and corners can give other hits.
     */
    private static HitResult clipBlocks(Level level, Vec3 from, Vec3 to, Vec3 motion) {
        int steps = (int) Math.ceil(motion.length() / STEP);
        BlockPos previous = BlockPos.containing(from);
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.add(motion.scale((double) i / steps));
            BlockPos pos = BlockPos.containing(point);
            if (!pos.equals(previous) && !level.getBlockState(pos).isAir()) {
                Direction face = pos.getX() != previous.getX() ? (motion.x > 0 ? Direction.WEST : Direction.EAST)
                        : pos.getY() != previous.getY() ? (motion.y > 0 ? Direction.DOWN : Direction.UP)
                        : (motion.z > 0 ? Direction.NORTH : Direction.SOUTH);
                return new BlockHitResult(from.add(motion.scale((double) (i - 1) / steps)), face, pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }
}
