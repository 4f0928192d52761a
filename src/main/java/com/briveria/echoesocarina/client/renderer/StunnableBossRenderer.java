package com.briveria.echoesocarina.client.renderer;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.entity.EchoMonster;
import com.briveria.echoesocarina.entity.Stunnable;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders a GeckoLib-animated boss whose skin swaps while it is stunned.
 *
 * <p>
 * The override is scoped to the model's texture, so everything else the
 * renderer does is untouched.
 *
 * @param <T> the monster, which must also carry the stun it reports
 */
public final class StunnableBossRenderer<T extends EchoMonster & Stunnable> extends GeoEntityRenderer<T> {

    public StunnableBossRenderer(EntityRendererProvider.Context context, String name, float shadowRadius) {
        // One name drives the geometry, the animation and both textures.
        super(context, new Model<>(name));
        // Set after super, which assigns its own shadow radius first.
        this.shadowRadius = shadowRadius;
    }

    /**
     * The bound ensures isStunned is callable on every boss this model draws.
     */
    private static final class Model<T extends EchoMonster & Stunnable> extends DefaultedEntityGeoModel<T> {

        private final ResourceLocation stunnedTexture;

        Model(String name) {
            // DefaultedEntityGeoModel reads geo/entity/<name>.geo.json and
            // animations/entity/<name>.animation.json.
            super(EchoesOcarinaMod.id(name));
            // The stunned skin is the normal texture's name with a _stunned suffix.
            this.stunnedTexture = EchoesOcarinaMod.id("textures/entity/" + name + "_stunned.png");
        }

        @Override
        public ResourceLocation getTextureResource(T boss) {
            // Checked every time the texture is requested, so the skin follows the stun from frame
            // to frame, with no state of its own to reset.
            return boss.isStunned() ? stunnedTexture : super.getTextureResource(boss);
        }
    }
}
