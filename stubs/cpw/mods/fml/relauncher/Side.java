// Stand-in for FML's side enum (cpw.mods.fml.relauncher.Side): only what the mod and the host use.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT,
    SERVER
}
