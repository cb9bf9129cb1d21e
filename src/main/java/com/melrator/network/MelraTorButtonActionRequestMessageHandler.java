/*
 * Handles button-press requests on the server. onMessage resolves the sending player and queues
 * the work on MelraTorServerTaskQueue, and the queued task maps the button id to an action.
 * BTN_DISCORD and BTN_SITE reply to that player only, with a MelraTorOpenUrlMessage carrying the
 * configured URL. The four generic ids run the configured command as if the player had typed it.
 * Each action runs only when its enabled flag in MelraTorButtonsConfig is true.
 */
package com.melrator.network;

import com.melrator.client.gui.GuiMelraTorBase;
import com.melrator.config.MelraTorButtonsConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.C01PacketChatMessage;

public class MelraTorButtonActionRequestMessageHandler implements IMessageHandler<MelraTorButtonActionRequestMessage, IMessage> {

    @Override
    public IMessage onMessage(final MelraTorButtonActionRequestMessage msg,
                              final MessageContext ctx) {
        // Without a server handler there is no player to act for, so the request is dropped.
        if (ctx == null || ctx.getServerHandler() == null) return null;

        final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null) return null;

        // msg and player are final so that the anonymous Runnable can capture them.
        MelraTorServerTaskQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                handleButtonActionServer(player, msg.buttonId);
            }
        });

        // No reply message is sent back.
        return null;
    }

    private void handleButtonActionServer(EntityPlayerMP player, int buttonId) {
        // The case labels must be compile-time constants from GuiMelraTorBase. Any other id, or
        // any disabled button, does nothing.
        switch (buttonId) {
            case GuiMelraTorBase.BTN_DISCORD:
                if (MelraTorButtonsConfig.BTN_DISCORD_ENABLED) {
                    MelraTorNetwork.CHANNEL.sendTo(
                            new MelraTorOpenUrlMessage(MelraTorButtonsConfig.BTN_DISCORD_URL),
                            player
                    );
                }
                break;

            case GuiMelraTorBase.BTN_SITE:
                if (MelraTorButtonsConfig.BTN_SITE_ENABLED) {
                    MelraTorNetwork.CHANNEL.sendTo(
                            new MelraTorOpenUrlMessage(MelraTorButtonsConfig.BTN_SITE_URL),
                            player
                    );
                }
                break;

            case GuiMelraTorBase.BTN_GENERIC_1:
                if (MelraTorButtonsConfig.BTN_GENERIC_1_ENABLED) {
                    executeAsPlayer(player, MelraTorButtonsConfig.BTN_GENERIC_1_COMMAND);
                }
                break;

            case GuiMelraTorBase.BTN_GENERIC_2:
                if (MelraTorButtonsConfig.BTN_GENERIC_2_ENABLED) {
                    executeAsPlayer(player, MelraTorButtonsConfig.BTN_GENERIC_2_COMMAND);
                }
                break;

            case GuiMelraTorBase.BTN_GENERIC_3:
                if (MelraTorButtonsConfig.BTN_GENERIC_3_ENABLED) {
                    executeAsPlayer(player, MelraTorButtonsConfig.BTN_GENERIC_3_COMMAND);
                }
                break;

            case GuiMelraTorBase.BTN_GENERIC_4:
                if (MelraTorButtonsConfig.BTN_GENERIC_4_ENABLED) {
                    executeAsPlayer(player, MelraTorButtonsConfig.BTN_GENERIC_4_COMMAND);
                }
                break;

            default:
                // ID desconhecido
                break;
        }
    }

    private void executeAsPlayer(EntityPlayerMP player, String command) {
        // A null or blank command, or a missing player, is silently skipped.
        if (player == null || command == null) return;
        String cmd = command.trim();
        if (cmd.isEmpty()) return;

        // Remove múltiplos "/" se tiver
        while (cmd.startsWith("/")) {
            cmd = cmd.substring(1).trim();
        }
        if (cmd.isEmpty()) return;

        // Coloca como se o player tivesse digitado no chat
        player.field_71135_a.func_147354_a(
                new C01PacketChatMessage("/" + cmd)
        );
    }

}
