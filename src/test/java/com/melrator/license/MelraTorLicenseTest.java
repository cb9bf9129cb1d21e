/*
 * Tests MelraTorLicenseGuard through host ticks. After a world is joined, the guard waits 160
 * ticks for an allowed status from the server. Without one, it posts the reason in chat and puts
 * the player out. In singleplayer the world and player are cleared and the main menu opens; on a
 * server the disconnected screen is shown, once per world. An allowed status lasts only until the
 * world is left.
 */
package com.melrator.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrator.MelraTorTestBase;
import com.melrator.example.ExampleHost;

import cpw.mods.fml.common.network.NetworkRegistry;

import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.multiplayer.WorldClient;

import org.junit.Test;

/** Job 13: the licence gate puts the player out unless the server says allowed within 160 ticks. */
public class MelraTorLicenseTest extends MelraTorTestBase {

    private static final String REASON = "de uso exclusivo pra Servidor Exemplo.";

    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            ExampleHost.tick();
        }
    }

    @Test
    public void singleplayerIsLeftAtTick160() {
        // 159 ticks is one short of the limit, so chat is empty and the world is still loaded.
        ticks(159);
        assertTrue(chat().isEmpty());
        assertNotNull(ExampleHost.mc.field_71441_e);
        ticks(1);
        assertEquals("[" + REASON + "]", chat().toString());
        assertNull(ExampleHost.mc.field_71441_e);
        assertNull(ExampleHost.mc.field_71439_g);
        assertEquals(GuiMainMenu.class, screen().getClass());
    }

    @Test
    public void onAServerTheDisconnectedScreenShowsOncePerWorld() {
        // false makes the host behave as a multiplayer connection rather than singleplayer.
        ExampleHost.mc.integratedServerRunning = false;
        ticks(160);
        assertEquals(GuiDisconnected.class, screen().getClass());
        // Closes the disconnected screen; 40 more ticks neither reopen it nor post the reason
        // again.
        open(null);
        ticks(40);
        assertNull(screen());
        assertTrue(chat().isEmpty());
    }

    @Test
    public void aFalseStatusOrAnEmptyPacketChangesNothing() {
        // Both an empty buffer and a single zero byte on the rnlicense channel are taken as not
        // allowed, so the timeout still fires.
        NetworkRegistry.INSTANCE.getEventChannel("rnlicense").deliverToClient(Unpooled.buffer());
        NetworkRegistry.INSTANCE.getEventChannel("rnlicense").deliverToClient(Unpooled.wrappedBuffer(new byte[] {0}));
        ticks(160);
        assertEquals("[" + REASON + "]", chat().toString());
    }

    @Test
    public void anAllowedStatusHoldsUntilTheWorldIsLeft() {
        MelraTorLicenseGuard.onServerLicenseStatus(true);
        ticks(200);
        assertTrue(chat().isEmpty());

        // Leaving the world and ticking once clears the allowed status, so the new world needs a
        // fresh one within 160 ticks.
        ExampleHost.mc.func_71403_a(null);
        ticks(1);
        ExampleHost.mc.field_71441_e = new WorldClient();
        ExampleHost.mc.field_71439_g = ExampleHost.player;
        ticks(160);
        assertEquals("[" + REASON + "]", chat().toString());
    }
}
