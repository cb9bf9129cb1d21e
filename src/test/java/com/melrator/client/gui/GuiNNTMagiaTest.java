/*
 * Tests the Magia tab through the shared test host. Each test seeds JRMCoreH's static player
 * state, opens the tab, reads the drawn frame as text and clicks at screen coordinates. clickSlot
 * empties JRMCoreH.sent before each click, so every assertion compares the exact packet sequence
 * of one click. The create button on an empty slot sends no packet and opens a proxy for JRMC's
 * creation screen.
 */
package com.melrator.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import JinRyuu.JRMCore.JRMCoreH;

import com.melrator.MelraTorTestBase;
import com.melrator.client.jrmc.MelraTorJrmcMagicProxyGui;
import com.melrator.example.ExampleHost;

import org.junit.Test;

/** Job 12: the Magia tab's four technique slots, JRMC's creation screen and the technique packets. */
public class GuiNNTMagiaTest extends MelraTorTestBase {

    /**
     * Top-left corners of the four slot panels, in slot order; clickSlot adds its button offsets
     * to these.
     */
    private static final int[][] PANELS = {{80, 155}, {820, 155}, {80, 435}, {820, 435}};
    private static final int CREATE_OR_UP = 0;
    private static final int DOWN = 1;
    private static final int DELETE = 2;

    /** Clicks the slot's button n (170x44 at panel + (24 + 190 * n, 180)) and returns the packets it sent. */
    private static String clickSlot(int slot, int button) {
        JRMCoreH.sent.clear();
        // Aims at the button's centre: 24 + 170 / 2 = 109 across and 180 + 44 / 2 = 202 down. For
        // example, slot 3 with DOWN clicks (1119, 637).
        ExampleHost.click(PANELS[slot][0] + 109 + 190 * button, PANELS[slot][1] + 202);
        return JRMCoreH.sent.toString();
    }

    @Test
    public void slotsCreateThroughJrmcAndMoveOrDeleteWithTechniquePackets() {
        // Gives the fourth slot a technique and leaves slot 1 empty, so slot 1's first button
        // reads as create.
        JRMCoreH.PlyrTechs[3] = "Dark Disk;0;0;2;0;0;0;40;2;60;2;0";
        open(new GuiNNTMagia());
        String frame = frame();
        for (String line : new String[] {"§fSlot §d1", "§fNome: §dAurora Wave", "§fNome: §dDark Disk",
                "§7Nenhuma magia criada neste slot.", "§fCriar magia", "§fMover acima", "§fMover abaixo", "§fApagar"}) {
            assertTrue(line, frame.contains(line + "\n"));
        }

        // An empty slot's create button sends nothing itself and opens JRMC's screen with EnAttNum
        // set to that slot index.
        assertEquals("[]", clickSlot(1, CREATE_OR_UP));
        assertTrue(screen() instanceof MelraTorJrmcMagicProxyGui);
        assertTrue(frame().contains("JRMC guiID=13 EnAttNum=1\n"));

        open(new GuiNNTMagia());
        // A move sends Tech for the slot's own index, then jrmct(-1), then swapCD with its
        // neighbour. The neighbour wraps at both ends: slot 0 up pairs with 3, and slot 3 down
        // pairs with 0.
        assertEquals("[Tech(0,\"up;;;\"), jrmct(-1), swapCD(0,3)]", clickSlot(0, CREATE_OR_UP));
        assertEquals("[Tech(3,\"up;;;\"), jrmct(-1), swapCD(3,2)]", clickSlot(3, CREATE_OR_UP));
        assertEquals("[Tech(3,\"dn;;;\"), jrmct(-1), swapCD(3,0)]", clickSlot(3, DOWN));
        assertEquals("[Tech(0,\"dn;;;\"), jrmct(-1), swapCD(0,1)]", clickSlot(0, DOWN));
        // Delete resets the cooldown first, then clears the slot with a single-space Tech value.
        assertEquals("[resetCD(3), Tech(3,\" \"), jrmct(-1)]", clickSlot(3, DELETE));
    }

    @Test
    public void onlyKiAndChakraGetTheSlots() {
        // Power type 2 still draws the create heading; type 3 below draws only the warning.
        JRMCoreH.Pwrtyp = 2;
        open(new GuiNNTMagia());
        assertTrue(frame().contains("§fAprender / Criar\n"));

        JRMCoreH.Pwrtyp = 3;
        open(new GuiNNTMagia());
        String frame = frame();
        assertTrue(frame.contains("§4[!] §cEssa aba só funciona para players com poder de Ki ou Chakra.\n"));
        assertFalse(frame.contains("Slot") || frame.contains("Mover") || frame.contains("Criar"));
        // With the warning shown, clicks where slot buttons would sit send nothing and leave the
        // Magia tab open.
        assertEquals("[]", clickSlot(0, CREATE_OR_UP));
        assertEquals("[]", clickSlot(1, CREATE_OR_UP));
        assertTrue(screen() instanceof GuiNNTMagia);
    }
}
