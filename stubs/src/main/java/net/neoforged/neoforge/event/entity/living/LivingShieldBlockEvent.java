// Stand-in for NeoForge's LivingShieldBlockEvent: posted when a raised shield may block damage; listeners can change the outcome.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingShieldBlockEvent extends LivingEvent {
    private final DamageSource source;
    private final float blockedDamage;
    private boolean blocked;

    public LivingShieldBlockEvent(LivingEntity blocker, DamageSource source, float blockedDamage, boolean blocked) {
        super(blocker);
        this.source = source;
        this.blockedDamage = blockedDamage;
        this.blocked = blocked;
    }

    public DamageSource getDamageSource() {
        return source;
    }

    public boolean getBlocked() {
        return blocked;
    }

}
