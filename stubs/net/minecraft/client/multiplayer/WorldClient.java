// Stand-in for Minecraft's client world (net.minecraft.client.multiplayer.WorldClient): only what the mod and the host use.
package net.minecraft.client.multiplayer;

public class WorldClient {

    public WorldClient() {
    }

    /** Disconnects the client from the world: here it only logs it. */
    public void func_72882_A() {
        System.out.println("[WorldClient] client disconnected from the world");
    }
}
