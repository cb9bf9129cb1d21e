// Stand-in for FML's ByteBuf helpers (cpw.mods.fml.common.network.ByteBufUtils): only what the mod uses.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufUtils {

    private ByteBufUtils() {
    }

    /** Writes the string's UTF-8 bytes behind their length as a varint (7 bits a byte, high bit = more). */
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int value = bytes.length;
        while ((value & ~0x7F) != 0) {
            to.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        to.writeByte(value);
        to.writeBytes(bytes);
    }

    /** Reads a string written by writeUTF8String. */
    public static String readUTF8String(ByteBuf from) {
        int length = 0;
        int shift = 0;
        while (true) {
            if (shift >= 35) {
                throw new IllegalArgumentException("varint too long");
            }
            byte b = from.readByte();
            length |= (b & 0x7F) << shift;
            shift += 7;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        byte[] bytes = new byte[length];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
