/*
 * Loads the mod as a dedicated server through ExampleHost with client set to false. It then checks
 * that the proxy is exactly CommonProxy, that melrator.cfg was written into the temporary config
 * folder, that no rnlicense event channel exists, and that a task queued on
 * MelraTorServerTaskQueue runs once when a server tick END event is posted.
 */
package com.melrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrator.example.ExampleHost;
import com.melrator.network.MelraTorServerTaskQueue;
import com.melrator.proxy.CommonProxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Job 1 on a dedicated server: the common proxy loads the config and the task queue, and no client part. */
public class MelraTorModServerTest {

    @Test
    public void dedicatedServerLoadsCommonPartsOnly() throws Exception {
        File configDir = Files.createTempDirectory("melrator").toFile();
        ExampleHost.loadMod(configDir, false);

        assertEquals(CommonProxy.class, MelraTorMod.proxy.getClass());
        assertTrue(new File(configDir, "melrator.cfg").isFile());
        // The client test finds this channel; loaded for the server, it must be absent.
        assertNull(NetworkRegistry.INSTANCE.getEventChannel("rnlicense"));

        final int[] ran = {0};
        MelraTorServerTaskQueue.enqueue(new Runnable() {
            public void run() {
                ran[0]++;
            }
        });
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        assertEquals(1, ran[0]);
    }
}
