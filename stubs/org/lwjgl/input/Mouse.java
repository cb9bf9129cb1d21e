// Stand-in for LWJGL's mouse (org.lwjgl.input.Mouse): only what the mod, GuiScreen and the host use.
package org.lwjgl.input;

/** The current mouse event, which the host sets. */
public final class Mouse {

    private static volatile int eventX;
    private static volatile int eventY;
    private static volatile int eventButton = -1;
    private static volatile boolean eventButtonState;
    private static volatile int eventDWheel;

    private Mouse() {
    }

    /**
     * Host: sets the current event. x and y are display pixels from the bottom-left corner; button is -1 for
     * none (a move or wheel event); pressed is true on a press, false on a release; dWheel is the wheel delta.
     */
    public static void setEvent(int x, int y, int button, boolean pressed, int dWheel) {
        // Unlike LWJGL there is no event queue or next(), so this overwrites any unread event.
        eventX = x;
        eventY = y;
        eventButton = button;
        eventButtonState = pressed;
        eventDWheel = dWheel;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static boolean getEventButtonState() {
        return eventButtonState;
    }

    public static int getEventDWheel() {
        return eventDWheel;
    }
}
