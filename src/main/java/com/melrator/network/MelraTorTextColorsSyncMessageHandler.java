/*
 * Applies a MelraTorTextColorsSyncMessage on the client by passing its fourteen fields to
 * MelraTorTextColorsRuntimeConfig.applyFromPacket. The call runs in a Runnable handed to
 * func_152344_a rather than directly in onMessage, and no reply is sent.
 */
package com.melrator.network;

import com.melrator.config.MelraTorTextColorsRuntimeConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class MelraTorTextColorsSyncMessageHandler implements IMessageHandler<MelraTorTextColorsSyncMessage, IMessage> {
    @Override
    public IMessage onMessage(final MelraTorTextColorsSyncMessage msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                // Arguments follow the message's field order: nine codes, then five ARGB ints.
                // Because same-typed values sit next to each other, swapping two of them would
                // still compile.
                MelraTorTextColorsRuntimeConfig.applyFromPacket(
                    msg.primaryCode,
                    msg.secondaryCode,
                    msg.mutedCode,
                    msg.accentCode,
                    msg.successCode,
                    msg.infoCode,
                    msg.titleCode,
                    msg.warnPrefixCode,
                    msg.warnBodyCode,
                    msg.buttonArgb,
                    msg.buttonDisabledArgb,
                    msg.subtabArgb,
                    msg.subtabActiveArgb,
                    msg.actionButtonArgb
                );
            }
        });
        return null;
    }
}
