// Stand-in for GeckoLib's AnimationState: what a controller's handler sees for one animation pass.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;
    /**
     * Only the moving flag is carried, while GeckoLib's state also has partial tick and limb
     * swing.
     */
    private final boolean moving;

    public AnimationState(T animatable, AnimationController<T> controller, boolean moving) {
        this.animatable = animatable;
        this.controller = controller;
        this.moving = moving;
    }

    public boolean isMoving() {
        return moving;
    }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
