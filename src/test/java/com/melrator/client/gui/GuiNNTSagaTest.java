/*
 * Tests the Saga tab against JRMC's mission state held in statics. JRMCoreH.MSD holds the current
 * progress as comma-separated fields, JRMCoreM.missionsC caches mission objects by id, and
 * missionsCD holds each mission's descriptor list. Each test changes these before opening a new
 * GuiNNTSaga, then checks the drawn frame and the PD packet that a click appends to JRMCoreH.sent.
 * Clicking (383, 140) switches to the side list, whose rows are clicked at x 817. In the details
 * view, (1470, 848) returns to the list. Whether the menu closes after Start depends on the action
 * value sent.
 */
package com.melrator.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import JinRyuu.JRMCore.JRMCoreH;
import JinRyuu.JRMCore.JRMCoreM;
import JinRyuu.JRMCore.JRMCoreMsn;

import com.melrator.MelraTorTestBase;
import com.melrator.example.ExampleHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Job 10: the Saga tab shows the main saga and the side missions, and sends JRMC's mission packet. */
public class GuiNNTSagaTest extends MelraTorTestBase {

    /**
     * Copies into a real ArrayList because Arrays.asList alone is fixed-size, and one test assigns
     * the result as a mission's objectives.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    /**
     * Appending "\n" makes a match end at a drawn line's end, so a prefix of a longer line does
     * not pass.
     */
    private static void assertDrawn(String frame, String... lines) {
        for (String line : lines) {
            assertTrue(line, frame.contains(line + "\n"));
        }
    }

    @Test
    public void mainSagaShowsTheMissionAndStartSendsTheMissionPacket() {
        open(new GuiNNTSaga());
        assertDrawn(frame(), "§9The Saiyan Invasion", "§8Chapter 3", "§fTwo warriors landed near the city.",
                "§9• Defeat the Saibamen (0/5)", "§9• Talk to the Elder (0/1)", "Start");
        ExampleHost.click(190, 848);
        // Several objectives: the action value is "-1" and the menu is closed before the packet goes.
        assertNull(screen());
        assertEquals("PD(\"mainDBC\",\"-1\")", JRMCoreH.sent.get(0));
    }

    @Test
    public void rewardsReplaceObjectivesOnceAllAreDoneAndOnlyTheStartOfSeveralObjectivesCloses() {
        // With this progress every objective counts as done, so the reward list replaces the
        // objective list.
        JRMCoreH.MSD = "mainDBC,3,1,5,1";
        open(new GuiNNTSaga());
        String frame = frame();
        assertDrawn(frame, "§aTodos os objetivos foram concluídos.", "§dRecompensas", "§f• 500 TP", "§f• Senzu Bean", "Senzu Bean");
        assertFalse(frame.contains("Defeat the Saibamen"));
        // The reward button at x 434 sends action "1" and, unlike the several-objectives Start,
        // keeps the tab open.
        ExampleHost.click(434, 848);
        assertEquals("PD(\"mainDBC\",\"1\")", JRMCoreH.sent.get(0));
        assertTrue(screen() instanceof GuiNNTSaga);


        JRMCoreH.sent.clear();
        // With a single objective named Start, the action value becomes "-2" and the screen also
        // stays open.
        JRMCoreH.MSD = "mainDBC,3,0";
        JRMCoreM.missionsC.get("mainDBC").objectives = list("Start");
        open(new GuiNNTSaga());
        ExampleHost.click(190, 848);
        assertEquals("PD(\"mainDBC\",\"-2\")", JRMCoreH.sent.get(0));
        assertTrue(screen() instanceof GuiNNTSaga);
    }

    @Test
    public void sideMissionsListAvailableAndLockedOpenDetailsAndGoBack() {
        // Adds a side mission tagged NC in its descriptor; under the power type set by the base it
        // must not be listed.
        JRMCoreM.missionsC.put("sideNC", new JRMCoreMsn(0, false, "Chakra Only", "", "", list(""), list(), list()));
        JRMCoreM.missionsCD.put("sideNC", list("sideNC", "Chakra Only", "", "side", "1", "NC", "example"));
        open(new GuiNNTSaga());
        ExampleHost.click(383, 140);
        String frame = frame();
        // Each status word sits on the line below its mission's title: Disponível for available,
        // Bloqueada for locked.
        assertDrawn(frame, "§fTraining Grounds\n§aDisponível", "§fThe Lost Relic\n§4Bloqueada");
        assertFalse(frame.contains("Ki Saga") || frame.contains("Chakra Only"));

        // Side rows are 60 apart from centre y 218, so 218 opens the first row and 278 the second.
        ExampleHost.click(817, 218);
        assertDrawn(frame(), "§9Training Grounds", "§9• Hit the shadow dummy (0/3)", "Start", "Voltar");
        // Voltar goes back to the list, which still shows the locked row.
        ExampleHost.click(1470, 848);
        assertTrue(frame().contains("§4Bloqueada"));

        ExampleHost.click(817, 278);
        frame = frame();
        // A locked mission names each required unlock with its ID and gets a warning instead of a
        // Start button.
        assertDrawn(frame, "§9The Lost Relic", "§7An old relic waits in the ruins.",
                "§4Locked!§f §7Desbloqueios necessários: / Ki Saga (ID: 5)", "§4[!] §cMissão bloqueada.");
        assertFalse(frame.contains("Start"));
    }

