// Stand-in for FML's initialization event (cpw.mods.fml.common.event.FMLInitializationEvent): only what the mod and the host use.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {

    public FMLInitializationEvent() {
    }
}
