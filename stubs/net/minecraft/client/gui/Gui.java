// Stand-in for Minecraft's GUI base (net.minecraft.client.gui.Gui): only what the mod and the host use.
package net.minecraft.client.gui;

public class Gui {

    /** The z level that textured quads are drawn at. */
    protected float field_73735_i;

    /** Fills the rectangle left, top, right, bottom with an ARGB colour: nothing here (no GL). */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }
}
