/*
 * Tests the Skills tab. Its entries come from JRMCoreH.PlyrSkillX (racial), PlyrSkillY (ability)
 * and PlyrSkills (general), each a code ending in a raw level digit. An affordable Evoluir click
 * sends Skll(3, id): id is 100 for racial, 101 for ability, and the skill's position in PlyrSkills
 * otherwise. upgradeRow clears JRMCoreH.sent, so it returns one click's packets. costOf scans the
 * drawn line list rather than the joined frame.
 */
package com.melrator.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import JinRyuu.JRMCore.JRMCoreH;

import com.melrator.MelraTorTestBase;
import com.melrator.example.ExampleHost;

import java.util.List;

import org.junit.Test;

/** Job 9: the Skills tab lists racial, ability and general skills and upgrades them through JRMC. */
public class GuiNNTSkillsTest extends MelraTorTestBase {

    /** Centre of row i's "Evoluir" button: x 1306..1546, y 165 + 122 * i + 26, height 58. */
    private static String upgradeRow(int row) {
        JRMCoreH.sent.clear();
        // Row 0's centre is 165 + 26 + 58 / 2 = 220, and rows are 122 apart, so row 2 clicks y
        // 464.
        ExampleHost.click(1426, 220 + 122 * row);
        return JRMCoreH.sent.toString();
    }

    /** The cost line drawn under the entry whose title contains the given text. */
    private static String costOf(String title) {
        List<String> lines = ExampleHost.draw();
        // The cost line is two below the title, after the level line; the i + 2 bound keeps that
        // index inside the list.
        for (int i = 0; i + 2 < lines.size(); i++) {
            if (lines.get(i).contains(title)) {
                return lines.get(i + 2);
            }
        }
        throw new AssertionError(title + " not drawn");
    }

    @Test
    public void listsEntriesWithLevelAndCostAndEvoluirSendsTheUpgrade() {
        open(new GuiNNTSkills());
        String frame = frame();
        // TP and costs use a dot as the thousands separator.
        for (String line : new String[] {"§fTP: §d5.000", "§fRacial: §dSaiyanPride\n§7Nível atual: §f3\n§7Custo: §d2.000 TP",
                "§fAbility: §bKaioTechnique\n§7Nível atual: §f2\n§7Custo: §d800 TP",
                "§fSkill: §aFlight\n§7Nível atual: §f2\n§7Custo: §d200 TP", "§fSkill: §aKiFist\n§7Nível atual: §f4"}) {
            assertTrue(line, frame.contains(line + "\n"));
        }
        assertEquals("[Skll(3,100)]", upgradeRow(0));
        assertEquals("[Skll(3,101)]", upgradeRow(1));
    }

    @Test
    public void maxedLockedAndUnaffordableEntriesSayWhyAndIgnoreTheClick() {
        // With both set to pty, no racial or ability row is drawn. The general skills then start
        // at row 0, and row i is PlyrSkills[i].
        JRMCoreH.PlyrSkillX = "pty";
        JRMCoreH.PlyrSkillY = "pty";
        JRMCoreH.PlyrSkills = new String[] {"DF8", "ZZ1", "ZZ0", "FL1", "AT0"};
        // 150 TP covers Attack's 100 but not Flight's 200, which is drawn in red (§c).
        JRMCoreH.curTP = 150;
        open(new GuiNNTSkills());

        assertEquals("§7Custo: §7Max", costOf("Defense"));
        assertEquals("§7Custo: §7Max", costOf("ZZ1"));
        assertEquals("§7Custo: §7Travado", costOf("ZZ0"));
        assertEquals("§7Custo: §c200 TP", costOf("Flight"));
        assertEquals("§7Custo: §d100 TP", costOf("Attack"));
        // Rows 0 to 3 are max, max, locked and unaffordable, so none of them sends a packet.
        for (int row = 0; row < 4; row++) {
            assertEquals("row " + row, "[]", upgradeRow(row));
        }
        assertEquals("[Skll(3,4)]", upgradeRow(4));
    }

    @Test
    public void racialCapDependsOnTheRace() {
        // {race, racial text, expected cost line}: the cap is raw 7 for saiyan-named races, 6 for race 4, 5 otherwise.
        String[][] cases = {{"1", "SP6", "§d4.000 TP"}, {"2", "SP7", "§7Max"}, {"4", "EV5", "§d3.500 TP"},
                {"4", "EV6", "§7Max"}, {"3", "RG4", "§d3.000 TP"}, {"3", "RG5", "§7Max"}};
        for (String[] c : cases) {
            JRMCoreH.Race = Integer.parseInt(c[0]);
            JRMCoreH.PlyrSkillX = c[1];
            open(new GuiNNTSkills());
            String why = "race " + c[0] + " " + c[1];
            assertEquals(why, "§7Custo: " + c[2], costOf("Racial:"));
            // Only a row showing a TP cost sends the racial upgrade; a Max row sends nothing.
            assertEquals(why, c[2].endsWith("TP") ? "[Skll(3,100)]" : "[]", upgradeRow(0));
        }
    }

    @Test
    public void pagingReachesEveryEntry() {
        open(new GuiNNTSkills());
        String first = frame();
        assertTrue(first.contains("§7Página §f1§7/§f2\n"));
        assertTrue(first.contains("Defense"));
        assertFalse(first.contains("Attack"));

        // (540, 806) turns to the next page and (140, 806) back to the first.
        ExampleHost.click(540, 806);
        String second = frame();
        assertTrue(second.contains("§7Página §f2§7/§f2\n"));
        assertTrue(second.contains("§fSkill: §aAttack\n"));
        assertFalse(second.contains("Racial:"));
        // The first row on page 2 still sends the general skill's own position, 3, not its row
        // number.
        assertEquals("[Skll(3,3)]", upgradeRow(0));

        ExampleHost.click(140, 806);
        assertTrue(frame().contains("§fRacial: §dSaiyanPride\n"));
    }
}
