// Stand-in for Minecraft's translator (net.minecraft.util.StatCollector): only what the mod uses; there are no language files.
package net.minecraft.util;

public final class StatCollector {

    private StatCollector() {
    }

    /** Translates a key: here it returns the key. */
    public static String func_74838_a(String key) {
        return key;
    }
}
