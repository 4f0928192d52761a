// Stand-in for Minecraft's RenderType: names how vertices are drawn (lines, a textured entity quad...).
package net.minecraft.client.renderer;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, @Nullable ResourceLocation texture) {
    public static RenderType lines() {
        return new RenderType("lines", null);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
}
