// Stand-in for LWJGL's keyboard (org.lwjgl.input.Keyboard): only what the mod uses.
package org.lwjgl.input;

public final class Keyboard {

    private Keyboard() {
    }

    /** Key repeat: nothing to switch here. */
    public static void enableRepeatEvents(boolean enable) {
    }
}
