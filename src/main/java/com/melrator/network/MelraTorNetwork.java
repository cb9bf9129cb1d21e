package com.melrator.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

/**
 * Owns the "melrator_sync" channel and its discriminators 0 to 3.
 */
public final class MelraTorNetwork {

    private MelraTorNetwork() {
    }

    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("melrator_sync");

    /**
     * Discriminators must be identical on client and server, and message classes must be
     * registered on both sides, so that IDs match.
     */
    public static void register() {
        // 0: sincronização dos botões
        CHANNEL.registerMessage(
                MelraTorButtonsSyncMessageHandler.class,
                MelraTorButtonsSyncMessage.class,
                0,
                Side.CLIENT
        );

        // 1: abrir URL no cliente
        CHANNEL.registerMessage(
                MelraTorOpenUrlMessageHandler.class,
                MelraTorOpenUrlMessage.class,
                1,
                Side.CLIENT
        );

        // 2: cliente pedindo uma ação de botão (IDs 970101 etc)
        CHANNEL.registerMessage(
                MelraTorButtonActionRequestMessageHandler.class,
                MelraTorButtonActionRequestMessage.class,
                2,
                Side.SERVER
        );

        // 3: sincronização de cores de texto
        CHANNEL.registerMessage(
                MelraTorTextColorsSyncMessageHandler.class,
                MelraTorTextColorsSyncMessage.class,
                3, Side.CLIENT
        );
    }
}
