// Stand-in for GeckoLib's AnimationController: a named animation layer with its state handler and triggerable clips; playback is a no-op.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    @Nullable
    private RawAnimation currentAnimation;
    @Nullable
    private RawAnimation triggeredAnimation;

    public AnimationController(T animatable, String name, AnimationStateHandler<T> stateHandler) {
        this(animatable, name, 0, stateHandler);
    }

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String name) {
        RawAnimation animation = triggerableAnimations.get(name);
        if (animation == null) return false;
        // Only the clip is recorded here, and nothing plays it. GeckoLib also restarts a stopped
        // controller so the clip runs ahead of the state handler.
        triggeredAnimation = animation;
        return true;
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    /**
     * This replaces GeckoLib's per-frame processing, and the caller supplies only the moving flag.
     */
    public PlayState handle(boolean moving) {
        return stateHandler.handle(new AnimationState<>(animatable, this, moving));
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
