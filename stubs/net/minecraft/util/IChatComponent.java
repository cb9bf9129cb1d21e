// Stand-in for Minecraft's chat component (net.minecraft.util.IChatComponent): only what the mod and the host use.
package net.minecraft.util;

public interface IChatComponent {

    /** The plain text. */
    String func_150260_c();
}
