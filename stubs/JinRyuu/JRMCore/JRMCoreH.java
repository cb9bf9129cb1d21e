// Stand-in for JRMCore's JinRyuu.JRMCore.JRMCoreH: the client's copy of the player's JRMC data, its look-ups and its packet calls.
package JinRyuu.JRMCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The host or a test sets the static fields below; the look-ups answer from them and from their
 * arguments. Power types: 1 is Ki, 2 is Chakra (the saga code picks "mainDBC" for 1 and "mainNC"
 * for 2). Skill texts are a two-character id followed by the raw level ("KB3": id "KB", raw level
 * 3); "pty" marks an empty skill slot. Every number that needs a formula uses a plain one of this
 * stand-in's own, said at the method.
 *
 * The calls that would send a packet to JRMC's server only record themselves in {@link #sent}
 * (e.g. {@code Upg(14)}, {@code Skll(3,100)}, {@code Tech(0,"up;;;")}, {@code PD("mainDBC","-1")})
 * and print the entry as {@code [JRMC] ...}; they change no data.
 */
public final class JRMCoreH {
    private JRMCoreH() {
    }

    /** Every packet call, in order, as text. The host reads and clears it. */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    // ---- the player's data --------------------------------------------------------------------
    /** 1 once the character has been created. */
    public static byte Accepted;
    /** Power type: 0 none, 1 Ki, 2 Chakra. */
    public static int Pwrtyp;
    public static int Race;
    public static int Class;
    public static int curTP;
    /** Release, in percent. */
    public static int curRelease;
    /** Form (index into TransNmsM[Race]) and second form state. */
    public static int State;
    public static int State2;
    /** STR, DEX, CON, WIL, MND, SPI. */
    public static int[] PlyrAttrbts;
    /** General skills, one skill text per slot ("pty" or short text for an empty slot). */
    public static String[] PlyrSkills;
    /** Racial skill text ("X") and ability skill text ("Y"). */
    public static String PlyrSkillX;
    public static String PlyrSkillY;
    /** Alignment 0..100. */
    public static int align;
    /** Worn weight, in percent of the stats it takes away (see weightPerc). */
    public static float WeightOn;
    /** Status effects that are on, by id (10 and 11: fusion). */
    public static boolean[] StusEfcts;
    /** Mission sync data, mission values and the goal multiplier: see JRMCoreM for the format. */
    public static String MSD;
    public static String MSDV;
    public static int GMN;
    /** The four technique slots: parts separated by ';', blank or null when the slot is empty. */
    public static String[] PlyrTechs;

    // ---- tables ---------------------------------------------------------------------------------
    /** Race name keys, by race. */
    public static String[] Races;
    /** Class name keys, by power type, then class. */
    public static String[][] Classes;
    /** Form names, by race, then State. The Home tab reads it by reflection. */
    public static String[][] TransNmsM;

    /** General Ki skills: ids, name keys, TP cost by [skill][raw level], max raw level by skill. */
    public static String[] DBCSkillsIDs;
    public static String[] DBCSkillNames;
    public static int[][] DBCSkillTPCost;
    public static int[] vlblSklsUps;
    /** General Chakra skills, the same four tables. */
    public static String[] NCSkillIDs;
    public static String[] NCSkillNames;
    public static int[][] NCSkillTPCost;
    public static int[] ncSklsUps;

    /** Racial skills: ids and name keys by [race][n]; TP cost by [race][raw level]. */
    public static String[][] vlblRSkls;
    public static String[][] vlblRSklsNms;
    public static int[][] DBCRacialSkillTPCost;
    /** Ability skills: ids, name keys; TP cost by [race][raw level]. */
    public static String[] vlblCSkls;
    public static String[] vlblCSklsNms;
    public static int[][] vlblCSklsLvl;

    /** Technique part names. */
    public static String[] techDBCTypes;
    public static String[] techDBCSpeed;
    public static String[] techDBCEffects;
    public static String[] techNCTypes;
    public static String[] techNCSpeed;
    public static String[] techNCEffects;
    public static String[] techColName;

    /** Training options: names and descriptions by index. */
    public static String[] TrnngOptnsNms;
    public static String[] TrnngOptnsDscs;

    // ---- packet calls (recorded only) -----------------------------------------------------------
    /** Records one packet call in {@link #sent} and prints it. PD.sendToServer uses it too. */
    public static void record(String call) {
        sent.add(call);
        System.out.println("[JRMC] " + call);
    }

    private static String q(String s) {
        return s == null ? "null" : "\"" + s + "\"";
    }

    public static void Upg(byte payload) {
        record("Upg(" + payload + ")");
    }

    public static void Skll(byte action, byte id) {
        record("Skll(" + action + "," + id + ")");
    }

    public static void Tech(byte slot, String data) {
        record("Tech(" + slot + "," + q(data) + ")");
    }

