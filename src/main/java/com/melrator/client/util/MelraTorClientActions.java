/*
 * Static helpers that open a link in the system browser or send a chat line as a slash command.
 * Both quietly ignore null or blank input. openUrl reports unsupported desktops and any failure
 * through sendClientMessage. sendClientMessage shows the text only in the local player's chat, and
 * does nothing when there is no Minecraft instance or no player.
 */
package com.melrator.client.util;

import java.awt.Desktop;
import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

public final class MelraTorClientActions {

    private MelraTorClientActions() {}

    public static void openUrl(String url) {
        if (url == null) return;

        // Padding spaces from a config value are trimmed before the URI is built, so they do not
        // make parsing fail.
        String trimmedUrl = url.trim();
        if (trimmedUrl.isEmpty()) return;

        try {
            if (!Desktop.isDesktopSupported()) {
                sendClientMessage("§cNão foi possível abrir o link neste sistema.");
                return;
            }

            Desktop desktop = Desktop.getDesktop();
            if (!desktop.isSupported(Desktop.Action.BROWSE)) {
                sendClientMessage("§cNão foi possível abrir o link neste sistema.");
                return;
            }

            desktop.browse(new URI(trimmedUrl));
        } catch (Throwable error) {
            sendClientMessage("§cFalha ao abrir o link.");
        }
    }

    public static void executePlayerCommand(String command) {
        if (command == null) return;

        String trimmedCommand = command.trim();
        if (trimmedCommand.isEmpty()) return;

        // A missing slash is added, so both "spawn" and "/spawn" end up sent as "/spawn".
        if (!trimmedCommand.startsWith("/")) {
            trimmedCommand = "/" + trimmedCommand;
        }

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) return;
        // When field_71439_g is null, the command is dropped silently with no chat feedback.
        if (mc.field_71439_g == null) return;

        mc.field_71439_g.func_71165_d(trimmedCommand); // func_71165_d = sendChatMessage
    }

    private static void sendClientMessage(String message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) return;

        EntityPlayer player = mc.field_71439_g;
        if (player == null) return;

        player.func_145747_a(new ChatComponentText(message));
    }
}
