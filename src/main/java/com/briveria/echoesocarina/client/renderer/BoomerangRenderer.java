package com.briveria.echoesocarina.client.renderer;

import com.briveria.echoesocarina.entity.projectile.BoomerangEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Renders the boomerang as the item, spinning flat about its haft as it flies.
 *
 * <p>
 * The item's model is drawn directly, from the exact stack the boomerang
 * carries.
 */
public final class BoomerangRenderer extends EntityRenderer<BoomerangEntity> {

    /** The spin per tick, in degrees. */
    private static final float SPIN_DEGREES_PER_TICK = 40.0F;

    /** Scales the item down to flight size. */
    private static final float SCALE = 0.9F;

    private final ItemRenderer itemRenderer;

    public BoomerangRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(BoomerangEntity entity, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int packedLight) {
        // Scoped so that super.render, drawn after the pop, gets the entity's untouched pose.
        pose.pushPose();
        // Flat in the air, spinning about the haft.
        pose.mulPose(Axis.YP.rotationDegrees((entity.tickCount + partialTick) * SPIN_DEGREES_PER_TICK));
        // Applied to the vertices before the Y spin: the item is laid flat first, then spun about
        // the vertical. At 40° a tick it makes a full turn in 9 ticks.
        pose.mulPose(Axis.XP.rotationDegrees(90.0F));
        pose.scale(SCALE, SCALE, SCALE);
        // FIXED context draws the model as-is. Seeding with the entity id keeps any random model
        // variation stable from frame to frame.
        itemRenderer.renderStatic(entity.getItem(), ItemDisplayContext.FIXED, packedLight,
                OverlayTexture.NO_OVERLAY, pose, buffers, entity.level(), entity.getId());
        pose.popPose();

        // Called after the pop, so it sees the pose as it was before the spin.
        super.render(entity, yaw, partialTick, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(BoomerangEntity entity) {
        // Items draw through the blocks atlas; this name is never sampled.
        return InventoryMenu.BLOCK_ATLAS;
    }
}
