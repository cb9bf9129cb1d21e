// Stand-in for Minecraft's resource location (net.minecraft.util.ResourceLocation): only what the mod and the host use.
package net.minecraft.util;

/**
 * Unlike Minecraft, equals and hashCode are not overridden, so equal locations are different map
 * keys.
 */
public class ResourceLocation {

    private final String domain;
    private final String path;

    /** "domain:path"; without a colon the domain is "minecraft". */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        if (colon >= 0) {
            this.domain = location.substring(0, colon);
            this.path = location.substring(colon + 1);
        } else {
            this.domain = "minecraft";
            this.path = location;
        }
    }

    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    /** The domain. */
    public String func_110624_b() {
        return domain;
    }

    /** The path. */
    public String func_110623_a() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }
}
