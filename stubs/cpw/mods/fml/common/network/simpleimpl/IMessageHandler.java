// Stand-in for FML's simple-channel handler (cpw.mods.fml.common.network.simpleimpl.IMessageHandler): only what the mod uses.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
