// Stand-in for FML's pre-initialization event (cpw.mods.fml.common.event.FMLPreInitializationEvent): only what the mod and the host use.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {

    private final File configDir;

    /** @param configDir the config folder that the host gives */
    public FMLPreInitializationEvent(File configDir) {
        this.configDir = configDir;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }
}
