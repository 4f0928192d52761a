// Stand-in for GeckoLib's AnimatableManager: the controllers an animatable registered, by name.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    /**
     * Only the controllers are kept, while GeckoLib's manager also tracks update timing, bone
     * snapshots and extra data.
     */
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(controller ->
                controllers.put(controller.getName(), (AnimationController<T>) controller)));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    public record ControllerRegistrar(java.util.function.Consumer<AnimationController<?>> sink) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) sink.accept(controller);
            return this;
        }
    }
}
