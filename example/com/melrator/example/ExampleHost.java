package com.melrator.example;

import com.melrator.MelraTorMod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;

import org.lwjgl.input.Mouse;

/**
 * The host's part, played here instead of Forge and Minecraft: loads the mod as FML does, starts a
 * singleplayer world, ticks, draws and clicks. The example and the tests share it.
 */
public final class ExampleHost {

    public static final int DISPLAY_W = 1920;
    public static final int DISPLAY_H = 1080;

    public static Minecraft mc;
    public static EntityClientPlayerMP player;
    public static EntityPlayerMP serverPlayer;

    /** Where the mouse last was, in screen units: each frame is drawn with it. */
    private static int mouseX;
    private static int mouseY;

    private ExampleHost() {
    }

    /** Fills the @SidedProxy field for the side, then runs every @Mod.EventHandler: preInit, init. */
    public static MelraTorMod loadMod(File configDir, boolean client) throws Exception {
        // getFields sees only public fields, and set(null, ...) needs the proxy field to be
        // static.
        for (Field field : MelraTorMod.class.getFields()) {
            SidedProxy sided = field.getAnnotation(SidedProxy.class);
            if (sided != null) {
                // newInstance needs a public no-argument constructor on the chosen proxy class.
                field.set(null, Class.forName(client ? sided.clientSide() : sided.serverSide()).newInstance());
            }
        }
        MelraTorMod mod = new MelraTorMod();
        // preInit runs before init, in the order FML uses. The tests expect melrator.cfg to exist
        // once both have run.
        runHandlers(mod, new FMLPreInitializationEvent(configDir));
        runHandlers(mod, new FMLInitializationEvent());
        return mod;
    }

    private static void runHandlers(MelraTorMod mod, Object event) throws Exception {
        for (Method method : MelraTorMod.class.getMethods()) {
            // Every public @Mod.EventHandler method must take at least one parameter, or
            // getParameterTypes()[0] throws.
            if (method.isAnnotationPresent(Mod.EventHandler.class)
                    && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    /** The client, its player in a world, the same player on the integrated server, and its login. */
    public static void startSingleplayer(String name) {
        mc = new Minecraft(DISPLAY_W, DISPLAY_H);
        mc.integratedServerRunning = true;
        player = new EntityClientPlayerMP(name);
        serverPlayer = new EntityPlayerMP(name);
        // Links the client player to its integrated-server twin before the login event is posted.
        player.serverPlayer = serverPlayer;
        mc.field_71439_g = player;
        mc.field_71441_e = new WorldClient();
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    /** One client tick (which updates the open screen) and one server tick. */
    public static void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73876_c();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Draws one frame of the open screen and returns the text lines it drew. */
    public static List<String> draw() {
        // Clears the font's record, so the returned lines are only this frame's. The result is a
        // copy, so later frames leave it as it is.
        mc.field_71466_p.drawn.clear();
        mc.field_71466_p.drawnColors.clear();
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 0.0F);
        }
        return new ArrayList<String>(mc.field_71466_p.drawn);
    }

    /** A left click at a point of the menu's 1680x945 canvas, as the mouse sends it in display pixels. */
    public static void click(int canvasX, int canvasY) {
        mouse(canvasX, canvasY, 0, true, 0);
        // The release is sent only if the press left a screen open, because mouse() reads the
        // current screen's size.
        if (mc.field_71462_r != null) {
            mouse(canvasX, canvasY, 0, false, 0);
        }
    }

    /** A mouse wheel turn over a point of the canvas. */
    public static void wheel(int canvasX, int canvasY, int dWheel) {
        mouse(canvasX, canvasY, -1, false, dWheel);
    }

    /** One mouse event at a point of the canvas: a press or release of a button, or a move (button -1). */
    public static void mouse(int canvasX, int canvasY, int button, boolean pressed, int dWheel) {
        GuiScreen screen = mc.field_71462_r;
        int w = screen.field_146294_l;
        int h = screen.field_146295_m;
        // The canvas is fitted to the screen and shrunk to 0.66. At width 1920 and height 1080:
        // min(1.1429, 1.1429) * 0.66 = 0.7543, the canvas is 1267 wide, and the offset is (1920 -
        // 1267) / 2 = 326. Canvas x -72 then lands at round(326 - 54.3) = 272.
        float scale = Math.min(w / 1680.0F, h / 945.0F) * 0.66F;
        int screenX = Math.round((w - Math.round(1680 * scale)) / 2 + canvasX * scale);
        int screenY = Math.round((h - Math.round(945 * scale)) / 2 + canvasY * scale);
        mouseX = screenX;
        mouseY = screenY;
        // Screen units back to display pixels. At width 640, screen x 100 becomes 300.
        int displayX = screenX * DISPLAY_W / w;
        // LWJGL counts mouse y from the bottom, so y is flipped. With h = 1080, screen y 0 becomes
        // display y 1079.
        int displayY = (h - 1 - screenY) * DISPLAY_H / h;
        Mouse.setEvent(displayX, displayY, button, pressed, dWheel);
        screen.func_146274_d();
    }
}
