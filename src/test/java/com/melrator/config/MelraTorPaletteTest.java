/*
 * Tests that the menus draw through the runtime palette. applyFromPacket sets nine legacy codes
 * and five ARGB button colours, then each screen is drawn. colourOf finds the colour recorded with
 * a given text, since the drawn lines and the font's drawnColors share indexes. The second test
 * checks applyPaletteToFormattedText on its own.
 */
package com.melrator.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrator.MelraTorTestBase;
import com.melrator.client.gui.GuiNNTCharSheet;
import com.melrator.client.gui.GuiNNTSaga;
import com.melrator.client.gui.GuiNNTTreino;
import com.melrator.example.ExampleHost;

import java.util.List;

import org.junit.Test;

/** Job 7: the menu's text goes through the palette, and button texts take the ARGB settings. */
public class MelraTorPaletteTest extends MelraTorTestBase {

    private static int colourOf(String text) {
        List<String> drawn = ExampleHost.draw();
        // indexOf takes the first exact match, so the colour returned is that of the text's first
        // drawing.
        int index = drawn.indexOf(text);
        assertTrue(text + " not drawn", index >= 0);
        return ExampleHost.mc.field_71466_p.drawnColors.get(index);
    }

    @Test
    public void menuTextAndButtonColoursFollowTheRuntimePalette() {
        MelraTorTextColorsRuntimeConfig.applyFromPacket('e', '7', '8', '5', 'a', '3', '9', '4', 'c',
                0xFF111111, 0xFF222222, 0xFF333333, 0xFF444444, 0xFF555555);
        open(new GuiNNTCharSheet());
        // Both codes in the level line come from the packet values, e and 5.
        assertTrue(frame().contains("§eNivel: §515\n"));
        assertEquals(0xFF111111, colourOf("Multi 1x"));
        open(new GuiNNTSaga());
        assertEquals(0xFF444444, colourOf("Principal"));
        assertEquals(0xFF333333, colourOf("Secundárias"));
        open(new GuiNNTTreino());
        assertEquals(0xFF555555, colourOf("Iniciar"));
    }

    @Test
    public void remapLowerCasesCodesAndLeavesFormatCodesAndATrailingSignAlone() {
        MelraTorTextColorsRuntimeConfig.TX_PRIMARY_CODE = 'e';
        // Upper-case §F is lower-cased and remapped to primary e. Format codes l and r stay, and a
        // lone trailing § is kept.
        assertEquals("§eA§lB§rC§", MelraTorTextColorsConfig.applyPaletteToFormattedText("§FA§lB§rC§"));
        assertEquals("", MelraTorTextColorsConfig.applyPaletteToFormattedText(""));
        // Null in gives null out.
        assertNull(MelraTorTextColorsConfig.applyPaletteToFormattedText(null));
    }
}
