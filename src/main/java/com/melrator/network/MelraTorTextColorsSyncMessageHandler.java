package com.melrator.network;

import com.melrator.config.MelraTorTextColorsRuntimeConfig;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class MelraTorTextColorsSyncMessageHandler implements IMessageHandler<MelraTorTextColorsSyncMessage, IMessage> {
    @Override
    public IMessage onMessage(final MelraTorTextColorsSyncMessage msg, MessageContext ctx) {
        // The runtime config is updated inside a Runnable handed to the client instance, not here
        // on the thread that calls onMessage.
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                // Arguments must follow the parameter order of applyFromPacket. The chars and the
                // ints share types, so swapping two of them still compiles and quietly applies the
                // wrong colors.
                MelraTorTextColorsRuntimeConfig.applyFromPacket__rn_melrator_v1a0(
                    msg.rn_primary_code__v1a0,
                    msg.rn_secondary_code__v1a0,
                    msg.rn_muted_code__v1a0,
                    msg.rn_accent_code__v1a0,
                    msg.rn_success_code__v1a0,
                    msg.rn_info_code__v1a0,
                    msg.rn_title_code__v1a0,
                    msg.rn_warn_prefix_code__v1a0,
                    msg.rn_warn_body_code__v1a0,
                    msg.rn_button_argb__v1a0,
                    msg.rn_button_disabled_argb__v1a0,
                    msg.rn_subtab_argb__v1a0,
                    msg.rn_subtab_active_argb__v1a0,
                    msg.rn_action_button_argb__v1a0
                );
            }
        });
        // No reply packet is sent back.
        return null;
    }
}
