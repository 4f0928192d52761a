// Stand-in for Blaze3D's VertexConsumer: the chained vertex calls of a renderer; the stand-in draws nothing.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer NO_OP = new VertexConsumer() {
    };

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        return this;
    }

    default VertexConsumer setColor(int argb) {
        return this;
    }

    default VertexConsumer setUv(float u, float v) {
        return this;
    }

    default VertexConsumer setOverlay(int overlay) {
        return this;
    }

    default VertexConsumer setLight(int light) {
        return this;
    }

    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        return this;
    }
}
