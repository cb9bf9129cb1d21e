/*
 * Counts client ticks while two client fields are non-null and ends play once the counter reaches
 * KICK_AFTER_TICKS, unless onServerLicenseStatus(true) arrives first. authorized, ticksInWorld and
 * kickedThisWorld are shared static state. reset clears them when either field becomes null, so
 * each new stretch of ticks starts again from zero.
 */
package com.melrator.license;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiDisconnected;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.util.ChatComponentText;

public final class MelraTorLicenseGuard {

    private MelraTorLicenseGuard() {}

    // Log de depuração sempre ativo
    private static final boolean DEBUG = true;

    // Mensagem enviada pelo servidor via canal rnlicense
    public static void onServerLicenseStatus(boolean allowed) {
        if (DEBUG) System.out.println("[MelraTor License] onServerLicenseStatus: allowed=" + allowed);

        // Only true changes state. A false status never revokes an earlier authorization, which
        // lasts until reset.
        if (allowed) {
            authorized = true;
        }
    }

    // Estado local
    private static boolean authorized = false;
    private static int ticksInWorld = 0;
    private static boolean kickedThisWorld = false;

    // Atraso mínimo antes de verificar e expulsar
    private static final int CHECK_START_TICKS = 40;   // ~2s
    private static final int KICK_AFTER_TICKS  = 160;  // ~8s

    public static void reset() {
        authorized = false;
        ticksInWorld = 0;
        kickedThisWorld = false;
    }

    // Chamado a cada tick do client
    public static void onClientTick() {
        if (FMLCommonHandler.instance().getEffectiveSide() != Side.CLIENT) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) return;

        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            // Resets only when something is set, so ticks spent here do no writes.
            if (ticksInWorld != 0 || authorized || kickedThisWorld) reset();
            return;
        }

        // Once authorized or kicked, counting stops until the fields go null again.
        if (authorized || kickedThisWorld) return;

        ticksInWorld++;

        if (DEBUG && (ticksInWorld % 20 == 0)) {
            System.out.println("[MelraTor License] tick=" + ticksInWorld + " authorized=" + authorized);
        }

        if (ticksInWorld < CHECK_START_TICKS) return;
        // CHECK_START_TICKS is below KICK_AFTER_TICKS, so the kick runs on the tick the counter
        // reaches 160, right after the debug line for 160 prints.
        if (ticksInWorld < KICK_AFTER_TICKS) return;

        // Set before acting, so later ticks return at the guard above and the kick runs only once.
        kickedThisWorld = true;

        ChatComponentText reason = new ChatComponentText("de uso exclusivo pra Servidor Exemplo.");

        if (mc.func_71387_A()) {
            mc.field_71439_g.func_145747_a(reason);
            mc.field_71441_e.func_72882_A();
            mc.func_71403_a(null);
            mc.func_147108_a(new GuiMainMenu());
            return;
        }

        mc.field_71441_e.func_72882_A();

        GuiMainMenu main = new GuiMainMenu();
        GuiMultiplayer mp = new GuiMultiplayer(main);
        mc.func_147108_a(new GuiDisconnected(mp, "disconnect.license", reason));
    }
}
