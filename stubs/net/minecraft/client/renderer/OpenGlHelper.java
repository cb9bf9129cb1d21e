// Stand-in for Minecraft's GL helper (net.minecraft.client.renderer.OpenGlHelper): only what the mod uses; it does nothing.
package net.minecraft.client.renderer;

public final class OpenGlHelper {

    private OpenGlHelper() {
    }

    /** Sets the separate colour and alpha blend functions. */
    public static void func_148821_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }
}
