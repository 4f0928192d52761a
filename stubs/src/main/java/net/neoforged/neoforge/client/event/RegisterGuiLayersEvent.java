// Stand-in for NeoForge's RegisterGuiLayersEvent: the mod-bus event adding HUD layers, in order, to the client's Gui.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers;

    public RegisterGuiLayersEvent(Map<ResourceLocation, LayeredDraw.Layer> layers) {
        this.layers = layers;
    }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        if (layers.putIfAbsent(id, layer) != null) {
            throw new IllegalArgumentException("GUI layer " + id + " is already registered");
        }
    }
}
