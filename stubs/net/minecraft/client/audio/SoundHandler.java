// Stand-in for Minecraft's sound handler (net.minecraft.client.audio.SoundHandler): only what the mod uses.
package net.minecraft.client.audio;

public class SoundHandler {

    /** Plays a sound: nothing here (no sound system). */
    public void func_147682_a(PositionedSoundRecord sound) {
    }
}
