// Stand-in for Minecraft's disconnect screen (net.minecraft.client.gui.GuiDisconnected): a plain screen.
package net.minecraft.client.gui;

import net.minecraft.util.IChatComponent;

public class GuiDisconnected extends GuiScreen {

    /** The screen its back button leads to. */
    public final GuiScreen parent;
    public final String reasonKey;
    public final IChatComponent message;

    public GuiDisconnected(GuiScreen parent, String reasonKey, IChatComponent message) {
        this.parent = parent;
        this.reasonKey = reasonKey;
        this.message = message;
    }
}