    public static void quad(int a, int b, int c, int d) {
        record("quad(" + a + "," + b + "," + c + "," + d + ")");
    }

    public static void jrmct(int id) {
        record("jrmct(" + id + ")");
    }

    public static void swapCD(byte from, byte to) {
        record("swapCD(" + from + "," + to + ")");
    }

    public static void resetCD(byte slot) {
        record("resetCD(" + slot + ")");
    }

    // ---- translation ------------------------------------------------------------------------------
    /** No language files here: the key is the text. */
    public static String trl(String key) {
        return key;
    }

    public static String trl(String mod, String key) {
        return key;
    }

    /** Colour-code text pass: the text is returned as it is. */
    public static String cct(String text) {
        return text;
    }

    // ---- power type, race, class ------------------------------------------------------------------
    public static boolean isPowerTypeKi(int powerType) {
        return powerType == 1;
    }

    public static boolean isPowerTypeChakra(int powerType) {
        return powerType == 2;
    }

    public static boolean isPowerTypeChakra() {
        return isPowerTypeChakra(Pwrtyp);
    }

    /** True when the race's name (Races[race]) contains "saiyan", in any case. */
    public static boolean rSai(int race) {
        if (Races == null || race < 0 || race >= Races.length || Races[race] == null) {
            return false;
        }
        return Races[race].toLowerCase(Locale.ROOT).contains("saiyan");
    }

    /** The class names of a power type: Classes[powerType], or null. */
    public static String[] cl(int powerType) {
        if (Classes == null || powerType < 0 || powerType >= Classes.length) {
            return null;
        }
        return Classes[powerType];
    }

    // ---- attributes, level, stats -----------------------------------------------------------------
    /** Stand-in formula: the level is the sum of the attributes divided by their count (their average). */
    public static int getPlayerLevel(int[] attrs) {
        if (attrs == null || attrs.length == 0) {
            return 0;
        }
        long sum = 0;
        for (int a : attrs) {
            sum += a;
        }
        return (int) (sum / attrs.length);
    }

    /** 10 to the power of the mode: 1, 10, 100, 1000 (a negative mode counts as 0). */
    public static int attributeMultiplier(int mode) {
        int out = 1;
        for (int i = 0; i < mode; i++) {
            out *= 10;
        }
        return out;
    }

    /** Stand-in formula: (level + 1) TP per point, times the mode's multiplier. */
    public static int attrCst(int[] attrs, int mode) {
        return (getPlayerLevel(attrs) + 1) * attributeMultiplier(mode);
    }

    /** The attribute as it is: no form, release or status bonus in the stand-in. */
    public static int getPlayerAttribute(EntityPlayer player, int[] attrs, int index, int state, int state2,
            int race, String skillX, int release, int arcReserve, boolean se14, boolean se12, boolean se5,
            boolean se13, boolean se19, boolean se20, int powerType, String[] skills, boolean fusion,
            int majinAbsorption) {
        if (attrs == null || index < 0 || index >= attrs.length) {
            return 0;
        }
        return attrs[index];
    }

    /** No Arcosian reserve data in the stand-in. */
    public static int getArcRsrv() {
        return 0;
    }

    /** No Majin absorption data in the stand-in. */
    public static int getMajinAbsorption() {
        return 0;
    }

    /** MND (PlyrAttrbts[4]), or 0 when the array is shorter. */
    public static int statMindC() {
        return PlyrAttrbts != null && PlyrAttrbts.length > 4 ? PlyrAttrbts[4] : 0;
    }

    /**
     * Stand-in formula: attribute value * (1 + statId + kind) * (1 + bonus), where kind is the
     * fourth argument. So damage (0,0) is x1, defense (1,1) x3, health (2,2) x5, stamina (2,3) x6,
     * magic damage (4,4) x9 and energy (5,5) x11.
     */
    public static int stat(EntityPlayer player, int statId, int powerType, int kind, int attrValue, int race,
            int classId, float bonus) {
        return (int) (attrValue * (1 + statId + kind) * (1.0F + bonus));
    }

    /** Stand-in formula: the share a stat keeps under the worn weight: 1 - WeightOn / 100, at least 0 (same for STR (0) and DEX (1)). */
    public static float weightPerc(int which) {
        return Math.max(0.0F, 1.0F - WeightOn * 0.01F);
    }

    public static boolean StusEfctsMe(int id) {
        return StusEfcts != null && id >= 0 && id < StusEfcts.length && StusEfcts[id];
    }

    /** Fused while status effect 10 or 11 is on. */
    public static boolean isFused() {
        return StusEfctsMe(10) || StusEfctsMe(11);
    }

    /** The player's stored byte: "jrmcAlign" is the alignment; no other key is kept (0). */
    public static byte getByte(EntityPlayer player, String key) {
        return "jrmcAlign".equals(key) ? (byte) align : (byte) 0;
    }

