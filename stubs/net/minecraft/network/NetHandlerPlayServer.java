// Stand-in for Minecraft's server play handler (net.minecraft.network.NetHandlerPlayServer): only what the mod and the host use.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.C01PacketChatMessage;

public class NetHandlerPlayServer {

    /** The player this connection belongs to. */
    public EntityPlayerMP field_147369_b;

    /** Host: the commands ("/cmd") the player issued, in order. No command system runs them. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /** A chat packet from the player: a text starting with "/" is a command, logged and kept; other text is logged as chat. */
    public void func_147354_a(C01PacketChatMessage packet) {
        String text = packet.func_149439_c();
        // Unlike Minecraft, the text is not space-normalized or character-checked, and commands
        // never run.
        if (text.startsWith("/")) {
            System.out.println(field_147369_b.name + " issued server command: " + text);
            commands.add(text);
        } else {
            System.out.println(field_147369_b.name + " chat: " + text);
        }
    }
}
