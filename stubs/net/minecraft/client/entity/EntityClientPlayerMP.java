// Stand-in for Minecraft's client-side player (net.minecraft.client.entity.EntityClientPlayerMP): only what the mod and the host use.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.C01PacketChatMessage;

public class EntityClientPlayerMP extends EntityPlayer {

    /** Host: this player's copy on the integrated server. */
    public EntityPlayerMP serverPlayer;

    public EntityClientPlayerMP(String name) {
        super(name);
    }

    /** Sends a chat line (or a "/" command) to the server as this player's C01PacketChatMessage. */
    public void func_71165_d(String text) {
        if (serverPlayer == null) {
            throw new IllegalStateException("client player " + name + " is not linked to a server player");
        }
        serverPlayer.field_71135_a.func_147354_a(new C01PacketChatMessage(text));
    }
}