    /**
     * Shared check: the series title and both waiting messages are drawn, with no mission body and
     * no Start.
     */
    private static void assertWaiting() {
        open(new GuiNNTSaga());
        String frame = frame();
        assertDrawn(frame, "§9Ki Saga", "§7Aguardando sincronização da missão atual...", "§7Sincronizando saga...");
        assertFalse(frame.contains("Saiyan Invasion") || frame.contains("Start"));
    }

    @Test
    public void waitsWhileTheSeriesIsMissingOrItsCachedMissionIsStale() {
        // Removing the cached main mission leaves only its series descriptor, which is enough to
        // trigger waiting.
        JRMCoreMsn cached = JRMCoreM.missionsC.remove("mainDBC");
        assertWaiting();
        JRMCoreM.missionsC.put("mainDBC", cached);
        // A second field of 4, against the cached mission drawn as Chapter 3, makes the cache
        // stale, so the tab waits again.
        JRMCoreH.MSD = "mainDBC,4,0,0,0";
        assertWaiting();
    }

    @Test
    public void chakraReadsItsOwnSagaAndOtherPowerTypesAreWarned() {
        // Power type 2 reads the mainNC series from MSD and draws its own cached mission.
        JRMCoreH.Pwrtyp = 2;
        JRMCoreH.MSD = "mainNC,0,0,0";
        JRMCoreM.missionsC.put("mainNC", new JRMCoreMsn(0, false, "The Chunin Exam", "", "", list("Begin", "Pass;1"), list(), list()));
        JRMCoreM.missionsCD.put("mainNC", list("mainNC", "Chakra Saga", "", "main", "1", "NC", "example"));
        open(new GuiNNTSaga());
        assertDrawn(frame(), "§9The Chunin Exam", "Begin");

        // Power type 3 gets a warning, no saga text from either series, and a dead Start area.
        JRMCoreH.Pwrtyp = 3;
        open(new GuiNNTSaga());
        String frame = frame();
        assertDrawn(frame, "§4[!] §cSelecione um tipo de poder no criador primeiro.");
        assertFalse(frame.contains("Chunin") || frame.contains("Saiyan Invasion"));
        ExampleHost.click(190, 848);
        assertTrue(JRMCoreH.sent.isEmpty());
    }

    @Test
    public void wheelAndScrollbarDragMoveTheList() {
        // The stand-in font records every line whatever the scroll, so the offset shows in which row a click hits:
        // 20 rows of 60 overflow the panel; three wheel turns of 42 move row 2 under row 0's centre (y 218).
        JRMCoreM.missionsC.remove("sideTrain");
        JRMCoreM.missionsC.remove("sideRelic");
        // Twenty DBC side missions, 20 rows of 60, make the list far taller than the panel.
        for (int i = 0; i < 20; i++) {
            String id = "side" + i;
            JRMCoreM.missionsC.put(id, new JRMCoreMsn(0, false, "Side " + i, "", "", list(""), list(), list()));
            JRMCoreM.missionsCD.put(id, list(id, "Side " + i, "", "side", "1", "DBC", "example"));
        }
        open(new GuiNNTSaga());
        ExampleHost.click(383, 140);
        // Row 10 runs from y 794 to 842, past the panel's bottom edge (802): a click there hits no hidden row.
        ExampleHost.click(817, 812);
        assertFalse(frame().contains("§9Side 10"));
        for (int turn = 0; turn < 3; turn++) {
            // A delta of -120 is one notch downwards.
            ExampleHost.wheel(800, 500, -120);
        }
        ExampleHost.click(817, 218);
        assertDrawn(frame(), "§9Side 2");

        // Back to the list. The scrollbar at x 1554 is then pressed, dragged 100 pixels down with
        // a frame drawn while held, and released. After this, the row under y 218 is Side 3.
        ExampleHost.click(1470, 848);
        ExampleHost.mouse(1554, 300, 0, true, 0);
        ExampleHost.mouse(1554, 400, -1, false, 0);
        ExampleHost.draw();
        ExampleHost.mouse(1554, 400, 0, false, 0);
        ExampleHost.click(817, 218);
        assertDrawn(frame(), "§9Side 3");
    }
}
