/*
 * Checks the Home tab's drawn text for the created character, and attribute upgrades at the 1x and
 * 100x multipliers together with the messages they send. It also covers the TP-shortage and fusion
 * blocks, the alignment bands and the cleanup of form names. homeLine opens a fresh Home screen
 * and returns the value drawn after a label and its colour codes.
 */
package com.melrator.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import JinRyuu.JRMCore.JRMCoreH;

import com.melrator.MelraTorTestBase;
import com.melrator.example.ExampleHost;

import org.junit.Test;

/** Job 8: the Home tab, and the bridge's rules behind it. */
public class GuiNNTCharSheetTest extends MelraTorTestBase {

    /**
     * Canvas points of the plus-button column and of the STR and CON rows; CON lies 120 below STR.
     */
    private static final int PLUS_X = 382;
    private static final int STR_Y = 377;
    private static final int CON_Y = 497;

    private static void clickMulti() {
        ExampleHost.click(837, 862);
    }

    @Test
    public void homeShowsTheCharacterAndUpgradesAtTheChosenMultiplier() {
        open(new GuiNNTCharSheet());
        String frame = frame();
        for (String line : new String[] {"§fNivel: §d15", "§fTp: §d5.000", "§fRaça: §dSaiyan", "§fForma: §dBase",
                "§fClasse: §dMartial Artist", "§fAlinhamento: §dBom", "§fSTR: §d20", "§fSPI: §d16",
                "§f⚔ Dano Fisico: §b10", "§f⚜ Mana: §b179", "§fCusto: §d16 TP", "Multi 1x"}) {
            assertTrue(line, frame.contains(line + "\n"));
        }

        // STR is raised at 1x; two multiplier clicks step to 100x, CON is raised at that
        // multiplier, and two more clicks return to 1x, with the upgrades recorded as Upg(0) and
        // Upg(14).
        ExampleHost.click(PLUS_X, STR_Y);
        clickMulti();
        clickMulti();
        assertTrue(frame().contains("Multi 100x\n"));
        ExampleHost.click(PLUS_X, CON_Y);
        clickMulti();
        clickMulti();
        assertTrue(frame().contains("Multi 1x\n"));
        assertEquals("[Upg(0), Upg(14)]", JRMCoreH.sent.toString());
    }

    @Test
    public void upgradesAreBlockedWhenTpIsShortOrThePlayerIsFused() {
        // 15 TP is one short of the 16 TP cost that Home shows.
        JRMCoreH.curTP = 15;
        open(new GuiNNTCharSheet());
        ExampleHost.click(PLUS_X, STR_Y);
        assertTrue(frame().contains("§4[!] §cTP §cinsuficiente!"));

        JRMCoreH.curTP = 5000;
        JRMCoreH.StusEfcts[10] = true;
        // The tick lets the open screen pick up the fusion flag before the click; the fusion
        // message then replaces the TP one and nothing is sent.
        ExampleHost.tick();
        ExampleHost.click(PLUS_X, STR_Y);
        String frame = frame();
        assertTrue(frame.contains("§4[!] §cBloqueado em fusão!"));
        assertTrue(!frame.contains("insuficiente"));
        assertTrue(JRMCoreH.sent.isEmpty());
    }

    private static String homeLine(String label) {
        open(new GuiNNTCharSheet());
        for (String line : ExampleHost.draw()) {
            if (line.startsWith("§f" + label + ": ")) {
                // Skips the label plus six characters, the §f before it and ": §d" after it, so
                // "§fForma: §dBase" yields Base.
                return line.substring(label.length() + 6);
            }
        }
        throw new AssertionError(label + " not drawn");
    }

    @Test
    public void alignmentIsClampedThenBanded() {
        // Values on both sides of the 32/33 and 66/67 bounds, plus -5 and 140, which are clamped
        // into range first.
        int[] values = {-5, 32, 33, 66, 67, 140};
        StringBuilder names = new StringBuilder();
        for (int value : values) {
            JRMCoreH.align = value;
            names.append(homeLine("Alinhamento")).append(' ');
        }
        assertEquals("Maligno Maligno Neutro Neutro Bom Bom ", names.toString());
    }

    @Test
    public void formNamesAreCleanedUp() {
        // States 1 to 3 check spacing and prefix cleanup; State 4 is past the end of this
        // four-name row and gets the fallback Transformado.
        JRMCoreH.TransNmsM[1] = new String[] {"Base", "SuperSaiyan", "jinryuujrmcore.kaioKen3", "base_form"};
        StringBuilder names = new StringBuilder();
        for (int state = 1; state <= 4; state++) {
            JRMCoreH.State = state;
            names.append(homeLine("Forma")).append('|');
        }
        assertEquals("Super Saiyan|Kaio Ken 3|Base form|Transformado|", names.toString());
    }
}
