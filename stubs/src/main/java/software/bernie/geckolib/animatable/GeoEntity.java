// Stand-in for GeckoLib's GeoEntity: an animated entity; triggering an animation marks it on the named controller.
package software.bernie.geckolib.animatable;

import javax.annotation.Nullable;

import software.bernie.geckolib.animation.AnimationController;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(@Nullable String controllerName, String animName) {
        for (AnimationController<?> controller : getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
            if (controllerName == null || controllerName.equals(controller.getName())) controller.tryTriggerAnimation(animName);
        }
    }
}
