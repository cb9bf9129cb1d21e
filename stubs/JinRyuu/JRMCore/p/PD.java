// Stand-in for JRMCore's JinRyuu.JRMCore.p.PD: JRMC's packet dispatcher; sending only records the packet.
package JinRyuu.JRMCore.p;

import JinRyuu.JRMCore.JRMCoreH;

public final class PD {
    private PD() {
    }

    /** Records PD("series","action") in JRMCoreH.sent and prints it. */
    public static void sendToServer(JRMCorePData2 packet) {
        JRMCoreH.record("PD(\"" + packet.series + "\",\"" + packet.action + "\")");
    }
}
