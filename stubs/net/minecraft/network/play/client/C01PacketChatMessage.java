// Stand-in for Minecraft's chat packet (net.minecraft.network.play.client.C01PacketChatMessage): only what the mod and the host use.
package net.minecraft.network.play.client;

public class C01PacketChatMessage {

    private final String message;

    public C01PacketChatMessage(String message) {
        // Unlike Minecraft, the text is not cut to 100 characters.
        this.message = message;
    }

    /** The chat text. */
    public String func_149439_c() {
        return message;
    }
}
