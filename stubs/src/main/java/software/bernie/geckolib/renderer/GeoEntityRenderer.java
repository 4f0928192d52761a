// Stand-in for GeckoLib's GeoEntityRenderer: renders an animated entity with its model; drawing is a no-op here.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private final DefaultedEntityGeoModel<T> model;

    /**
     * This accepts only DefaultedEntityGeoModel, not any GeoModel. Render isn't overridden, so the
     * model is never drawn.
     */
    public GeoEntityRenderer(EntityRendererProvider.Context context, DefaultedEntityGeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }
}
