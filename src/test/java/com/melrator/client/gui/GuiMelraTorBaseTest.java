/*
 * Drives the menu frame by clicking canvas points through ExampleHost. The left tabs switch
 * between five screens; the close button, Escape and the inventory key close the menu; and
 * hit-testing must hold at two GUI scales. In the right-side grid, one button opens a link and
 * another sends a command; disabled flags must be respected and the configured command cleaned.
 * Each test starts with the grid collapsed, and openGrid clicks MORE to expand it.
 */
package com.melrator.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melrator.MelraTorTestBase;
import com.melrator.config.MelraTorButtonsConfig;
import com.melrator.config.MelraTorButtonsRuntimeConfig;
import com.melrator.example.ExampleHost;

import net.minecraft.client.gui.GuiScreen;

import org.junit.Before;
import org.junit.Test;

/** Jobs 5 and 6: the menu frame (tabs, closing, canvas) and the right-side buttons. */
public class GuiMelraTorBaseTest extends MelraTorTestBase {

    /**
     * Tabs lie left of the canvas, so x is negative; tab n is at y 118 + 180 n, which puts tab 3
     * at 658.
     */
    private static final int TAB_X = -72;

    @Before
    public void collapseGrid() {
        GuiMelraTorBase.RIGHT_BUTTONS_EXPANDED = false;
    }

    private static Class<?> clickTab(int index) {
        ExampleHost.click(TAB_X, 118 + 180 * index);
        return screen().getClass();
    }

    @Test
    public void tabsSwitchScreensAndTheOpenTabIsDisabled() {
        GuiScreen home = open(new GuiNNTCharSheet());
        // Clicking the tab that is already open keeps the same screen instance, since that tab is
        // disabled.
        ExampleHost.click(TAB_X, 118);
        assertSame(home, screen());
        assertEquals(GuiNNTSkills.class, clickTab(1));
        assertEquals(GuiNNTSaga.class, clickTab(2));
        assertEquals(GuiNNTTreino.class, clickTab(3));
        assertEquals(GuiNNTMagia.class, clickTab(4));
        assertEquals(GuiNNTCharSheet.class, clickTab(0));
    }

    @Test
    public void closeButtonEscapeAndInventoryKeyCloseTheMenu() {
        open(new GuiNNTSaga());
        // The close button lies past the top-right corner of the 1680-wide canvas, hence x 1716
        // and a negative y.
        ExampleHost.click(1716, -35);
        assertNull(screen());
        ((GuiMelraTorBase) open(new GuiNNTTreino())).func_73869_a('\0', 1);
        assertNull(screen());
        int inventoryKey = ExampleHost.mc.field_71474_y.field_151445_Q.func_151463_i();
        ((GuiMelraTorBase) open(new GuiNNTMagia())).func_73869_a('e', inventoryKey);
        assertNull(screen());
    }

    @Test
    public void clicksAreHitTestedInCanvasUnitsAtAnyScale() {
        // GUI scale 1 gives a 1920-wide screen and scale 3 a 640-wide one; the same canvas points
        // must hit the tabs at both scales.
        ExampleHost.mc.field_71474_y.field_74335_Z = 1;
        assertEquals(1920, open(new GuiNNTCharSheet()).field_146294_l);
        assertEquals(GuiNNTSaga.class, clickTab(2));
        ExampleHost.mc.field_71474_y.field_74335_Z = 3;
        assertEquals(640, open(new GuiNNTCharSheet()).field_146294_l);
        assertEquals(GuiNNTTreino.class, clickTab(3));
    }

    private static final int[] MORE = {1752, 118};
    private static final int[] DISCORD = {1752, 298};
    private static final int[] GENERIC_1 = {1752, 448};
    private static final int[] GENERIC_2 = {1902, 448};

    /**
     * Each click is followed by a tick, so whatever the click leaves for the next tick has run
     * before the asserts.
     */
    private static void click(int[] at) {
        ExampleHost.click(at[0], at[1]);
        ExampleHost.tick();
    }

    /** Opens Home with the right-side grid shown. */
    private static void openGrid() {
        open(new GuiNNTCharSheet());
        click(MORE);
    }

    @Test
    public void rightSideButtonsOpenTheServersUrlAndRunItsCommand() {
        openGrid();
        click(DISCORD);
        // Opening the link fails here, and the failure is reported in chat instead.
        assertEquals("§cNão foi possível abrir o link neste sistema.", chat().get(0));
        click(GENERIC_1);
        assertEquals("/warps", commands().get(0));

        // Clicking MORE again collapses the grid, so the next GENERIC_1 click sends nothing and
        // the command count stays at 1.
        click(MORE);
        click(GENERIC_1);
        assertEquals(1, commands().size());
    }

    @Test
    public void buttonsDisabledOnTheServerOrHiddenByTheSyncDoNothing() {
        // One button is disabled in the server config and the other through the runtime config;
        // neither may send a command or write to chat.
        MelraTorButtonsConfig.BTN_GENERIC_2_ENABLED = false;
        MelraTorButtonsRuntimeConfig.BTN_DISCORD_ENABLED = false;
        try {
            openGrid();
            click(GENERIC_2);
            click(DISCORD);
            assertTrue(commands().isEmpty());
            assertTrue(chat().isEmpty());
        } finally {
            MelraTorButtonsConfig.BTN_GENERIC_2_ENABLED = true;
        }
    }

    @Test
    public void theServerCleansTheConfiguredCommand() {
        openGrid();
        // Slashes and spaces around the command are stripped: " // spawn " becomes /spawn, while
        // "///" and the blank string leave nothing and are not sent.
        String[] configured = {" // spawn ", "///", "   "};
        try {
            for (String command : configured) {
                MelraTorButtonsConfig.BTN_GENERIC_1_COMMAND = command;
                click(GENERIC_1);
            }
        } finally {
            MelraTorButtonsConfig.BTN_GENERIC_1_COMMAND = "/warps";
        }
        assertEquals("[/spawn]", commands().toString());
    }

}
