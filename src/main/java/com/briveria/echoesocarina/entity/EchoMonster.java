package com.briveria.echoesocarina.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base de los monstruos del mod: animador principal + capa de acción, con el boilerplate
 * de GeckoLib (caché de instancias y controladores).
 *
 * Controller "main": bucle de movimiento/reposo.
 * Controller "action": ataque disparado por {@link #doHurtTarget}; fuera de su trigger
 * devuelve {@code STOP}. La clase de cada bicho define los RawAnimation.
 */
public abstract class EchoMonster extends Monster implements GeoEntity {

    private static final String MAIN_CONTROLLER = "main";
    private static final String ACTION_CONTROLLER = "action";
    private static final String ATTACK_TRIGGER = "attack";
    private static final int MAIN_TRANSITION_TICKS = 5;

    /**
     * One cache per instance, built while the fields are initialised.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    protected EchoMonster(EntityType<? extends EchoMonster> type, Level level) {
        super(type, level);
    }

    /** Animación de reposo del bicho (también el fallback del bucle de movimiento). */
    protected abstract RawAnimation idleAnimation();

    /** Animación disparada al acertar {@link #doHurtTarget(Entity)}. */
    protected abstract RawAnimation attackAnimation();

    /** Bucle de movimiento; por defecto el mismo idle, para bichos sin ciclo de andar. */
    protected RawAnimation moveAnimation() {
        return idleAnimation();
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        if (hit) {
            // Only hits that land play the attack; misses leave the action layer stopped.
            this.triggerAnim(ACTION_CONTROLLER, ATTACK_TRIGGER);
        }
        return hit;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends loop changes over 5 ticks.
        controllers.add(new AnimationController<>(this, MAIN_CONTROLLER, MAIN_TRANSITION_TICKS,
                this::mainState));
        // Outside a trigger this layer returns STOP. attackAnimation() is read once here, so it
        // must return a value already available at registration.
        controllers.add(new AnimationController<>(this, ACTION_CONTROLLER, event -> PlayState.STOP)
                .triggerableAnim(ATTACK_TRIGGER, attackAnimation()));
    }

    /** Animación del bucle principal según movimiento (los bosses lo sobrescriben). */
    protected RawAnimation loopAnimation(boolean moving) {
        return (moving ? moveAnimation() : idleAnimation());
    }

    private PlayState mainState(AnimationState<EchoMonster> state) {
        // Re-evaluated on every animation pass, so overrides of loopAnimation switch clips as soon
        // as the synced state changes.
        return state.setAndContinue(loopAnimation(state.isMoving()));
    }

    @Override
    public final AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}
