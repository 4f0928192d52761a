package com.briveria.echoesocarina.client.renderer;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.entity.projectile.MagicOrbEntity;
import com.briveria.echoesocarina.entity.projectile.OrbKind;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders a magic orb as a camera-facing billboard, textured by the orb's
 * kind and lit at full block light.
 */
public final class MagicOrbRenderer extends EntityRenderer<MagicOrbEntity> {

    private static final float SCALE = 1.2F;

    /** Full block light, so the orb glows rather than takes on the scene's darkness. */
    private static final int FULL_BRIGHT = 15;

    /**
     * Filled once for every kind, so the lookup in getTextureLocation always finds an entry.
     */
    private static final Map<OrbKind, ResourceLocation> TEXTURES = new EnumMap<>(OrbKind.class);

    static {
        for (OrbKind kind : OrbKind.values()) {
            // A kind's textureName "n" maps to textures/entity/n.png in the mod namespace.
            TEXTURES.put(kind, EchoesOcarinaMod.id("textures/entity/" + kind.textureName() + ".png"));
        }
    }

    public MagicOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected int getBlockLightLevel(MagicOrbEntity entity, BlockPos pos) {
        // 15 is the highest block light level, so the orb is lit the same in darkness as in
        // daylight.
        return FULL_BRIGHT;
    }

    @Override
    public void render(MagicOrbEntity entity, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int packedLight) {
        pose.pushPose();
        // The scale is uniform, so applying it before the camera rotation gives the same result as
        // applying it after.
        pose.scale(SCALE, SCALE, SCALE);
        // Turns the quad to face the camera, so the flat orb always faces the viewer.
        pose.mulPose(entityRenderDispatcher.cameraOrientation());

        PoseStack.Pose last = pose.last();
        // No culling, so the quad shows from either face.
        VertexConsumer vertices = buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(entity)));
        // The quad's corners with their texture coordinates, from the bottom left round.
        vertex(vertices, last, packedLight, 0, 0, 0, 1);
        vertex(vertices, last, packedLight, 1, 0, 1, 1);
        vertex(vertices, last, packedLight, 1, 1, 1, 0);
        vertex(vertices, last, packedLight, 0, 1, 0, 0);
        // Popped before super.render, so the name tag and other extras aren't scaled or rotated.
        pose.popPose();

        super.render(entity, yaw, partialTick, pose, buffers, packedLight);
    }

    /** Centre the quad horizontally, nudged down, so the orb sits on its path. */
    private static void vertex(VertexConsumer consumer, PoseStack.Pose last, int light,
            float x, float y, int u, int v) {
        // The unit quad becomes -0.5..0.5 across and -0.25..0.75 up; at 1.2 scale that is
        // -0.6..0.6 and -0.3..0.9. v runs from the top of the texture, so the bottom corners use v
        // = 1.
        consumer.addVertex(last, x - 0.5F, y - 0.25F, 0.0F)
                .setColor(0xFFFFFFFF)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(last, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(MagicOrbEntity entity) {
        return TEXTURES.get(entity.kind());
    }
}
