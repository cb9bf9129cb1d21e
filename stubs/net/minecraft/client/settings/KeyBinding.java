// Stand-in for Minecraft's key binding (net.minecraft.client.settings.KeyBinding): only what the mod and the host use.
package net.minecraft.client.settings;

public class KeyBinding {

    private final String description;
    private final int keyCode;
    private final String category;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** The bound key code. */
    public int func_151463_i() {
        return keyCode;
    }
}