    // ---- skills -------------------------------------------------------------------------------------
    /** The raw level written after the two-character id, or 0 when missing or not a number. */
    private static int rawLevel(String skill) {
        try {
            return skill == null || skill.length() <= 2 ? 0 : Integer.parseInt(skill.substring(2).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Index of the skill's id (its first two characters) in the id table, or -1. */
    private static int idIndex(String skill, String[] ids) {
        if (skill == null || ids == null || skill.length() < 2) {
            return -1;
        }
        String id = skill.substring(0, 2);
        for (int i = 0; i < ids.length; i++) {
            if (id.equals(ids[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The name key at the skill's id index, or the skill text itself when the id is unknown. */
    public static String SklName(String skill, String[] ids, String[] names) {
        int i = idIndex(skill, ids);
        if (i < 0 || names == null || i >= names.length) {
            return skill;
        }
        return names[i];
    }

    /** The same look-up in the race's row of the racial tables. */
    public static String SklName(String skill, String[][] ids, String[][] names, int race) {
        String[] idRow = ids != null && race >= 0 && race < ids.length ? ids[race] : null;
        String[] nameRow = names != null && race >= 0 && race < names.length ? names[race] : null;
        return SklName(skill, idRow, nameRow);
    }

    /** The raw level that is given, unchanged (the stand-in knows no level modifiers). */
    public static int SklLvl_m(String skill, String[] ids, int level) {
        return level;
    }

    /** The skill's max raw level: ups[its id index], or 0 when the id is unknown. */
    public static int SklInit(String skill, String[] ids, int[] ups) {
        int i = idIndex(skill, ids);
        return ups != null && i >= 0 && i < ups.length ? ups[i] : 0;
    }

    /**
     * TP for the next level: costs[id index][raw level]; -1 (locked) when the id or its row is
     * unknown; 0 (nothing more to buy) when the level is past the row.
     */
    public static int skillTPCost(String skill, String[] ids, int[][] costs) {
        int i = idIndex(skill, ids);
        if (costs == null || i < 0 || i >= costs.length || costs[i] == null) {
            return -1;
        }
        int lvl = rawLevel(skill);
        return lvl >= 0 && lvl < costs[i].length ? costs[i][lvl] : 0;
    }

    /** Racial / ability cost: costs[race][raw level]; -1 when the race has no row, 0 past the row. */
    public static int skillTPCost_X(String skill, int race, int[][] costs) {
        if (costs == null || race < 0 || race >= costs.length || costs[race] == null) {
            return -1;
        }
        int lvl = rawLevel(skill);
        return lvl >= 0 && lvl < costs[race].length ? costs[race][lvl] : 0;
    }

    /**
     * Level of a general skill in the given skill slots: 0 when not learned, else raw level + 1.
     * table 0 uses the current power type's id table, 1 DBCSkillsIDs, 2 NCSkillIDs; index is the
     * skill's index in that table.
     */
    public static int SklLvl(int table, int index, String[] skills) {
        String[] ids = table == 1 ? DBCSkillsIDs : table == 2 ? NCSkillIDs
                : (isPowerTypeChakra() ? NCSkillIDs : DBCSkillsIDs);
        if (ids == null || index < 0 || index >= ids.length || ids[index] == null || skills == null) {
            return 0;
        }
        for (String s : skills) {
            if (s != null && s.length() >= 2 && !s.contains("pty") && s.startsWith(ids[index])) {
                return rawLevel(s) + 1;
            }
        }
        return 0;
    }

    /** Level of the current power type's skill at that index in PlyrSkills. */
    public static int SklLvl(byte index) {
        return SklLvl(0, index, PlyrSkills);
    }

    /** Stand-in: the level of that power type's first skill (index 0) in PlyrSkills, as a bonus of 0.01 per level. */
    public static float SklLvl_KiBs(byte powerType) {
        return SklLvl(powerType == 2 ? 2 : 1, 0, PlyrSkills) * 0.01F;
    }

    // ---- techniques ------------------------------------------------------------------------------------
    /** Slot's technique split at ';' into its parts, or null when the slot is empty (blank). */
    public static String[] tech(int slot) {
        if (PlyrTechs == null || slot < 0 || slot >= PlyrTechs.length) {
            return null;
        }
        String t = PlyrTechs[slot];
        if (t == null || t.trim().length() == 0) {
            return null;
        }
        return t.split(";", -1);
    }

    // ---- training ------------------------------------------------------------------------------------
    public static String TrnngOptnsNam(int index) {
        return TrnngOptnsNms != null && index >= 0 && index < TrnngOptnsNms.length ? TrnngOptnsNms[index] : null;
    }

    public static String TrnngOptnsDesc(int index) {
        return TrnngOptnsDscs != null && index >= 0 && index < TrnngOptnsDscs.length ? TrnngOptnsDscs[index] : null;
    }
}
