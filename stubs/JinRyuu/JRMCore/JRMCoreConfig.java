// Stand-in for JRMCore's JinRyuu.JRMCore.JRMCoreConfig: the one setting the mod reads.
package JinRyuu.JRMCore;

public final class JRMCoreConfig {
    private JRMCoreConfig() {
    }

    /** Percent of the release-scaled defense that counts as passive defense; the host sets it. */
    public static int StatPasDef;
}
