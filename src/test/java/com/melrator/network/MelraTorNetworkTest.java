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
        MelraTorButtonsConfig.RN_MELRATOR_BTN_SITE_ENABLED__v1a1 = false;
        MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = "/home";
        MelraTorTextColorsConfig.RN_MELRATOR_TX_TITLE_CODE__v1a0 = '6';
        MelraTorTextColorsConfig.RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = 0xFF00FF00;
        try {
            ExampleHost.startSingleplayer("Tester");
            assertFalse(MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_SITE_ENABLED__v1a1);
            assertEquals("/home", MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1);
            assertEquals('6', MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_TITLE_CODE__v1a0);
            assertEquals(0xFF00FF00, MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_SUBTAB_ARGB__v1a0);
        } finally {
            MelraTorButtonsConfig.RN_MELRATOR_BTN_SITE_ENABLED__v1a1 = true;
            MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = "/spawn";
            MelraTorTextColorsConfig.RN_MELRATOR_TX_TITLE_CODE__v1a0 = '9';
            MelraTorTextColorsConfig.RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = 0xFFFFFFFF;
        }
    }

    @Test
    public void messagesSurviveTheirByteRoundTrip() {
        MelraTorButtonsSyncMessage buttons = MelraTorButtonsSyncMessage.createFromServerConfig();
        buttons.siteUrl = null;
        buttons.generic3Enabled = false;
        MelraTorButtonsSyncMessage buttonsBack = roundTrip(buttons, new MelraTorButtonsSyncMessage(), -1);
        assertEquals("", buttonsBack.siteUrl);
        assertFalse(buttonsBack.generic3Enabled);
        assertEquals("/loja", buttonsBack.generic3Command);
        assertEquals("/spawn", buttonsBack.generic4Command);

        MelraTorTextColorsSyncMessage colours = MelraTorTextColorsSyncMessage.createFromServerConfig__rn_melrator_v1a0();
        colours.rn_warn_body_code__v1a0 = 'e';
        colours.rn_action_button_argb__v1a0 = 0x12345678;
        MelraTorTextColorsSyncMessage coloursBack = roundTrip(colours, new MelraTorTextColorsSyncMessage(), 38);
        assertEquals('4', coloursBack.rn_warn_prefix_code__v1a0);
        assertEquals('e', coloursBack.rn_warn_body_code__v1a0);
        assertEquals(0x99BBBBBB, coloursBack.rn_button_disabled_argb__v1a0);
        assertEquals(0x12345678, coloursBack.rn_action_button_argb__v1a0);

        assertEquals("", roundTrip(new MelraTorOpenUrlMessage(null), new MelraTorOpenUrlMessage(), -1).url);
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
        assertEquals(0, buf.readableBytes());
        return in;
    }

    @Test
    public void queuedTasksRunAtTheServerTickEndAndSurviveAFailingOne() {
        final List<String> ran = new ArrayList<String>();
        MelraTorServerTaskQueue.enqueue__rn_melrator_v1a1(new Runnable() {
            public void run() {
                ran.add("first");
                throw new IllegalStateException("broken task");
            }
        });
        MelraTorServerTaskQueue.enqueue__rn_melrator_v1a1(new Runnable() {
            public void run() {
                ran.add("second");
            }
        });
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertTrue(ran.isEmpty());
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        assertEquals("[first, second]", ran.toString());
    }
}
