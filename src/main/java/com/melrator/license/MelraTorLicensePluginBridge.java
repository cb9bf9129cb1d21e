/*
 * Listens on the event-driven channel rnlicense and turns each incoming client packet into a call
 * to MelraTorLicenseGuard.onServerLicenseStatus. init must run before packets can arrive, because
 * it creates the channel and registers an instance of this class as its listener.
 */
package com.melrator.license;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import io.netty.buffer.ByteBuf;

public final class MelraTorLicensePluginBridge {

    private MelraTorLicensePluginBridge() {}

    public static final String CHANNEL_NAME = "rnlicense";

    private static FMLEventChannel channel;

    private static boolean initialized = false;

    public static void init() {
        // The flag makes repeat calls no-ops, so the channel is created and the listener
        // registered once.
        if (initialized) return;
        initialized = true;

        channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(CHANNEL_NAME);
        channel.register(new MelraTorLicensePluginBridge());

        System.out.println("[MelraTor] MelraTorLicensePluginBridge inicializado no canal '" + CHANNEL_NAME + "'.");
    }

    @SubscribeEvent
    public void onClientCustomPacket(FMLNetworkEvent.ClientCustomPacketEvent event) {
        try {
            if (event == null || event.packet == null) return;

            ByteBuf buf = event.packet.payload();
            if (buf == null || !buf.isReadable()) {
                System.out.println("[MelraTor] LicensePluginBridge: pacote vazio.");
                return;
            }

            // Only the first byte is read, and any extra bytes are ignored.
            boolean allowed = buf.readBoolean();

            System.out.println("[MelraTor] LicensePluginBridge: mensagem recebida do servidor, allowed=" + allowed);

            MelraTorLicenseGuard.onServerLicenseStatus(allowed);

        } catch (Throwable t) {
            // Any failure is printed and swallowed, leaving the guard state unchanged.
            t.printStackTrace();
        }
    }
}
