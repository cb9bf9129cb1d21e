/*
 * Tests MelraTorClientActions through the host's recorded chat and command lists. openUrl trims
 * its input and writes a failure message to chat when the link cannot be opened.
 * executePlayerCommand trims its input and adds a leading slash when missing before sending. Blank
 * input, or a null player (field_71439_g), yields neither chat nor a command.
 */
package com.melrator.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrator.MelraTorTestBase;
import com.melrator.example.ExampleHost;

import org.junit.Test;

/** Job 15: openUrl and executePlayerCommand. */
public class MelraTorClientActionsTest extends MelraTorTestBase {

    @Test
    public void openUrlSaysWhenItCannotAndCommandsReachTheServer() {
        MelraTorClientActions.openUrl(" https://seusite.com ");
        assertEquals("[§cNão foi possível abrir o link neste sistema.]", chat().toString());
        MelraTorClientActions.executePlayerCommand(" warps ");
        MelraTorClientActions.executePlayerCommand("/modos");
        assertEquals("[/warps, /modos]", commands().toString());
    }

    @Test
    public void blankInputAndNoPlayerAreDropped() {
        MelraTorClientActions.openUrl("  ");
        MelraTorClientActions.executePlayerCommand(" ");
        ExampleHost.mc.field_71439_g = null;
        MelraTorClientActions.executePlayerCommand("warps");
        MelraTorClientActions.openUrl("https://seusite.com");
        assertTrue(chat().isEmpty());
        assertTrue(commands().isEmpty());
    }
}
