// Stand-in for JRMCore's JinRyuu.JRMCore.JRMCoreM: the client's mission cache and the mission-progress look-ups, in a plain format of this stand-in's own.
package JinRyuu.JRMCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The format (this stand-in's own; the host or a test writes it):
 *
 * <pre>
 * missionsC   series id -> the series' current mission (JRMCoreMsn), in insertion order.
 * missionsCD  series id -> metadata list:
 *               0 series id, 1 name, 2 description, 3 kind ("main" / "side"), 4 number of missions,
 *               5 power tags ("DBC", "NC" or "DBC,NC"), 6 author,
 *               7 unlock requirements, comma-separated, optional ("" = none):
 *                 "series"     met once that series has been finished (MSDV times finished >= 1);
 *                 "series:id"  met once that series is finished or its active mission id is past id.
 *
 * JRMCoreH.MSD   the active missions: entries separated by ';', fields by ',':
 *                  seriesId,missionId,started,progress1,progress2,...
 *                started is 0 until the start button was used, 1 after; progressN is the count
 *                reached on objective N (getMda_Con(mda, SYNC_COND_data(N)) reads it).
 *                Example: "mainDBC,3,0,0,0;sideTrain,0,0,0"
 * JRMCoreH.MSDV  values per series: entries separated by ';', fields by ',':
 *                  seriesId,timesFinished,repeat
 *                repeat > 0: finished and waiting to be repeatable; < 0: not repeatable; 0: none.
 * JRMCoreH.GMN   goal multiplier: every objective's goal is multiplied by it (below 1 counts as 1).
 *
 * A mission's objectives: index 0 is the start button's label ("" = no start button, the mission
 * counts as started); index 1.. are "text;goal" (goal a count, missing or not a number = 1).
 * A mission's rewards: "what;label".
 * </pre>
 *
 * Every objective is done when the mission is started and each objective's progress reaches its
 * goal; the start button shows while the mission has one and is not started.
 */
public final class JRMCoreM {
    private JRMCoreM() {
    }

    public static HashMap<String, JRMCoreMsn> missionsC = new LinkedHashMap<String, JRMCoreMsn>();
    public static HashMap<String, ArrayList<String>> missionsCD = new LinkedHashMap<String, ArrayList<String>>();

    private static String[] entries(String data) {
        if (data == null || data.trim().length() == 0) {
            return new String[0];
        }
        return data.split(";");
    }

    private static String[] fields(String entry) {
        return entry.trim().split(",", -1);
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Index of the series' entry in the data (MSD or MSDV), or -1. */
    public static int getMda_SeriesByID(String data, String seriesId) {
        String[] e = entries(data);
        for (int i = 0; i < e.length; i++) {
            if (fields(e[i])[0].equals(seriesId)) {
                return i;
            }
        }
        return -1;
    }

    /** The mission id of the entry at that index of MSD, or -1. */
    public static int getMda_Mission(String data, int seriesIndex) {
        String[] e = entries(data);
        if (seriesIndex < 0 || seriesIndex >= e.length) {
            return -1;
        }
        String[] f = fields(e[seriesIndex]);
        return f.length > 1 ? parse(f[1], -1) : -1;
    }

    /** The series' entry (in MSD or MSDV) split into its fields, or null when it has none. */
    public static String[] getMda(String data, String seriesId) {
        int i = getMda_SeriesByID(data, seriesId);
        return i < 0 ? null : fields(entries(data)[i]);
    }

    /** Field index of objective n's progress in an MSD entry. */
    public static int SYNC_COND_data(int objective) {
        return 2 + objective;
    }

    /** The field at that index of the entry, or "0" when it is missing. */
    public static String getMda_Con(String[] mda, int index) {
        return mda != null && index >= 0 && index < mda.length ? mda[index] : "0";
    }

    /** A value of an MSDV entry, or "0" when it is missing. */
    public static String getSydaV(String[] sydaV, int index) {
        return getMda_Con(sydaV, index);
    }

    private static String objectiveText(String objective) {
        if (objective == null) {
            return "";
        }
        int cut = objective.lastIndexOf(';');
        return cut < 0 ? objective : objective.substring(0, cut);
    }

    private static int objectiveGoal(String objective, int gmn) {
        int goal = 1;
        if (objective != null && objective.lastIndexOf(';') >= 0) {
            goal = parse(objective.substring(objective.lastIndexOf(';') + 1), 1);
        }
        return goal * Math.max(1, gmn);
    }

    /** "text (progress/goal)". */
    public static String getMCo_readable(String objective, String progress, int gmn) {
        return objectiveText(objective) + " (" + parse(progress == null ? "" : progress, 0) + "/"
                + objectiveGoal(objective, gmn) + ")";
    }

    private static boolean hasStartButton(ArrayList<String> objectives) {
        return objectives != null && !objectives.isEmpty() && objectives.get(0) != null
                && objectives.get(0).trim().length() > 0;
    }

    private static boolean started(ArrayList<String> objectives, String[] mda) {
        return !hasStartButton(objectives) || parse(getMda_Con(mda, 2), 0) > 0;
    }

    /** True when the mission is started and every objective's progress has reached its goal. */
    public static boolean getMda_ObjComp_all(ArrayList<String> objectives, String[] mda, int gmn) {
        if (objectives == null || !started(objectives, mda)) {
            return false;
        }
        for (int i = 1; i < objectives.size(); i++) {
            if (parse(getMda_Con(mda, SYNC_COND_data(i)), 0) < objectiveGoal(objectives.get(i), gmn)) {
                return false;
            }
        }
        return true;
    }

    /** True while the mission has a start button and is not started. */
    public static boolean getMda_btn_Start(ArrayList<String> objectives, String[] mda, int gmn) {
        return hasStartButton(objectives) && !started(objectives, mda);
    }

    /** The start button's label (objective 0). */
    public static String getBtn(String objective0) {
        return objective0;
    }

    /** One unlock requirement ("series" or "series:id", see the format above); blank is met. */
    public static boolean isUnlocked(String requirement, String msd, String msdv) {
        if (requirement == null || requirement.trim().length() == 0) {
            return true;
        }
        String[] req = requirement.trim().split(":");
        String series = req[0].trim();
        boolean finished = parse(getSydaV(getMda(msdv, series), 1), 0) >= 1;
        if (finished || req.length < 2) {
            return finished;
        }
        int active = getMda_Mission(msd, getMda_SeriesByID(msd, series));
        return active > parse(req[1], Integer.MAX_VALUE);
    }
}
