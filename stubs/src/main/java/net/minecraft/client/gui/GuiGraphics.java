// Stand-in for Minecraft's GuiGraphics: records every sprite, text and fill drawn, in order, for a test to read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Draw(String op, Object content, int x, int y, int width, int height, int color) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        draws.add(new Draw("sprite", sprite, x, y, width, height, -1));
    }

    /**
     * Only the on-screen rectangle is recorded; the texture size and the u/v region that Minecraft
     * would cut from the sprite are dropped.
     */
    public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int u, int v, int x, int y,
            int width, int height) {
        draws.add(new Draw("sprite", sprite, x, y, width, height, -1));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", null, x1, y1, x2 - x1, y2 - y1, color));
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return text(text, font.width(text), font, x, y, color);
    }

    /**
     * The shadow flag is ignored, so the record never says whether Minecraft would have drawn a
     * shadow.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(text, font.width(text), font, x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        text(text, font.width(text), font, x - font.width(text) / 2, y, color);
    }

    private int text(Object text, int width, Font font, int x, int y, int color) {
        draws.add(new Draw("text", text, x, y, width, font.lineHeight, color));
        return x + width;
    }
}
