// Stand-in for FML's common handler (cpw.mods.fml.common.FMLCommonHandler): only what the mod and the host use.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public final class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();

    /** The integrated server's thread; the host sets it (null: no server thread, everything is client). */
    public volatile Thread serverThread;

    private FMLCommonHandler() {
    }

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The FML event bus (ticks, player login). */
    public EventBus bus() {
        return bus;
    }

    /** SERVER on the server's thread, else CLIENT. */
    public Side getEffectiveSide() {
        Thread server = serverThread;
        return server != null && Thread.currentThread() == server ? Side.SERVER : Side.CLIENT;
    }
}
