// Stand-in for Minecraft's server-side player (net.minecraft.entity.player.EntityPlayerMP): only what the mod and the host use.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;

public class EntityPlayerMP extends EntityPlayer {

    /** The player's connection on the server. */
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(String name) {
        super(name);
        // Unlike Minecraft, the player creates its own connection here.
        this.field_71135_a = new NetHandlerPlayServer(this);
    }
}
