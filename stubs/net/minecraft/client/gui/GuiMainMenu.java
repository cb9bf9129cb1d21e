// Stand-in for Minecraft's main menu (net.minecraft.client.gui.GuiMainMenu): a plain screen.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {

    public GuiMainMenu() {
    }
}
