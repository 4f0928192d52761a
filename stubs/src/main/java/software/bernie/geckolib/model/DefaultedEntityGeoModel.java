// Stand-in for GeckoLib's DefaultedEntityGeoModel: an entity model whose assets follow GeckoLib's default paths from one name.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> {
    /**
     * Only the texture path is derived. GeckoLib also builds the geo and animation paths from this
     * name.
     */
    private ResourceLocation texture;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        this.texture = texture(assetSubpath);
    }

    public DefaultedEntityGeoModel<T> withAltTexture(ResourceLocation altPath) {
        this.texture = texture(altPath);
        return this;
    }

    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    private static ResourceLocation texture(ResourceLocation path) {
        return ResourceLocation.fromNamespaceAndPath(path.getNamespace(), "textures/entity/" + path.getPath() + ".png");
    }
}
