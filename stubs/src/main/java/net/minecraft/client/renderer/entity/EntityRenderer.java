// Stand-in for Minecraft's EntityRenderer: base of an entity type's renderer; the stand-in draws nothing itself.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
    }

    /**
     * Empty here; Minecraft's base render draws the name tag when one should show.
     */
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    protected int getBlockLightLevel(T entity, BlockPos pos) {
        return entity.isOnFire() ? 15 : entity.level().getMaxLocalRawBrightness(pos);
    }
}
