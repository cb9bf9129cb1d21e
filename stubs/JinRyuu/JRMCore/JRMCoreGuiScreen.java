// Stand-in for JRMCore's JinRyuu.JRMCore.JRMCoreGuiScreen: JRMC's screen, held at a guiID; it only shows which screen it is.
package JinRyuu.JRMCore;

import net.minecraft.client.gui.GuiScreen;

public class JRMCoreGuiScreen extends GuiScreen {
    public int guiID;
    public int guiIDprev;
    public int guiIDprev2;
    public int guiIDprev3;
    /** The technique slot the technique screens work on. */
    public byte EnAttNum;

    public JRMCoreGuiScreen(int guiID) {
        this.guiID = guiID;
    }

    /** Draws one line naming the screen: "JRMC guiID=13 EnAttNum=0". */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        if (field_146289_q != null) {
            field_146289_q.func_78261_a("JRMC guiID=" + guiID + " EnAttNum=" + EnAttNum, 2, 2, 0xFFFFFF);
        }
    }
}
