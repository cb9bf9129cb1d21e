/*
 * Tests which JRMCoreGuiScreen openings the hook replaces. guiID 0 becomes GuiNNTCharSheet for an
 * accepted player with a power type. The listed other IDs, and guiID 0 with Accepted 0 or Pwrtyp
 * 0, keep JRMC's own class; open returns the screen actually shown.
 */
package com.melrator.client.hook;

import static org.junit.Assert.assertEquals;

import JinRyuu.JRMCore.JRMCoreGuiScreen;
import JinRyuu.JRMCore.JRMCoreH;

import com.melrator.MelraTorTestBase;
import com.melrator.client.gui.GuiNNTCharSheet;

import org.junit.Test;

/** Job 4: JRMC's main character screen opens as Home, and only that one. */
public class MelraTorGuiOpenHookTest extends MelraTorTestBase {

    @Test
    public void jrmcMainScreenOpensAsHome() {
        assertEquals(GuiNNTCharSheet.class, open(new JRMCoreGuiScreen(0)).getClass());
    }

    @Test
    public void keptGuiIdsAndCharacterCreationStayJrmcs() {
        for (int guiId : new int[] {17, 18, 10002, 12, 13, 15}) {
            assertEquals(JRMCoreGuiScreen.class, open(new JRMCoreGuiScreen(guiId)).getClass());
        }
        JRMCoreH.Accepted = 0;
        assertEquals(JRMCoreGuiScreen.class, open(new JRMCoreGuiScreen(0)).getClass());
        JRMCoreH.Accepted = 1;
        JRMCoreH.Pwrtyp = 0;
        assertEquals(JRMCoreGuiScreen.class, open(new JRMCoreGuiScreen(0)).getClass());
    }
}
