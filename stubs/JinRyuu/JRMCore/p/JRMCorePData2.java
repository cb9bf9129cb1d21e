// Stand-in for JRMCore's JinRyuu.JRMCore.p.JRMCorePData2: the mission packet (series id and action).
package JinRyuu.JRMCore.p;

public class JRMCorePData2 {
    public final String series;
    public final String action;

    public JRMCorePData2(String series, String action) {
        this.series = series;
        this.action = action;
    }
}
