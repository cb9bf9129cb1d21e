/*
 * On each player login, sends that player two sync messages from createFromServerConfig on the
 * shared network channel: the buttons message first, then the text-colours message.
 */
package com.melrator.common.event;

import com.melrator.network.MelraTorButtonsSyncMessage;
import com.melrator.network.MelraTorNetwork;
import com.melrator.network.MelraTorTextColorsSyncMessage;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;

public class MelraTorPlayerSyncHandler {

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event == null) return;
        if (event.player == null) return;
        // sendTo only accepts EntityPlayerMP, so any other player type is skipped rather than
        // cast.
        if (!(event.player instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) event.player;

        MelraTorNetwork.CHANNEL.sendTo(MelraTorButtonsSyncMessage.createFromServerConfig(), player);
        MelraTorNetwork.CHANNEL.sendTo(MelraTorTextColorsSyncMessage.createFromServerConfig(), player);
    }
}
