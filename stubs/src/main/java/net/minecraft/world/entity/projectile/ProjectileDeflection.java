// Stand-in for Minecraft's ProjectileDeflection: how a projectile's motion changes when deflected.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

@FunctionalInterface
public interface ProjectileDeflection {
    ProjectileDeflection NONE = (projectile, deflector, random) -> {
    };
    /**
     * This turns by exactly 180 degrees and ignores random, while vanilla turns by a random 170 to
     * 190 degrees.
     */
    ProjectileDeflection REVERSE = (projectile, deflector, random) -> {
        projectile.setDeltaMovement(projectile.getDeltaMovement().scale(-0.5));
        projectile.setYRot(projectile.getYRot() + 180.0F);
    };
    ProjectileDeflection AIM_DEFLECT = (projectile, deflector, random) -> {
        if (deflector != null) {
            Vec3 look = deflector.getLookAngle().normalize();
            projectile.setDeltaMovement(look.scale(projectile.getDeltaMovement().length()));
        }
    };

    void deflect(Projectile projectile, @Nullable Entity deflector, RandomSource random);
}
