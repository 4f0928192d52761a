// Stand-in for Minecraft's Gui: the HUD, drawn as its registered layers in order.
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;

public class Gui {
    public final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
    }
}
