// Stand-in for Minecraft's screen (net.minecraft.client.gui.GuiScreen): only what the mod, the JRMCore stand-in and the host use.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {

    /** The client showing this screen. */
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    /** Scaled width. */
    public int field_146294_l;
    /** Scaled height. */
    public int field_146295_m;

    /** Gives the screen its client, font renderer and scaled size, then runs func_73866_w_. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    /** Init. */
    public void func_73866_w_() {
    }

    /** Tick. */
    public void func_73876_c() {
    }

    /** Draw. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** A key typed: ESC (key code 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    /** Mouse pressed. */
    protected void func_73864_a(int mouseX, int mouseY, int button) {
    }

    /** Mouse released. */
    protected void func_146286_b(int mouseX, int mouseY, int button) {
    }

    /**
     * Handles the current mouse event (set by the host on Mouse): a press goes to func_73864_a, a release to
     * func_146286_b, with the position scaled from display pixels (origin bottom-left) to this screen.
     */
    public void func_146274_d() {
        int x = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int y = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;
        if (Mouse.getEventButtonState()) {
            func_73864_a(x, y, Mouse.getEventButton());
        } else if (Mouse.getEventButton() != -1) {
            func_146286_b(x, y, Mouse.getEventButton());
        }
    }

    /** Draws the default background: nothing here. */
    public void func_146276_q_() {
    }

    /** Whether the game pauses while this screen shows. */
    public boolean func_73868_f() {
        return true;
    }

    /** Closed. */
    public void func_146281_b() {
    }
}
