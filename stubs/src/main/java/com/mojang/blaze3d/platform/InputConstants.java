// Stand-in for Blaze3D's InputConstants: the GLFW key codes the mod names, and the input types of key mappings.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_A = GLFW.GLFW_KEY_A;
    public static final int KEY_UP = GLFW.GLFW_KEY_UP;
    public static final int KEY_DOWN = GLFW.GLFW_KEY_DOWN;
    public static final int KEY_LEFT = GLFW.GLFW_KEY_LEFT;
    public static final int KEY_RIGHT = GLFW.GLFW_KEY_RIGHT;
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;

    public enum Type {
        KEYSYM
    }
}
