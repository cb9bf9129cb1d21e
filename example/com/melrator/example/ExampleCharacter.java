/*
 * Fills the static fields of JRMCoreH, JRMCoreConfig and JRMCoreM with one complete Ki character,
 * so that screens reading those fields have data to show. create() first empties the sent-message
 * log. It then writes the player's own values, the lookup tables those values index into (races,
 * classes, forms, skills, techniques, training texts), and last the mission string and mission
 * maps. The two helpers give every list and cost row its own mutable instance, so a test can edit
 * one entry after create() without touching any other, and the next create() undoes the edit.
 */
package com.melrator.example;

import JinRyuu.JRMCore.JRMCoreConfig;
import JinRyuu.JRMCore.JRMCoreH;
import JinRyuu.JRMCore.JRMCoreM;
import JinRyuu.JRMCore.JRMCoreMsn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * One created Ki character in the JRMCore stand-in's fields: a Saiyan martial artist with TP to
 * spend, skills at various levels, one technique, and a Ki saga with one available and one locked
 * side mission (mission data format: see JRMCoreM). create() sets every field anew each time, so a
 * test can call it and then change single fields.
 */
public final class ExampleCharacter {
    private ExampleCharacter() {
    }

    public static void create() {
        // Emptied first because tests compare sent as a whole; GuiNNTCharSheetTest expects exactly
        // [Upg(0), Upg(14)], so messages from an earlier test must not remain.
        JRMCoreH.sent.clear();

        JRMCoreH.Accepted = 1;
        JRMCoreH.Pwrtyp = 1;
        // Race 1 picks Races[1], Saiyan, which the Home screen test expects.
        JRMCoreH.Race = 1;
        JRMCoreH.Class = 0;
        // 5000 TP shows as 5.000 on Home and covers the 16 TP attribute cost; a test drops it to
        // 15 to get the shortage message.
        JRMCoreH.curTP = 5000;
        JRMCoreH.curRelease = 50;
        JRMCoreH.State = 0;
        JRMCoreH.State2 = 0;
        // Six attributes; Home shows the first as STR 20 and the last as SPI 16.
        JRMCoreH.PlyrAttrbts = new int[] { 20, 15, 18, 12, 10, 16 };
        // 70 lies in the top band (67 and up), so Home shows Bom.
        JRMCoreH.align = 70;
        JRMCoreH.WeightOn = 0.0F;
        // All 32 flags start false; a test sets index 10 to put the player in fusion and block
        // upgrades.
        JRMCoreH.StusEfcts = new boolean[32];
        JRMCoreConfig.StatPasDef = 50;

        JRMCoreH.Races = new String[] { "Human", "Saiyan", "Half-Saiyan", "Namekian", "Arcosian", "Majin" };
        JRMCoreH.Classes = new String[][] { {}, { "Martial Artist", "Spiritualist", "Warrior" }, { "Ninja", "Medic", "Sage" } };
        JRMCoreH.TransNmsM = new String[][] { { "Base", "FullPower" }, { "Base", "SuperSaiyan", "SuperSaiyan2" } };

        JRMCoreH.DBCSkillsIDs = new String[] { "FL", "DA", "KS", "KF", "EN", "DF", "JP", "SN", "PU", "KB", "MD", "DS", "AT" };
        JRMCoreH.DBCSkillNames = new String[] { "Flight", "Dash", "KiSense", "KiFist", "Endurance", "Defense", "Jump",
                "Senses", "PowerUp", "KiBoost", "Meditation", "Dodge", "Attack" };
        // One cost row per DBC skill, 13 rows of nine costs each, to match the 13 IDs, names and
        // upgrade counts.
        JRMCoreH.DBCSkillTPCost = rows(13, 100, 200, 300, 400, 500, 600, 700, 800, 900);
        JRMCoreH.vlblSklsUps = new int[] { 8, 8, 8, 8, 8, 7, 8, 8, 8, 8, 8, 8, 8 };
        JRMCoreH.NCSkillIDs = new String[] { "CC", "WW", "BS" };
        JRMCoreH.NCSkillNames = new String[] { "ChakraControl", "WaterWalk", "BodySwap" };
        JRMCoreH.NCSkillTPCost = rows(3, 150, 300, 450, 600);
        JRMCoreH.ncSklsUps = new int[] { 4, 4, 4 };
        // Owned skills are written as an ID followed by a level digit; for example, KF3 is the
        // KiFist ID at level 3 and AT0 is the Attack ID at level 0.
        JRMCoreH.PlyrSkills = new String[] { "FL1", "KF3", "DF8", "AT0", "pty" };

        JRMCoreH.vlblRSkls = new String[][] { { "HA" }, { "SP" }, { "SP" }, { "RG" }, { "EV" }, { "AB" } };
        JRMCoreH.vlblRSklsNms = new String[][] { { "Adaptation" }, { "SaiyanPride" }, { "SaiyanPride" }, { "Regeneration" },
                { "Evolution" }, { "Absorption" } };
        JRMCoreH.DBCRacialSkillTPCost = rows(6, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500);
        JRMCoreH.PlyrSkillX = "SP2";
        JRMCoreH.vlblCSkls = new String[] { "CK", "PS" };
        JRMCoreH.vlblCSklsNms = new String[] { "KaioTechnique", "PowerSense" };
        JRMCoreH.vlblCSklsLvl = rows(6, 500, 800, 1100, 1400, 1700, 2000, 2300, 2600, 2900);
        JRMCoreH.PlyrSkillY = "CK1";

        JRMCoreH.techDBCTypes = new String[] { "Wave", "Blast", "Disk", "Laser" };
        JRMCoreH.techDBCSpeed = new String[] { "Slow", "Normal", "Fast", "VeryFast" };
        JRMCoreH.techDBCEffects = new String[] { "None", "Explosion", "Stun" };
        JRMCoreH.techNCTypes = new String[] { "Fire", "Water", "Wind" };
        JRMCoreH.techNCSpeed = new String[] { "Slow", "Normal", "Fast" };
        JRMCoreH.techNCEffects = new String[] { "None", "Burn", "Slow" };
        JRMCoreH.techColName = new String[] { "White", "Blue", "Red", "Yellow", "Green", "Purple" };
        // Four technique slots; only the first is filled, with its values joined by semicolons
        // after the name.
        JRMCoreH.PlyrTechs = new String[] { "Aurora Wave;0;0;0;2;0;1;25;1.5;30;1;2", "", "", "" };

        JRMCoreH.TrnngOptnsNms = new String[] { "Shadow Dummy", "Concentration", "Meditation", "Air Boxing" };
        JRMCoreH.TrnngOptnsDscs = new String[] { "Fight a shadow of yourself in the training room. Earn TP for every hit.",
                "Keep your focus on the moving mark. Earn TP while it stays inside.", "Sit still and breathe.",
                "Punch the boxes as they come at you from all sides. Earn TP for each box." };

        // Each ;-separated entry starts with a key that is also put in missionsC below, followed
        // by comma-separated numbers.
        JRMCoreH.MSD = "mainDBC,3,0,0,0;sideTrain,0,0,0";
        JRMCoreH.MSDV = "";
        JRMCoreH.GMN = 1;
        // New maps on every call, so missions put by an earlier create() or by a test cannot
        // remain; LinkedHashMap keeps them in the order they are put below.
        JRMCoreM.missionsC = new LinkedHashMap<String, JRMCoreMsn>();
        JRMCoreM.missionsCD = new LinkedHashMap<String, ArrayList<String>>();
        JRMCoreM.missionsC.put("mainDBC", new JRMCoreMsn(3, false, "The Saiyan Invasion", "Chapter 3",
                "Two warriors landed near the city.", list("Start", "Defeat the Saibamen;5", "Talk to the Elder;1"),
                list("tp:500;500 TP", "item:senzu;Senzu Bean"), list()));
        JRMCoreM.missionsCD.put("mainDBC", list("mainDBC", "Ki Saga", "The main Ki story.", "main", "10", "DBC", "example"));
        JRMCoreM.missionsC.put("sideTrain", new JRMCoreMsn(0, false, "Training Grounds", "", "Train with the shadow dummy.",
                list("Start", "Hit the shadow dummy;3"), list("tp:200;200 TP"), list()));
        // The two side missions' descriptions differ in the sixth entry, DBC against DBC,NC, and
        // in the last, mainDBC:1 against mainDBC:5, each pairing the main saga's key with a
        // number.
        JRMCoreM.missionsCD.put("sideTrain", list("sideTrain", "Training Grounds", "A side mission.", "side", "1", "DBC",
                "example", "mainDBC:1"));
        JRMCoreM.missionsC.put("sideRelic", new JRMCoreMsn(0, false, "The Lost Relic", "", "An old relic waits in the ruins.",
                list("Start", "Find the relic;1"), list("tp:800;800 TP"), list()));
        JRMCoreM.missionsCD.put("sideRelic", list("sideRelic", "The Lost Relic", "A side mission.", "side", "1", "DBC,NC",
                "example", "mainDBC:5"));
    }

    /**
     * Copied into an ArrayList because Arrays.asList alone gives a fixed-size list, so callers can
     * still add or remove items; with no items this yields an empty list, which the missions' last
     * argument uses.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    /**
     * Each row is a separate clone of costs, so editing one skill's row leaves the others
     * unchanged; rows(3, 150, 300, 450, 600) gives three arrays of four, and a count of 0 gives an
     * empty outer array.
     */
    private static int[][] rows(int count, int... costs) {
        int[][] out = new int[count][];
        for (int i = 0; i < count; i++) {
            out[i] = costs.clone();
        }
        return out;
    }
}
