// Stand-in for Minecraft's client (net.minecraft.client.Minecraft): only what the mod and the host use.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {

    private static Minecraft instance;

    /** The client's player (null outside a world). */
    public EntityClientPlayerMP field_71439_g;
    /** The client's world (null outside a world). */
    public WorldClient field_71441_e;
    public GameSettings field_71474_y;
    /** Display width in pixels. */
    public int field_71443_c;
    /** Display height in pixels. */
    public int field_71440_d;
    /** The screen showing (null: none). */
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p;
    /** Host: whether the integrated (singleplayer) server runs. */
    public boolean integratedServerRunning;

    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();

    /** Host: makes the one client, which func_71410_x() returns from now on. */
    public Minecraft(int displayWidth, int displayHeight) {
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        this.field_71474_y = new GameSettings();
        this.field_71466_p = new FontRenderer();
        instance = this;
    }

    /** The client. */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Shows a screen (null closes it): posts a GuiOpenEvent and shows the event's gui; the old screen's
     * func_146281_b runs, and the new one gets this client and the scaled size, then its func_73866_w_.
     */
    public void func_147108_a(GuiScreen screen) {
        // A null screen with no world stays null here; the real client shows its main menu
        // instead.
        GuiOpenEvent event = new GuiOpenEvent(screen);
        MinecraftForge.EVENT_BUS.post(event);
        screen = event.gui;

        GuiScreen old = this.field_71462_r;
        if (old != null) {
            old.func_146281_b();
        }
        // Set before the new screen's init, so a screen opened from inside that init is the one that stays.
        this.field_71462_r = screen;
        if (screen != null) {
            int factor = scaleFactor();
            int scaledWidth = (int) Math.ceil((double) field_71443_c / factor);
            int scaledHeight = (int) Math.ceil((double) field_71440_d / factor);
            screen.func_146280_a(this, scaledWidth, scaledHeight);
        }
    }

    /** GUI scale factor: grows while below the GUI scale (0 = auto) and the display stays at least 320x240 per step. */
    private int scaleFactor() {
        int guiScale = field_71474_y.field_74335_Z;
        if (guiScale == 0) {
            guiScale = 1000;
        }
        int factor = 1;
        while (factor < guiScale && field_71443_c / (factor + 1) >= 320 && field_71440_d / (factor + 1) >= 240) {
            factor++;
        }
        return factor;
    }

    /** Runs the task on the client: here at once. */
    public void func_152344_a(Runnable task) {
        // Runs at once on any thread here; the real client queues it unless called from its own
        // thread.
        task.run();
    }

    /** Whether the integrated server runs. */
    public boolean func_71387_A() {
        return integratedServerRunning;
    }

    /** Loads a world; null leaves the world, and the player goes with it. */
    public void func_71403_a(WorldClient world) {
        this.field_71441_e = world;
        if (world == null) {
            this.field_71439_g = null;
        }
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }
}
