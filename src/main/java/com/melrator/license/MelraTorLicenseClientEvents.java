/*
 * Forwards each client tick, at the END phase only, to MelraTorLicenseGuard.onClientTick.
 */
package com.melrator.license;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

public final class MelraTorLicenseClientEvents {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent e) {
        if (e.phase == TickEvent.Phase.END) {
            MelraTorLicenseGuard.onClientTick();
        }
    }
}
