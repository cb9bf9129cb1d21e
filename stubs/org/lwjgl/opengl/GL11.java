// Stand-in for LWJGL's OpenGL 1.1 calls (org.lwjgl.opengl.GL11): only the constants and calls the mod uses, all doing nothing.
package org.lwjgl.opengl;

public final class GL11 {

    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SCISSOR_TEST = 0x0C11;

    private GL11() {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }
}
