/*
 * Draws the grappling hook as a tripwire hook item and, when it has an owner, one grey line from
 * the hook to a point half a block below the owner's eyes. Both are drawn in the entity's pose,
 * whose origin is the hook, so the line's far end is given as an offset from the hook rather than
 * as a world position.
 */
package com.briveria.echoesocarina.client.renderer;

import com.briveria.echoesocarina.entity.projectile.GrapplingHookEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * Renders the flying hook as a tripwire hook, and trails a line back to the
 * owner's hand so the tether reads at a glance.
 */
public final class GrapplingHookRenderer extends EntityRenderer<GrapplingHookEntity> {

    /**
     * One shared stack, so every hook looks the same whatever item the entity carries.
     */
    private static final ItemStack TIP = new ItemStack(Items.TRIPWIRE_HOOK);

    /** An opaque grey, in keeping with a rope rather than a beam. */
    private static final int CHAIN_COLOR = 0xFF9A9A9A;

    /** Drop below the eye line, to where the hand actually is. */
    private static final double HAND_DROP = 0.5;

    private final ItemRenderer itemRenderer;

    public GrapplingHookRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(GrapplingHookEntity entity, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int packedLight) {
        itemRenderer.renderStatic(TIP, ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.NO_OVERLAY, pose, buffers, entity.level(), entity.getId());

        Entity owner = entity.getOwner();
        if (owner != null) {
            // Both ends use the partial tick, so the line tracks smoothly between ticks instead of
            // lagging the moving hook or owner.
            Vec3 hand = owner.getEyePosition(partialTick).subtract(0, HAND_DROP, 0);
            // Offset from hook to hand, e.g. hook at (0, 64, 0) and owner eyes at (3, 65.6, 4)
            // give a hand at (3, 65.1, 4) and an offset of (3, 1.1, 4).
            Vec3 toHand = hand.subtract(entity.getPosition(partialTick));
            Vec3 normal = toHand.normalize();

            VertexConsumer lines = buffers.getBuffer(RenderType.lines());
            PoseStack.Pose last = pose.last();
            // The lines render type pairs vertices, so these two make exactly one segment, each
            // carrying the same direction as its normal.
            lines.addVertex(last, 0, 0, 0)
                    .setColor(CHAIN_COLOR)
                    .setNormal(last, (float) normal.x, (float) normal.y, (float) normal.z);
            lines.addVertex(last, (float) toHand.x, (float) toHand.y, (float) toHand.z)
                    .setColor(CHAIN_COLOR)
                    .setNormal(last, (float) normal.x, (float) normal.y, (float) normal.z);
        }

        super.render(entity, yaw, partialTick, pose, buffers, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(GrapplingHookEntity entity) {
        // Returned only to satisfy the renderer; the item model draws through the blocks atlas
        // itself.
        return InventoryMenu.BLOCK_ATLAS;
    }
}
