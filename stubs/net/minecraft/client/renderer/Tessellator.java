// Stand-in for Minecraft's vertex batcher (net.minecraft.client.renderer.Tessellator): only what the mod uses; it draws nothing.
package net.minecraft.client.renderer;

public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();

    private Tessellator() {
    }

    /** Starts a batch of quads. */
    public void func_78382_b() {
    }

    /** Adds a vertex x, y, z with texture coordinates u, v. */
    public void func_78374_a(double x, double y, double z, double u, double v) {
    }

    /** Draws the batch. */
    public int func_78381_a() {
        return 0;
    }
}
