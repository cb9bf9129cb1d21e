/*
 * Applies a received MelraTorButtonsSyncMessage on the client by passing all thirteen fields, in
 * wire order, to MelraTorButtonsRuntimeConfig.applyFromPacket.
 */
package com.melrator.network;

import com.melrator.config.MelraTorButtonsRuntimeConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class MelraTorButtonsSyncMessageHandler
        implements IMessageHandler<MelraTorButtonsSyncMessage, IMessage> {

    @Override
    public IMessage onMessage(final MelraTorButtonsSyncMessage msg,
                              MessageContext ctx) {
        // The update is wrapped in a Runnable and handed to func_152344_a on the Minecraft
        // instance rather than applied inside onMessage. msg is final so the Runnable can capture
        // it.
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                MelraTorButtonsRuntimeConfig.applyFromPacket(
                        msg.rightEnabled,
                        msg.discordEnabled, msg.discordUrl,
                        msg.siteEnabled, msg.siteUrl,
                        msg.generic1Enabled, msg.generic1Command,
                        msg.generic2Enabled, msg.generic2Command,
                        msg.generic3Enabled, msg.generic3Command,
                        msg.generic4Enabled, msg.generic4Command
                );
            }
        });

        // No reply is sent.
        return null;
    }
}
