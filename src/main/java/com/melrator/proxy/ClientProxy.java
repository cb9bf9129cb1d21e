package com.melrator.proxy;

import com.melrator.client.hook.MelraTorGuiOpenHook;
import com.melrator.config.MelraTorButtonsRuntimeConfig;
import com.melrator.config.MelraTorTextColorsRuntimeConfig;
import com.melrator.license.MelraTorLicenseClientEvents;
import com.melrator.license.MelraTorLicensePluginBridge;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraftforge.common.MinecraftForge;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent evt) {
        // super runs first because it loads melrator.cfg. The local copies made next then read the
        // freshly loaded values.
        super.preInit(evt);
        // The runtime configs start from the local file. A server sync packet can later overwrite
        // the color values.
        MelraTorButtonsRuntimeConfig.copyFromLocalConfig();
        MelraTorTextColorsRuntimeConfig.copyFromLocalConfig();
    }

    @Override
    public void init(FMLInitializationEvent evt) {
        // super registers the player sync handler and the server task queue before the client-only
        // hooks below.
        super.init(evt);
        
        // Registra o Hook que vai escutar os GuiOpenEvents
        MinecraftForge.EVENT_BUS.register(new MelraTorGuiOpenHook());

        // Licença: eventos do client + bridge de licença
        FMLCommonHandler.instance().bus().register(new MelraTorLicenseClientEvents());
        // Runs after the license client events are registered on the FML bus.
        MelraTorLicensePluginBridge.init();

        System.out.println("[MelraTor] ClientProxy.init() concluído com bridge de licença habilitada.");
    }
}
