/*
 * Tests the mod's network side in three parts. startSingleplayer's login sync copies the static
 * MelraTorButtonsConfig and MelraTorTextColorsConfig values into their runtime counterparts. Each
 * message is written to a buffer, its size checked when an expected size is given, then read into
 * a fresh instance that must consume every byte. MelraTorServerTaskQueue runs queued Runnables
 * only at the END phase of a server tick, in enqueue order, and a task that throws does not stop
 * later ones.
 */
package com.melrator.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrator.MelraTorTestBase;
import com.melrator.config.MelraTorButtonsConfig;
import com.melrator.config.MelraTorButtonsRuntimeConfig;
import com.melrator.config.MelraTorTextColorsConfig;
import com.melrator.config.MelraTorTextColorsRuntimeConfig;
import com.melrator.example.ExampleHost;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 3 and 14: the login sync, the messages, and the server task queue. */
public class MelraTorNetworkTest extends MelraTorTestBase {

    @Test
    public void loginReplacesTheClientSettingsWithTheServers() {
        // Non-default values, so the runtime fields can match only if the sync carried them.
        MelraTorButtonsConfig.BTN_SITE_ENABLED = false;
        MelraTorButtonsConfig.BTN_GENERIC_4_COMMAND = "/home";
        MelraTorTextColorsConfig.TX_TITLE_CODE = '6';
        MelraTorTextColorsConfig.TX_SUBTAB_ARGB = 0xFF00FF00;
        try {
            ExampleHost.startSingleplayer("Tester");
            assertFalse(MelraTorButtonsRuntimeConfig.BTN_SITE_ENABLED);
            assertEquals("/home", MelraTorButtonsRuntimeConfig.BTN_GENERIC_4_COMMAND);
            assertEquals('6', MelraTorTextColorsRuntimeConfig.TX_TITLE_CODE);
            assertEquals(0xFF00FF00, MelraTorTextColorsRuntimeConfig.TX_SUBTAB_ARGB);
        } finally {
            // The statics are shared by every test, so their defaults are restored even when an
            // assertion fails.
            MelraTorButtonsConfig.BTN_SITE_ENABLED = true;
            MelraTorButtonsConfig.BTN_GENERIC_4_COMMAND = "/spawn";
            MelraTorTextColorsConfig.TX_TITLE_CODE = '9';
            MelraTorTextColorsConfig.TX_SUBTAB_ARGB = 0xFFFFFFFF;
        }
    }

    @Test
    public void messagesSurviveTheirByteRoundTrip() {
        MelraTorButtonsSyncMessage buttons = MelraTorButtonsSyncMessage.createFromServerConfig();
        // A null site URL is written and read back as an empty string.
        buttons.siteUrl = null;
        buttons.generic3Enabled = false;
        // -1 skips the size check because the strings make the length vary.
        MelraTorButtonsSyncMessage buttonsBack = roundTrip(buttons, new MelraTorButtonsSyncMessage(), -1);
        assertEquals("", buttonsBack.siteUrl);
        assertFalse(buttonsBack.generic3Enabled);
        assertEquals("/loja", buttonsBack.generic3Command);
        assertEquals("/spawn", buttonsBack.generic4Command);

        MelraTorTextColorsSyncMessage colours = MelraTorTextColorsSyncMessage.createFromServerConfig();
        colours.warnBodyCode = 'e';
        colours.actionButtonArgb = 0x12345678;
        // The colour message has a fixed size, so its byte count is checked exactly.
        MelraTorTextColorsSyncMessage coloursBack = roundTrip(colours, new MelraTorTextColorsSyncMessage(), 38);
        assertEquals('4', coloursBack.warnPrefixCode);
        assertEquals('e', coloursBack.warnBodyCode);
        assertEquals(0x99BBBBBB, coloursBack.buttonDisabledArgb);
        assertEquals(0x12345678, coloursBack.actionButtonArgb);

        assertEquals("", roundTrip(new MelraTorOpenUrlMessage(null), new MelraTorOpenUrlMessage(), -1).url);
        // The button id round-trips as exactly 4 bytes, a plain int.
        assertEquals(970104, roundTrip(new MelraTorButtonActionRequestMessage(970104),
                new MelraTorButtonActionRequestMessage(), 4).buttonId);
    }

    private static <T extends cpw.mods.fml.common.network.simpleimpl.IMessage> T roundTrip(
            cpw.mods.fml.common.network.simpleimpl.IMessage out, T in, int expectedBytes) {
        ByteBuf buf = Unpooled.buffer();
        out.toBytes(buf);
        if (expectedBytes >= 0) {
            assertEquals(expectedBytes, buf.readableBytes());
        }
        in.fromBytes(buf);
        // No bytes left means fromBytes reads exactly what toBytes wrote.
        assertEquals(0, buf.readableBytes());
        return in;
    }

    @Test
    public void queuedTasksRunAtTheServerTickEndAndSurviveAFailingOne() {
        final List<String> ran = new ArrayList<String>();
        // The first task records itself and then throws, to show that the queue keeps going.
        MelraTorServerTaskQueue.enqueue(new Runnable() {
            public void run() {
                ran.add("first");
                throw new IllegalStateException("broken task");
            }
        });
        MelraTorServerTaskQueue.enqueue(new Runnable() {
            public void run() {
                ran.add("second");
            }
        });
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        // A START-phase tick must not run queued tasks.
        assertTrue(ran.isEmpty());
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        // Both tasks ran in enqueue order despite the exception.
        assertEquals("[first, second]", ran.toString());
    }
}
