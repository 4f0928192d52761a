// Stand-in for Minecraft's KeyMapping: a named key binding that counts its presses until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final KeyConflictContext context;
    private final int keyCode;
    private int clickCount;

    /**
     * Name, input type and category are ignored, unlike Minecraft, which keeps them for the
     * controls screen.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.context = context;
        this.keyCode = keyCode;
    }

    public boolean matches(int key) {
        return key == keyCode && context.isActive();
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
