// Stand-in for JRMCore's JinRyuu.JRMCore.JRMCoreMsn: one mission of a series, as plain data.
package JinRyuu.JRMCore;

import java.util.ArrayList;

/**
 * A plain mission. The getters take the power type, race and class, but the stand-in keeps one
 * variant of each text and list, so they return the fields as they are. Objective and reward
 * formats: see JRMCoreM.
 */
public class JRMCoreMsn {
    public int id;
    /** True when title, subtitle, description and reward labels are translation keys. */
    public boolean translated;
    public String title;
    public String subtitle;
    public String description;
    public ArrayList<String> objectives;
    public ArrayList<String> rewards;
    /** Properties; "randrew" first means one reward is offered. */
    public ArrayList<String> props;

    public JRMCoreMsn(int id, boolean translated, String title, String subtitle, String description,
            ArrayList<String> objectives, ArrayList<String> rewards, ArrayList<String> props) {
        this.id = id;
        this.translated = translated;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.objectives = objectives;
        this.rewards = rewards;
        this.props = props;
    }

    public int getId() {
        return id;
    }

    public boolean isTranslated() {
        return translated;
    }

    public String getTitle(int powerType, int race, int classId) {
        return title;
    }

    public String getSubtitle(int powerType, int race, int classId) {
        return subtitle;
    }

    public String getDescription(int powerType, int race, int classId) {
        return description;
    }

    public ArrayList<String> getObjectives(int powerType, int race, int classId) {
        return objectives;
    }

    public ArrayList<String> getRewards(int powerType, int race, int classId) {
        return rewards;
    }

    public ArrayList<String> getProps() {
        return props;
    }
}
