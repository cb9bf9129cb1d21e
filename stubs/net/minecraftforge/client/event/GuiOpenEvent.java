// Stand-in for Forge's screen-opening event (net.minecraftforge.client.event.GuiOpenEvent): only what the mod and the host use.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;

/**
 * Unlike Forge, this is not a cancelable Event.
 */
public class GuiOpenEvent {

    /** The screen about to show; a subscriber may replace it (null closes the screen). */
    public GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui) {
        this.gui = gui;
    }
}
