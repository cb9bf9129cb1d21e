// Stand-in for Minecraft's options (net.minecraft.client.settings.GameSettings): only what the mod and the host use.
package net.minecraft.client.settings;

public class GameSettings {

    /** The inventory key, 'E' (key code 18) by default. */
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");

    /** GUI scale: 0 is auto. */
    public int field_74335_Z = 0;
}
