// Stand-in for FML's logger (cpw.mods.fml.common.FMLLog): only what the mod uses.
package cpw.mods.fml.common;

public final class FMLLog {

    private FMLLog() {
    }

    /** Prints the formatted message to standard error. */
    public static void severe(String format, Object... args) {
        System.err.println(String.format(format, args));
    }
}
