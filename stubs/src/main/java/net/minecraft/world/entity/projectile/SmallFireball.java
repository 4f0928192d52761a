// Stand-in for Minecraft's SmallFireball: a blaze-style fireball that hurts what it hits and sets it burning.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Fireball {
    private static final float DAMAGE = 5.0F;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, LivingEntity owner, Vec3 movement) {
        super(EntityType.SMALL_FIREBALL, owner, movement, level);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (level().isClientSide()) return;
        Entity target = result.getEntity();
        if (!target.fireImmune() && target.hurt(damageSources().fireball(this, getOwner()), DAMAGE)) {
            target.igniteForSeconds(5);
        }
    }

    /**
     * Block hits only end the fireball here. Minecraft's small fireball also sets fire beside the
     * block it hits.
     */
    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!level().isClientSide()) discard();
    }
}
