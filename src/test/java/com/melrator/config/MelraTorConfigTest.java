/*
 * Tests the config loaders against a melrator.cfg written in Forge's category format to a fresh
 * temporary directory. The first test loads the whole mod from that directory and checks both
 * runtime and static config fields. It then checks that missing keys were written back with their
 * defaults. The second calls MelraTorTextColorsConfig.loadConfig directly with malformed colour
 * values; each falls back to its default, and the file keeps the bad text.
 */
package com.melrator.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrator.example.ExampleHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Job 2: melrator.cfg as the mod reads, completes and falls back on it. */
public class MelraTorConfigTest {

    private static File write(String text) throws Exception {
        // A new temporary directory per call keeps each test from reading another test's file.
        File dir = Files.createTempDirectory("melrator").toFile();
        File cfg = new File(dir, "melrator.cfg");
        Files.write(cfg.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return cfg;
    }

    private static String read(File cfg) throws Exception {
        return new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void editedValuesAreReadAndMissingKeysWrittenWithDefaults() throws Exception {
        File cfg = write("right_side_buttons.links {\n    S:discord_button_url=https://discord.gg/meu\n}\n\n"
                + "right_side_buttons.commands {\n    B:enable_generic_button_2=false\n    S:generic_button_2_command=/kit\n}\n\n"
                + "text_colors.legacy_codes {\n    S:primary_text_code=e\n}\n");
        ExampleHost.loadMod(cfg.getParentFile(), true);

        assertEquals("https://discord.gg/meu", MelraTorButtonsRuntimeConfig.BTN_DISCORD_URL);
        assertFalse(MelraTorButtonsConfig.BTN_GENERIC_2_ENABLED);
        assertEquals("/kit", MelraTorButtonsConfig.BTN_GENERIC_2_COMMAND);
        assertEquals('e', MelraTorTextColorsRuntimeConfig.TX_PRIMARY_CODE);
        // A key not written in the file keeps its default.
        assertEquals("/loja", MelraTorButtonsConfig.BTN_GENERIC_3_COMMAND);

        String text = read(cfg);
        // Keys absent from the written text, such as the site button and the ARGB entries, now
        // appear, so the loader saved them with their defaults.
        for (String line : new String[] {"B:enable_right_side_buttons=true", "S:discord_button_url=https://discord.gg/meu",
                "B:enable_site_button=true", "S:site_button_url=https://seusite.com", "B:enable_generic_button_2=false",
                "S:generic_button_2_command=/kit", "S:generic_button_4_command=/spawn", "S:primary_text_code=e",
                "S:warning_prefix_text_code=4", "S:button_text_disabled_argb=99BBBBBB", "S:action_button_text_argb=FFFFFFFF"}) {
            assertTrue(line, text.contains(line));
        }
    }

    @Test
    public void badColourValuesFallBackToTheirDefaults() throws Exception {
        File cfg = write("text_colors.legacy_codes {\n    S:primary_text_code=g\n    S:secondary_text_code=§B\n"
                + "    S:muted_text_code=88\n    S:accent_text_code= E \n}\n\n"
                + "text_colors.argb {\n    S:button_text_argb=0x80FF0000\n    S:button_text_disabled_argb=#11223344\n"
                + "    S:subtab_text_argb=FFA7FF\n    S:subtab_text_active_argb=GGGGGGGG\n    S:action_button_text_argb=#0x12345678\n}\n");
        MelraTorTextColorsConfig.loadConfig(cfg);

        // g is not a hex digit, so primary keeps f. §B is read as b, and " E " is trimmed and
        // lower-cased to e.
        assertEquals('f', MelraTorTextColorsConfig.TX_PRIMARY_CODE);
        assertEquals('b', MelraTorTextColorsConfig.TX_SECONDARY_CODE);
        assertEquals('8', MelraTorTextColorsConfig.TX_MUTED_CODE);
        assertEquals('e', MelraTorTextColorsConfig.TX_ACCENT_CODE);
        // Eight hex digits are accepted with a 0x or # prefix. Six digits, non-hex letters, or #0x
        // together fall back to 0xFFFFFFFF for subtab and 0xFFFFA7FF for the active subtab.
        assertEquals(0x80FF0000, MelraTorTextColorsConfig.TX_BUTTON_ARGB);
        assertEquals(0x11223344, MelraTorTextColorsConfig.TX_BUTTON_DISABLED_ARGB);
        assertEquals(0xFFFFFFFF, MelraTorTextColorsConfig.TX_SUBTAB_ARGB);
        assertEquals(0xFFFFA7FF, MelraTorTextColorsConfig.TX_SUBTAB_ACTIVE_ARGB);
        assertEquals(0xFFFFFFFF, MelraTorTextColorsConfig.TX_ACTION_BUTTON_ARGB);
        // A rejected value is not rewritten in the file.
        assertTrue(read(cfg).contains("S:primary_text_code=g"));
    }
}
