// Stand-in for Minecraft's KeyboardHandler: a key press goes to the open screen, or else clicks the matching key mappings.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        if (action != GLFW.GLFW_PRESS) {
            return;
        }
        if (minecraft.screen != null) {
            minecraft.screen.keyPressed(key, scanCode, modifiers);
        } else {
            minecraft.options.keyMappings.stream().filter(mapping -> mapping.matches(key)).forEach(KeyMapping::click);
        }
    }
}
