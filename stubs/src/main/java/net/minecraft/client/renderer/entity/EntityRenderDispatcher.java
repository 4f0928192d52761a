// Stand-in for Minecraft's EntityRenderDispatcher: holds the built entity renderers and runs one for an entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private Map<EntityType<?>, EntityRenderer<?>> renderers;

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Quaternionf cameraOrientation() {
        Entity camera = minecraft.player;
        return camera == null ? new Quaternionf()
                : new Quaternionf().rotateY((float) Math.toRadians(-camera.getYRot())).rotateX((float) Math.toRadians(camera.getXRot()));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (renderers == null) {
            renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this, itemRenderer));
        }
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public <T extends Entity> void render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        // Packs block light only, with sky light left at 0, and draws no shadow, fire or hitbox,
        // unlike Minecraft's render, which takes position and light from the caller.
        renderer.render(entity, entity.getYRot(), partialTick, pose, buffers, renderer.getBlockLightLevel(entity, entity.blockPosition()) << 4);
    }
}
