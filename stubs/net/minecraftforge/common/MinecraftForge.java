// Stand-in for Forge's main class (net.minecraftforge.common.MinecraftForge): only what the mod and the host use.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public final class MinecraftForge {

    /** Forge's event bus (GuiOpenEvent). */
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
