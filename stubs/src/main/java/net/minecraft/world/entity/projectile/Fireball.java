// Stand-in for Minecraft's Fireball: a hurting projectile thrown by a living owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Fireball extends AbstractHurtingProjectile {
    protected Fireball(EntityType<? extends Fireball> type, Level level) {
        super(type, level);
    }

    protected Fireball(EntityType<? extends Fireball> type, LivingEntity owner, Vec3 movement, Level level) {
        super(type, owner, movement, level);
    }
}
