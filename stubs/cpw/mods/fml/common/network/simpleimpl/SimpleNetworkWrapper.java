// Stand-in for FML's simple channel (cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper): only what the mod and the host use.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

/**
 * Carries each message as bytes, inside this one JVM: the discriminator byte, then the message's toBytes;
 * the receiving side fills a new instance of the registered class with fromBytes and hands it to a new
 * handler.
 */
public class SimpleNetworkWrapper {

    private static final class Registration {
        final Class<? extends IMessageHandler<?, ?>> handler;
        final Class<? extends IMessage> message;
        final int discriminator;
        final Side side;

        Registration(Class<? extends IMessageHandler<?, ?>> handler, Class<? extends IMessage> message,
                     int discriminator, Side side) {
            this.handler = handler;
            this.message = message;
            this.discriminator = discriminator;
            this.side = side;
        }
    }

    private final String name;
    private final List<Registration> registrations = new ArrayList<Registration>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    /** Records that the side receives message class under the discriminator, handled by handler. */
    public synchronized <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255) {
            throw new IllegalArgumentException("discriminator out of range 0..255: " + discriminator);
        }
        registrations.add(new Registration(handler, message, discriminator, side));
    }

    /** Server to client: the player's client receives the message. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        // The player is ignored here; FML sends only over that player's connection.
        deliver(message, Side.CLIENT, null);
    }

    /** Client to server: the server receives the message from the client's player. */
    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        NetHandlerPlayServer handler = null;
        if (mc != null && mc.field_71439_g != null && mc.field_71439_g.serverPlayer != null) {
            handler = mc.field_71439_g.serverPlayer.field_71135_a;
        }
        deliver(message, Side.SERVER, handler);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(IMessage message, Side receivingSide, NetHandlerPlayServer netHandler) {
        // Delivery runs at once on the caller's thread here; FML delivers later on the receiver's
        // network thread.
        Registration sent = findByClass(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Message class " + message.getClass().getName()
                    + " is not registered on channel '" + name + "'");
        }

        // The wire: discriminator byte, then the payload.
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(sent.discriminator);
        message.toBytes(buf);

        // The receiving side.
        int discriminator = buf.readUnsignedByte();
        Registration received = findByDiscriminator(discriminator, receivingSide);
        if (received == null) {
            throw new IllegalStateException("No message registered for discriminator " + discriminator
                    + " on side " + receivingSide + " of channel '" + name + "' (sent "
                    + message.getClass().getName() + ")");
        }
        IMessage copy = newInstance(received.message);
        copy.fromBytes(buf);
        // A fresh handler for each message here; FML makes the handler once at registration and
        // reuses it.
        IMessageHandler handler = newInstance(received.handler);
        // A reply (non-null result) is not sent back here.
        handler.onMessage(copy, new MessageContext(netHandler, receivingSide));
    }

    private synchronized Registration findByClass(Class<?> messageClass) {
        for (Registration r : registrations) {
            if (r.message == messageClass) {
                return r;
            }
        }
        return null;
    }

    private synchronized Registration findByDiscriminator(int discriminator, Side side) {
        Registration found = null;
        for (Registration r : registrations) {
            if (r.discriminator == discriminator && r.side == side) {
                found = r; // the latest registration wins
            }
        }
        return found;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot instantiate " + type.getName() + " with its no-arg constructor", e);
        }
    }
}
