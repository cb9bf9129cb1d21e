// Stand-in for Minecraft's server list (net.minecraft.client.gui.GuiMultiplayer): a plain screen.
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen {

    public final GuiScreen parent;

    public GuiMultiplayer(GuiScreen parent) {
        this.parent = parent;
    }
}
