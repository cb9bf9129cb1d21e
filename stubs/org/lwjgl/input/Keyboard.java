// Stand-in for LWJGL's keyboard (org.lwjgl.input.Keyboard): only what the mod and the host use.
package org.lwjgl.input;

public final class Keyboard {

    private static volatile boolean repeatEvents;

    private Keyboard() {
    }

    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    /** Host: the flag last given to enableRepeatEvents. */
    public static boolean areRepeatEventsEnabled() {
        return repeatEvents;
    }
}
