// Stand-in for Minecraft's player (net.minecraft.entity.player.EntityPlayer): only what the mod and the host use.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;

public class EntityPlayer {

    public final String name;

    /** Host: the chat lines this player received, in order. */
    public final List<String> chat = Collections.synchronizedList(new ArrayList<String>());

    public EntityPlayer(String name) {
        this.name = name;
    }

    /** Shows a chat message to this player: prints "[CHAT] text" and keeps the text in chat. */
    public void func_145747_a(IChatComponent message) {
        String text = message.func_150260_c();
        System.out.println("[CHAT] " + text);
        chat.add(text);
    }

    /** Closes the client's screen. */
    public void func_71053_j() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null) {
            mc.func_147108_a(null);
        }
    }
}
