package com.melrator.proxy;

import com.melrator.common.event.MelraTorPlayerSyncHandler;
import com.melrator.config.MelraTorButtonsConfig;
import com.melrator.config.MelraTorTextColorsConfig;
import com.melrator.network.MelraTorNetwork;
import com.melrator.network.MelraTorServerTaskQueue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;

public class CommonProxy {
    public void preInit(FMLPreInitializationEvent evt) {
        // The buttons and text colors configs both read this same file.
        File cfgFile = new File(evt.getModConfigurationDirectory(), "melrator.cfg");
        MelraTorButtonsConfig.loadConfig(cfgFile);

        // Configurações editáveis das cores/estilos (melrator.cfg compartilhado)
        MelraTorTextColorsConfig.loadConfig(cfgFile);
        
        // Registra o túnel de pacotes
        MelraTorNetwork.register(); 
    }

    public void init(FMLInitializationEvent evt) {
        // Handler de sincronização do player.
        FMLCommonHandler.instance().bus().register(new MelraTorPlayerSyncHandler());

        // Handler de fila de tasks para executar no thread principal do servidor.
        FMLCommonHandler.instance().bus().register(new MelraTorServerTaskQueue());
    }
}
