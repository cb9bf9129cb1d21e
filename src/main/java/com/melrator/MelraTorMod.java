/*
 * Registers the Forge mod with FML and forwards the pre-initialization and initialization events
 * to a side-specific proxy. The client loads ClientProxy and a dedicated server loads CommonProxy,
 * so shared setup and client-only setup run through the same two calls.
 */
package com.melrator;

import com.melrator.proxy.CommonProxy;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(
        modid = MelraTorMod.MODID,
        name = MelraTorMod.NAME,
        version = MelraTorMod.VERSION,
        acceptableRemoteVersions = "*"
)
public class MelraTorMod {

    public static final String MODID   = "melrator";
    public static final String NAME    = "NNT Menu";
    public static final String VERSION = "1.0.3";

    /**
     * FML fills this field from the class name matching the running side before preInit is
     * dispatched, so both handlers below can call it without a null check.
     */
    @SidedProxy(
            clientSide = "com.melrator.proxy.ClientProxy",
            serverSide = "com.melrator.proxy.CommonProxy"
    )
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }
}
