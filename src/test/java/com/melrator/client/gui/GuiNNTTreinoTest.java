/*
 * Tests the Treino tab's three training rows. Each button appends quad(10, row, 0, 0) to
 * JRMCoreH.sent. The first row keeps the tab open, and the other two open a proxy for JRMC's
 * mini-game screens with guiID 18 and 10002. The second test feeds JRMCoreH.TrnngOptnsDscs and
 * checks where each description breaks into two lines, with the second part drawn in §8.
 */
package com.melrator.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import JinRyuu.JRMCore.JRMCoreH;

import com.melrator.MelraTorTestBase;
import com.melrator.client.jrmc.MelraTorJrmcMiniGameProxyGui;
import com.melrator.example.ExampleHost;

import org.junit.Test;

/** Job 11: the Treino tab starts JRMC's Shadow Dummy and opens its Concentration and Air Boxing mini-games. */
public class GuiNNTTreinoTest extends MelraTorTestBase {

    /** Centre of row i's button: x 1306..1546, y 155 + 176 * i + 46, height 58. */
    private static void clickRow(int row) {
        // Row 0's centre is 155 + 46 + 58 / 2 = 230, and rows are 176 apart.
        ExampleHost.click(1426, 230 + 176 * row);
    }

    @Test
    public void buttonsSendTheTrainingPacketAndOpenTheMiniGames() {
        open(new GuiNNTTreino());
        String frame = frame();
        assertTrue(frame.contains("§fShadow Dummy\n") && frame.contains("§fConcentration\n") && frame.contains("§fAir Boxing\n"));

        clickRow(0);
        assertTrue(screen() instanceof GuiNNTTreino);
        clickRow(1);
        assertTrue(screen() instanceof MelraTorJrmcMiniGameProxyGui);
        assertTrue(frame().contains("JRMC guiID=18 "));

        // Reopens the tab because row 1 replaced it with the mini-game proxy.
        open(new GuiNNTTreino());
        clickRow(2);
        assertTrue(screen() instanceof MelraTorJrmcMiniGameProxyGui);
        assertTrue(frame().contains("JRMC guiID=10002 "));
        // sent is never cleared here, so all three packets appear in click order.
        assertEquals("[quad(10,0,0,0), quad(10,1,0,0), quad(10,2,0,0)]", JRMCoreH.sent.toString());
    }

    @Test
    public void descriptionIsSplitFromTheMiddleAtTheStrongestSeparator() {
        JRMCoreH.TrnngOptnsDscs = new String[] {"Run laps around the yard twice; then rest. Come back tomorrow",
                "Rest. Then lift the heavy stones, carry them; eat well", "", "Rest. Then lift the heavy stones until dusk, eat well"};
        open(new GuiNNTTreino());
        String text = frame().replace('\n', ' ');
        // Only separators past the middle count, and a period outranks a semicolon, which outranks
        // a comma. The first text has both past the middle and breaks at the period. The second's
        // period is before the middle, so it breaks at the semicolon. The third has only a comma.
        for (String split : new String[] {"§7Run laps around the yard twice; then rest. §8Come back tomorrow",
                "§7Rest. Then lift the heavy stones, carry them; §8eat well",
                "§7Rest. Then lift the heavy stones until dusk, §8eat well"}) {
            assertTrue(split, text.contains(split));
        }

        // No separator past the middle: the whole text on line one, the tab's own fallback text on line two.
        JRMCoreH.TrnngOptnsDscs[0] = "Sit still. Breathe in and out slowly";
        open(new GuiNNTTreino());
        text = frame().replace('\n', ' ');
        assertTrue(text.contains("§7Sit still. Breathe in and out slowly §8Usa exatamente o mesmo packet"));
    }
}
