// Stand-in for FML's raw custom-payload packet (cpw.mods.fml.common.network.internal.FMLProxyPacket): only what the mod and the host use.
package cpw.mods.fml.common.network.internal;

import io.netty.buffer.ByteBuf;

public class FMLProxyPacket {

    private final ByteBuf payload;

    public FMLProxyPacket(ByteBuf payload) {
        this.payload = payload;
    }

    public ByteBuf payload() {
        return payload;
    }
}
