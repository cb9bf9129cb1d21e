/*
 * Checks the client load that MelraTorTestBase performs once: the proxy is a ClientProxy,
 * melrator.cfg exists and the rnlicense channel is registered. Opening JRMC's character screen
 * must yield GuiNNTCharSheet in its place. After 160 ticks, a queued server task has run exactly
 * once and the last chat line is the licence message.
 */
package com.melrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import JinRyuu.JRMCore.JRMCoreGuiScreen;

import com.melrator.client.gui.GuiNNTCharSheet;
import com.melrator.example.ExampleHost;
import com.melrator.network.MelraTorServerTaskQueue;
import com.melrator.proxy.ClientProxy;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.File;

import org.junit.Test;

/** Job 1 on a client: preInit and init wire the config, the channels, the hook, the licence tick and the task queue. */
public class MelraTorModTest extends MelraTorTestBase {

    @Test
    public void clientLoadWiresEveryPart() {
        assertTrue(MelraTorMod.proxy instanceof ClientProxy);
        assertTrue(new File(configDir, "melrator.cfg").isFile());
        assertNotNull(NetworkRegistry.INSTANCE.getEventChannel("rnlicense"));

        final int[] ran = {0};
        MelraTorServerTaskQueue.enqueue(new Runnable() {
            public void run() {
                ran[0]++;
            }
        });
        assertEquals(GuiNNTCharSheet.class, open(new JRMCoreGuiScreen(0)).getClass());
        // Each ExampleHost.tick posts both client and server tick events, so the queued task and
        // the chat message both come from these ticks.
        for (int i = 0; i < 160; i++) {
            ExampleHost.tick();
        }
        assertEquals(1, ran[0]);
        assertEquals("de uso exclusivo pra Servidor Exemplo.", chat().get(chat().size() - 1));
    }
}
