// Stand-in for FML's simple-channel message (cpw.mods.fml.common.network.simpleimpl.IMessage): only what the mod uses.
package cpw.mods.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
