// Stand-in for FML's event-driven channel (cpw.mods.fml.common.network.FMLEventChannel): only what the mod and the host use.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;

public class FMLEventChannel {

    private final String name;
    private final EventBus bus = new EventBus();

    FMLEventChannel(String name) {
        this.name = name;
    }

    /** Subscribes the object to this channel's events only. */
    public void register(Object target) {
        bus.register(target);
    }

    /** Host: the network hands a raw payload to this channel on the client. */
    public void deliverToClient(ByteBuf payload) {
        bus.post(new FMLNetworkEvent.ClientCustomPacketEvent(new FMLProxyPacket(payload)));
    }
}
