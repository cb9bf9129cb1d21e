// Stand-in for Minecraft's text chat component (net.minecraft.util.ChatComponentText): only what the mod and the host use.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }
}
