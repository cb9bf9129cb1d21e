/*
 * Handles a MelraTorOpenUrlMessage on the client by passing its url to
 * MelraTorClientActions.openUrl, wrapped in a Runnable handed to func_152344_a instead of being
 * run directly in onMessage.
 */
package com.melrator.network;

import com.melrator.client.util.MelraTorClientActions;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class MelraTorOpenUrlMessageHandler implements IMessageHandler<MelraTorOpenUrlMessage, IMessage> {
    @Override
    public IMessage onMessage(final MelraTorOpenUrlMessage msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                MelraTorClientActions.openUrl(msg.url);
            }
        });
        // Returning null means no reply message is sent back.
        return null;
    }
}
