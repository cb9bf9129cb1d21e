// Stand-in for FML's network registry (cpw.mods.fml.common.network.NetworkRegistry): only what the mod and the host use.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.util.HashMap;
import java.util.Map;

public final class NetworkRegistry {

    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, FMLEventChannel> eventChannels = new HashMap<String, FMLEventChannel>();

    private NetworkRegistry() {
    }

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper(name);
    }

    /** Makes a raw event-driven channel and remembers it by name (a second call with the name replaces it). */
    public synchronized FMLEventChannel newEventDrivenChannel(String name) {
        FMLEventChannel channel = new FMLEventChannel(name);
        // Here a repeat replaces; FML rejects a name already registered.
        eventChannels.put(name, channel);
        return channel;
    }

    /** Host: the event-driven channel made under this name, or null. */
    public synchronized FMLEventChannel getEventChannel(String name) {
        return eventChannels.get(name);
    }
}
