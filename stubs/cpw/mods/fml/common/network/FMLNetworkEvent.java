// Stand-in for FML's network events (cpw.mods.fml.common.network.FMLNetworkEvent): only what the mod and the host use.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent {

    /** A raw payload that arrived on the client for an event-driven channel. */
    public static class ClientCustomPacketEvent extends FMLNetworkEvent {
        public final FMLProxyPacket packet;

        public ClientCustomPacketEvent(FMLProxyPacket packet) {
            this.packet = packet;
        }
    }
}
