// Stand-in for FML's message context (cpw.mods.fml.common.network.simpleimpl.MessageContext): only what the mod and the host use.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {

    /** The side that received the message. */
    public final Side side;

    private final NetHandlerPlayServer netHandler;

    public MessageContext(NetHandlerPlayServer netHandler, Side side) {
        this.netHandler = netHandler;
        this.side = side;
    }

    /** The sending player's server handler; null on the client side. */
    public NetHandlerPlayServer getServerHandler() {
        // Gives null on the client here, where FML's cast throws.
        return side == Side.SERVER ? netHandler : null;
    }
}
