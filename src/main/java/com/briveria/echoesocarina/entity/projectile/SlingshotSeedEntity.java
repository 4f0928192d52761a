package com.briveria.echoesocarina.entity.projectile;

import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.entity.Stunnable;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A seed shot from the slingshot: a light hit that stuns the foes weak to it, then it is gone.
 */
public final class SlingshotSeedEntity extends ThrowableItemProjectile {
    private static final float DAMAGE = 2.0f;

    public SlingshotSeedEntity(EntityType<? extends SlingshotSeedEntity> type, Level level) {
        super(type, level);
    }

    public SlingshotSeedEntity(Level level, LivingEntity shooter) {
        super(ModEntities.SLINGSHOT_SEED.get(), shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.SLINGSHOT_SEEDS.get();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (level().isClientSide()) return;
        Entity target = result.getEntity();
        // With no owner the seed itself is the only source, which hurt accepts.
        target.hurt(damageSources().thrown(this, getOwner()), DAMAGE);
        // The stun does not depend on the damage: a shell that shrugs the hit off is still stunned.
        if (target instanceof Stunnable stunnable) stunnable.onStunningHit(StunSource.SLINGSHOT_SEED);
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Blocks and entities alike end the seed's flight.
        if (!level().isClientSide()) discard();
    }
}
