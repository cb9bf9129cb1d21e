// Stand-in for Minecraft's texture manager (net.minecraft.client.renderer.texture.TextureManager): only what the mod uses.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    /** Binds a texture: here it checks that the PNG assets/<domain>/<path> is on the class path, and throws when it is missing. */
    public void func_110577_a(ResourceLocation location) {
        String resource = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        InputStream in = TextureManager.class.getResourceAsStream(resource);
        // Throws here; Minecraft binds a placeholder instead.
        if (in == null) {
            throw new RuntimeException("Missing texture " + location + ": class-path resource " + resource + " not found");
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
