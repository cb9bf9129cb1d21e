/*
 * Reads the local player's JRMCore client state and turns it into plain snapshot objects that a
 * GUI can render: the character sheet, skills, technique slots, training options and saga
 * missions. It also forwards the GUI's button presses back through JRMCore calls. Each capture
 * method builds a fresh snapshot, checks that the client player exists, fills fields from JRMCoreH
 * and JRMCoreM statics, and catches every Throwable, so a failure gives a snapshot with ready or
 * supported false, or a warning footer, instead of an exception. The saga paths share one static
 * timestamp that limits sync requests to one per 350 ms unless a request is forced. Action methods
 * expect back the ids the snapshots carried (upgradeActionId, slotIndex, seriesId and
 * actionValue).
 */
package com.melrator.client.jrmc;

import JinRyuu.JRMCore.JRMCoreConfig;
import JinRyuu.JRMCore.JRMCoreH;
import JinRyuu.JRMCore.JRMCoreM;
import JinRyuu.JRMCore.JRMCoreMsn;
import JinRyuu.JRMCore.p.JRMCorePData2;
import JinRyuu.JRMCore.p.PD;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.StatCollector;

/**
 * Holds only static members; the private constructor below prevents instances.
 */
public final class MelraTorJrmcBridge {
    /**
     * Indices into JRMCoreH.PlyrAttrbts, used by readAttr and passed to getPlayerAttribute and
     * stat. upgradeAttribute adds multiplierMode * 6 to them, so these six values form one block
     * per multiplier mode.
     */
    public static final int ATTR_STR = 0;
    public static final int ATTR_DEX = 1;
    public static final int ATTR_CON = 2;
    public static final int ATTR_WIL = 3;
    public static final int ATTR_MND = 4;
    public static final int ATTR_SPI = 5;

    private MelraTorJrmcBridge() {
    }

    /**
     * Result of captureSkillsSnapshot. ready is false when there is no client player or reading
     * fails, and hasAnyUpgradable is set once any entry has canUpgrade.
     */
    public static final class NNTSkillsSnapshot {
        public boolean ready;
        public int tp;
        public boolean hasAnyUpgradable;
        public final List<NNTSkillEntry> entries = new ArrayList<NNTSkillEntry>();

        public static final class NNTSkillEntry {
            public String titleLine = "";
            public String infoLine = "";
            public String costLine = "";
            public boolean canUpgrade;
            /**
             * Set to 100 for the racial X skill, 101 for the ability Y skill, or the index into
             * JRMCoreH.PlyrSkills for a general skill; upgradeSkillEntry takes it back unchanged.
             */
            public int upgradeActionId;
        }
    }

    /**
     * Result of captureMagicSnapshot: when supported is true, entries holds one entry for each of
     * the four slots, indexed 0 to 3.
     */
    public static final class NNTMagicSnapshot {
        public boolean supported;
        public int powerType;
        public String subtitle = "";
        public String footer = "";
        public final List<NNTMagicEntry> entries = new ArrayList<NNTMagicEntry>();

        public static final class NNTMagicEntry {
            public int slotIndex;
            public boolean hasMagic;
            public String slotLabel = "";
            public String line1 = "";
            public String line2 = "";
            public String line3 = "";
            public String line4 = "";
            /**
             * Filled slots keep this default label; captureMagicSnapshot replaces it only for
             * empty slots.
             */
            public String primaryButtonText = "Criar";
        }
    }

    /**
     * Result of captureTrainingSnapshot; entries stays empty when ready is false.
     */
    public static final class NNTTrainingSnapshot {
        public boolean ready;
        public String footerWarn = "";
        public final List<NNTTrainingEntry> entries = new ArrayList<NNTTrainingEntry>();

        public static final class NNTTrainingEntry {
            /**
             * Set to one of three fixed constants in captureTrainingSnapshot; this class only
             * writes it.
             */
            public int actionId;
            public String titleLine = "";
            public String descLine1 = "";
            public String descLine2 = "";
            public String buttonText = "";
            public boolean enabled;
        }
    }

    /**
     * Result of captureSagaSnapshot. textEntries and actions carry a mission detail view, and
     * sideList is filled only when the side mission list is built.
     */
    public static final class NNTSagaSnapshot {
        public boolean ready;
        public int powerType;
        public String footerWarn = "";
        public final List<NNTSagaTextEntry> textEntries = new ArrayList<NNTSagaTextEntry>();
        public final List<NNTSagaActionEntry> actions = new ArrayList<NNTSagaActionEntry>();
        public final List<NNTSideMissionListEntry> sideList = new ArrayList<NNTSideMissionListEntry>();

        public static final class NNTSagaTextEntry {
            public String text = "";
            /**
             * Marks heading lines, as opposed to body text, among the detail lines.
             */
            public boolean title;
        }

        public static final class NNTSagaActionEntry {
            public String label = "";
            public String seriesId = "";
            /**
             * Sent as the second field of the packet in performSagaAction: "-1" or "-2" for a
             * start button, or a reward index as text ("0", "1", ...) for a reward button.
             */
            public String actionValue = "";
            public boolean enabled;
            /**
             * True only for a start button whose actionValue is "-1"; performSagaAction then
             * closes the current screen before sending.
             */
            public boolean closeBeforeSend;
        }

        public static final class NNTSideMissionListEntry {
            public String seriesId = "";
            public String title = "";
            public String info = "";
        }
    }

    /**
     * Result of captureSnapshot; when ready is false the defaults below remain in place.
     */
    public static final class MelraTorSnapshot {
        public boolean ready;
        public boolean isFused;
        public boolean canUpgradeGeneral;

        public int powerType;
        public int race;
        public int classId;
        public int release;
        public int tp;
        public int level;

        public String raceName = "";
        public String className = "";
        public String alignmentName = "Neutro";
        public String currentFormName = "Base";
        public String multiplierLabel = "1x";

        public int attrStrBase;
        public int attrDexBase;
        public int attrConBase;
        public int attrWilBase;
        public int attrMndBase;
        public int attrSpiBase;

        public int statDamage;
        public int statMagicDamage;
        public int statDefense;
        public int statStamina;
        public int statHealth;
        public int statEnergy;

        /**
         * Never negative: captureSnapshot clamps the value from attrCst at 0.
         */
        public int upgradeCostTp;
    }

    /**
     * Minimum gap between two unforced saga sync requests.
     */
    private static final long SAGA_SYNC_COOLDOWN_MS = 350L;
    /**
     * Time in milliseconds of the last request that passed the throttle; it is static and shared
     * by every saga path.
     */
    private static long sagaLastSyncRequestAt = 0L;

    /**
     * Treats null and whitespace-only strings alike, so a blank JRMCoreH.MSD counts as no mission
     * data.
     */
    private static boolean isSagaSyncStringBlank(String value) {
        return value == null || value.trim().length() <= 0;
    }

    /**
     * Throttles unless force is set. For example, with a last request at 1000 ms, a call at 1200
     * ms gives a delta of 200, below 350, and returns; a call at 1400 ms proceeds. A negative
     * delta, from a clock that moved back, also proceeds. A forced call still stores its time, so
     * an unforced call within the next 350 ms is skipped. The request is a JRMCorePData2 with two
     * empty strings handed to PD.sendToServer, and any failure is swallowed.
     */
    private static void requestSagaSyncAll(boolean force) {
        long now = System.currentTimeMillis();
        if (!force) {
            long delta = now - sagaLastSyncRequestAt;
            if (delta >= 0L && delta < SAGA_SYNC_COOLDOWN_MS) {
                return;
            }
        }
        sagaLastSyncRequestAt = now;

        try {
            PD.sendToServer(new JRMCorePData2("", ""));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Gives -1 for an empty id, for blank MSD, for a series that getMda_SeriesByID cannot find, or
     * for any exception. Otherwise it gives the mission id that getMda_Mission reads at that
     * series index.
     */
    private static int getSagaActiveMissionId(String seriesId) {
        try {
            if (seriesId == null || seriesId.length() <= 0) {
                return -1;
            }
            if (isSagaSyncStringBlank(JRMCoreH.MSD)) {
                return -1;
            }
            int seriesIndex = JRMCoreM.getMda_SeriesByID(JRMCoreH.MSD, seriesId);
            if (seriesIndex < 0) {
                return -1;
            }
            return JRMCoreM.getMda_Mission(JRMCoreH.MSD, seriesIndex);
        } catch (Throwable ignored) {
            return -1;
        }
    }

    /**
     * Gives -1 when missionsC has no mission for the series or when the lookup throws.
     */
    private static int getSagaCachedMissionId(String seriesId) {
        try {
            JRMCoreMsn cached = JRMCoreM.missionsC.get(seriesId);
            return cached == null ? -1 : cached.getId();
        } catch (Throwable ignored) {
            return -1;
        }
    }

    /**
     * With no active id, the cache counts as fresh if any mission is cached. Otherwise the ids
     * must match: active 4 with cached 3 is stale, and active 4 with cached 4 is fresh.
     */
    private static boolean isSagaSeriesCacheFresh(String seriesId) {
        int activeId = getSagaActiveMissionId(seriesId);
        int cachedId = getSagaCachedMissionId(seriesId);
        if (activeId < 0) {
            return cachedId >= 0;
        }
        return cachedId == activeId;
    }

    /**
     * Says to wait when either mission map is null, when the series is missing from either map,
     * when the cache is stale, or when anything throws. The detail view then shows a waiting
     * message rather than mission data that may be out of date.
     */
    private static boolean shouldWaitForSagaSync(String seriesId) {
        try {
            if (JRMCoreM.missionsC == null || JRMCoreM.missionsCD == null) {
                return true;
            }
            if (!JRMCoreM.missionsCD.containsKey(seriesId)) {
                return true;
            }
            if (!JRMCoreM.missionsC.containsKey(seriesId)) {
                return true;
            }
            return !isSagaSeriesCacheFresh(seriesId);
        } catch (Throwable ignored) {
            return true;
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private static int safeInt(int value) {
        return value;
    }

    /**
     * A selectedSubtab of 1 shows side missions: the detail of selectedSideSeries when it is
     * non-empty, otherwise the list. Any other subtab shows the main saga. Only power types 1 and
     * 2 go past the warning below, and any Throwable leaves ready false with a failure footer.
     */
    public static NNTSagaSnapshot captureSagaSnapshot(int selectedSubtab, String selectedSideSeries) {
        NNTSagaSnapshot out = new NNTSagaSnapshot();
        try {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                out.ready = false;
                return out;
            }

            out.ready = true;
            out.powerType = safeInt(JRMCoreH.Pwrtyp);

            if (out.powerType != 1 && out.powerType != 2) {
                out.footerWarn = "\u00A74[!] \u00A7cSelecione um tipo de poder no criador primeiro.";
                return out;
            }

            // Runs before any builder, so empty mission maps trigger a throttled sync while the
            // builders render waiting text.
            ensureMissionDataLoaded();

            if (selectedSubtab == 1) {
                if (selectedSideSeries != null && selectedSideSeries.length() > 0) {
                    buildSideMissionDetailSnapshot(out, selectedSideSeries);
                } else {
                    buildSideMissionListSnapshot(out);
                }
            } else {
                buildMainSagaSnapshot(out);
            }
        } catch (Throwable ignored) {
            out.ready = false;
            out.footerWarn = "\u00A74[!] \u00A7cFalha ao ler os dados da saga.";
        }
        return out;
    }

    /**
     * Closes the current screen when asked, before sending, then sends the series and action with
     * nulls turned into empty strings. The forced sync that follows skips the throttle, so state
     * from the server can reach the next capture quickly.
     */
    public static void performSagaAction(String seriesId, String actionValue, boolean closeBeforeSend) {
        try {
            if (closeBeforeSend) {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                if (player != null) {
                    player.func_71053_j();
                }
            }
            PD.sendToServer(new JRMCorePData2(seriesId == null ? "" : seriesId, actionValue == null ? "" : actionValue));
            requestSagaSyncAll(true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Requests an unforced sync only when either mission map is null or empty; an exception while
     * checking is ignored.
     */
    private static void ensureMissionDataLoaded() {
        try {
            if (JRMCoreM.missionsC == null || JRMCoreM.missionsC.isEmpty()
                    || JRMCoreM.missionsCD == null || JRMCoreM.missionsCD.isEmpty()) {
                requestSagaSyncAll(false);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void buildMainSagaSnapshot(NNTSagaSnapshot out) {
        // Power type 1 selects "mainDBC" and anything else "mainNC"; captureSagaSnapshot calls
        // this only with 1 or 2.
        String seriesId = out.powerType == 1 ? "mainDBC" : "mainNC";
        buildMissionDetailSnapshot(out, seriesId, false);
    }

    /**
     * Walks the keys of missionsC in map iteration order and skips null or empty keys and both
     * main series. A mission needs at least six metadata entries: index 5 holds comma-separated
     * power tags checked by isMissionForCurrentPower, and index 1 holds the name. Each mission
     * left becomes a list entry marked locked or available.
     */
    private static void buildSideMissionListSnapshot(NNTSagaSnapshot out) {
        try {
            if (JRMCoreM.missionsC == null || JRMCoreM.missionsC.isEmpty()) {
                out.footerWarn = "\u00A77Aguardando sincroniza\u00e7\u00e3o das side missions...";
                return;
            }

            Iterator<?> it = JRMCoreM.missionsC.keySet().iterator();
            while (it.hasNext()) {
                Object keyObj = it.next();
                if (keyObj == null) {
                    continue;
                }
                String seriesId = String.valueOf(keyObj);
                if (seriesId.length() <= 0) {
                    continue;
                }
                // Both main saga ids are left out whichever power type is active.
                if (out.powerType == 1) {
                    if ("mainDBC".equalsIgnoreCase(seriesId) || "mainNC".equalsIgnoreCase(seriesId)) {
                        continue;
                    }
                } else {
                    if ("mainDBC".equalsIgnoreCase(seriesId) || "mainNC".equalsIgnoreCase(seriesId)) {
                        continue;
                    }
                }

                JRMCoreMsn mission = JRMCoreM.missionsC.get(seriesId);
                if (mission == null) {
                    continue;
                }
                ArrayList<String> meta = JRMCoreM.missionsCD.get(seriesId);
                // Index 5 is read below, so a list shorter than six entries would throw; such
                // series are skipped.
                if (meta == null || meta.size() < 6) {
                    continue;
                }
                String mods = safeTranslateFree(meta.get(5));
                if (!isMissionForCurrentPower(out.powerType, mods)) {
                    continue;
                }
                String name = safeTranslateFree(meta.get(1));
                // Lock state comes from metadata index 7, checked in isSideMissionLocked.
                boolean locked = isSideMissionLocked(seriesId, meta);
                String info = locked ? "\u00A74Bloqueada" : "\u00A7aDispon\u00edvel";

                NNTSagaSnapshot.NNTSideMissionListEntry entry = new NNTSagaSnapshot.NNTSideMissionListEntry();
                entry.seriesId = seriesId;
                entry.title = "\u00A7f" + name;
                entry.info = info;
                out.sideList.add(entry);
            }

            // Reached both when missionsC has only main series and when every side series was
            // filtered out.
            if (out.sideList.isEmpty()) {
                out.footerWarn = "\u00A77Nenhuma side mission encontrada para o poder atual.";
            }
        } catch (Throwable ignored) {
            out.footerWarn = "\u00A74[!] \u00A7cFalha ao montar a lista de side missions.";
        }
    }

    private static void buildSideMissionDetailSnapshot(NNTSagaSnapshot out, String seriesId) {
        buildMissionDetailSnapshot(out, seriesId, true);
    }

    /**
     * Order of checks: an invalid id gives a warning; while sync is pending, only the title from
     * metadata and a waiting line appear; a missing mission requests a sync; a mission whose id
     * equals the active id gets the full view. Any other mission shows its title and description,
     * followed by either its lock requirements or another waiting line.
     */
    private static void buildMissionDetailSnapshot(NNTSagaSnapshot out, String seriesId, boolean sideMode) {
        try {
            if (seriesId == null || seriesId.length() <= 0) {
                out.footerWarn = "\u00A74[!] \u00A7cS\u00e9rie de miss\u00e3o inv\u00e1lida.";
                return;
            }

            if (shouldWaitForSagaSync(seriesId)) {
                requestSagaSyncAll(false);

                // While waiting, the title comes from metadata index 1, which is present whenever
                // the list has more than one element.
                ArrayList<String> waitMeta = JRMCoreM.missionsCD == null ? null : JRMCoreM.missionsCD.get(seriesId);
                if (waitMeta != null && waitMeta.size() > 1) {
                    String waitTitle = safeTranslateFree(waitMeta.get(1));
                    out.textEntries.add(makeSagaText("\u00A79" + waitTitle, true));
                }

                out.textEntries.add(makeSagaText("\u00A77Aguardando sincroniza\u00e7\u00e3o da miss\u00e3o atual...", false));
                out.footerWarn = "\u00A77Sincronizando saga...";
                return;
            }

            JRMCoreMsn mission = JRMCoreM.missionsC.get(seriesId);
            if (mission == null) {
                requestSagaSyncAll(false);
                out.footerWarn = "\u00A77Aguardando sincroniza\u00e7\u00e3o da miss\u00e3o...";
                return;
            }

            int activeMissionId = getSagaActiveMissionId(seriesId);
            // A cached mission that differs from the active one, or a series with no active id,
            // falls through to the summary view below.
            if (activeMissionId >= 0 && mission.getId() == activeMissionId) {
                buildActiveMissionSnapshot(out, seriesId, mission, sideMode);
                return;
            }

            // meta may be null here; isSideMissionLocked and buildLockedText both handle null.
            ArrayList<String> meta = JRMCoreM.missionsCD.get(seriesId);
            String title = safeMissionTitle(mission);
            out.textEntries.add(makeSagaText("\u00A79" + title, true));

            String desc = safeMissionDescription(mission);
            if (desc.length() > 0) {
                out.textEntries.add(makeSagaText("\u00A77" + desc, false));
            }

            boolean locked = meta != null && isSideMissionLocked(seriesId, meta);
            if (locked) {
                String lockText = buildLockedText(seriesId, meta);
                out.textEntries.add(makeSagaText(lockText, false));
                out.footerWarn = "\u00A74[!] \u00A7cMiss\u00e3o bloqueada.";
            } else {
                requestSagaSyncAll(false);
                out.textEntries.add(makeSagaText("\u00A77Aguardando sincroniza\u00e7\u00e3o da miss\u00e3o atual...", false));
                out.footerWarn = "\u00A77Sincronizando saga...";
            }
        } catch (Throwable ignored) {
            out.footerWarn = "\u00A74[!] \u00A7cFalha ao montar os detalhes da miss\u00e3o.";
        }
    }

    /**
     * Title, subtitle, description, objectives and rewards come from mission getters keyed on the
     * current power type, race and class. Text passes through safeTranslateFree only when
     * mission.isTranslated() is true. The objectives list feeds two things: element 0 goes to
     * getBtn for the start button label, and elements from index 1 on are listed as bullets. With
     * every objective complete, reward buttons take the place of the start button.
     */
    private static void buildActiveMissionSnapshot(NNTSagaSnapshot out, String seriesId, JRMCoreMsn mission, boolean sideMode) {
        boolean translated = mission.isTranslated();
        String title = mission.getTitle(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);
        String subtitle = mission.getSubtitle(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);
        String description = mission.getDescription(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);

        title = translated ? safeTranslateFree(title) : title;
        subtitle = translated ? safeTranslateFree(subtitle) : subtitle;
        description = translated ? safeTranslateFree(description) : description;

        out.textEntries.add(makeSagaText("\u00A79" + title, true));
        if (subtitle != null && subtitle.length() > 0) {
            out.textEntries.add(makeSagaText("\u00A78" + subtitle, false));
        }
        if (description != null && description.length() > 0) {
            out.textEntries.add(makeSagaText("\u00A7f" + description, false));
        }

        ArrayList<String> objectives = mission.getObjectives(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);
        // Sync data for this series, read from MSD, supplies completion state and condition data
        // for each objective.
        String[] syncMda = JRMCoreM.getMda(JRMCoreH.MSD, seriesId);
        if (objectives == null || objectives.isEmpty()) {
            out.footerWarn = "\u00A77Sem objetivos para exibir.";
            return;
        }

        // Decides between listing open objectives and offering rewards.
        boolean allComplete = JRMCoreM.getMda_ObjComp_all(objectives, syncMda, JRMCoreH.GMN);
        out.textEntries.add(makeSagaText("\u00A7dObjetivos", true));

        if (!allComplete) {
            // Starts at 1 because element 0 supplies the button label; SYNC_COND_data(i) selects
            // the sync slot that holds objective i's condition data.
            for (int i = 1; i < objectives.size(); i++) {
                String conditionData = JRMCoreM.getMda_Con(syncMda, JRMCoreM.SYNC_COND_data(i));
                String readable = JRMCoreM.getMCo_readable(objectives.get(i), conditionData, JRMCoreH.GMN);
                out.textEntries.add(makeSagaText("\u00A79\u2022 " + readable, false));
            }
            // A start button appears only when getMda_btn_Start allows it; otherwise the view has
            // no action.
            if (JRMCoreM.getMda_btn_Start(objectives, syncMda, JRMCoreH.GMN)) {
                NNTSagaSnapshot.NNTSagaActionEntry action = new NNTSagaSnapshot.NNTSagaActionEntry();
                action.label = JRMCoreM.getBtn(objectives.get(0));
                action.seriesId = seriesId;
                // A list with only element 0 gives "-2"; a list of three gives "-1", which also
                // sets closeBeforeSend below.
                action.actionValue = objectives.size() == 1 ? "-2" : "-1";
                action.enabled = true;
                action.closeBeforeSend = "-1".equals(action.actionValue);
                out.actions.add(action);
            }
        } else {
            out.textEntries.add(makeSagaText("\u00A7aTodos os objetivos foram conclu\u00eddos.", false));
            out.textEntries.add(makeSagaText("\u00A7dRecompensas", true));

            // Each reward string is split on ';', and part 1, translated, becomes both the bullet
            // text and the button label; a reward without a ';' shows "Receber". The button sends
            // the reward's index as its actionValue.
            ArrayList<String> rewards = mission.getRewards(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);
            ArrayList<String> props = mission.getProps();
            boolean randomReward = props != null && !props.isEmpty() && "randrew".equalsIgnoreCase(props.get(0));
            // With three rewards and props starting with "randrew", limit is 1 and only reward 0
            // is offered; without that flag all three (0, 1, 2) are offered.
            int limit = randomReward ? 1 : (rewards == null ? 0 : rewards.size());
            for (int i = 0; i < limit; i++) {
                String[] rewardParts = rewards.get(i).split(";");
                String rewardLabel = rewardParts.length > 1 ? safeTranslateFree(rewardParts[1]) : "Receber";
                out.textEntries.add(makeSagaText("\u00A7f\u2022 " + rewardLabel, false));

                NNTSagaSnapshot.NNTSagaActionEntry action = new NNTSagaSnapshot.NNTSagaActionEntry();
                action.label = rewardLabel;
                action.seriesId = seriesId;
                action.actionValue = String.valueOf(i);
                action.enabled = true;
                action.closeBeforeSend = false;
                out.actions.add(action);
            }
        }

        // A side mission view with no buttons gets a hint footer about going back to the list.
        if (sideMode && out.actions.isEmpty()) {
            out.footerWarn = "\u00A77Use o bot\u00e3o Voltar para retornar \u00e0 lista.";
        }
    }

    /**
     * Splits on commas, trims, and compares without case. For example, "DBC, NC" matches power
     * types 1 and 2, "nc" matches only 2, and no tag matches any other power type.
     */
    private static boolean isMissionForCurrentPower(int powerType, String mods) {
        if (mods == null) {
            return false;
        }
        String[] parts = mods.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i] == null ? "" : parts[i].trim();
            if (powerType == 1 && "DBC".equalsIgnoreCase(part)) {
                return true;
            }
            if (powerType == 2 && "NC".equalsIgnoreCase(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Metadata index 7 holds a comma-separated list of requirements, so the list must have more
     * than seven entries. The mission is locked as soon as one requirement fails
     * JRMCoreM.isUnlocked against MSD and MSDV. A missing or empty list, or any exception, counts
     * as unlocked.
     */
    private static boolean isSideMissionLocked(String seriesId, ArrayList<String> meta) {
        try {
            if (meta == null || meta.size() <= 7) {
                return false;
            }
            String unlockRaw = safeTranslateFree(meta.get(7));
            if (unlockRaw == null || unlockRaw.length() <= 0) {
                return false;
            }
            String[] unlocks = unlockRaw.split(",");
            for (int i = 0; i < unlocks.length; i++) {
                if (!JRMCoreM.isUnlocked(unlocks[i], JRMCoreH.MSD, JRMCoreH.MSDV)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Starts with a locked header, then lists only requirements not yet met, each after " / ".
     * Then it reads the series' sync value at index 2 from MSDV to add repeat information. An
     * exception at any point keeps whatever text was built so far.
     */
    private static String buildLockedText(String seriesId, ArrayList<String> meta) {
        StringBuilder builder = new StringBuilder();
        builder.append("\u00A74Locked!\u00A7f");
        try {
            if (meta != null && meta.size() > 7) {
                String unlockRaw = safeTranslateFree(meta.get(7));
                if (unlockRaw != null && unlockRaw.length() > 0) {
                    builder.append(" \u00A77Desbloqueios necess\u00e1rios:");
                    String[] unlocks = unlockRaw.split(",");
                    for (int i = 0; i < unlocks.length; i++) {
                        String req = unlocks[i];
                        if (JRMCoreM.isUnlocked(req, JRMCoreH.MSD, JRMCoreH.MSDV)) {
                            continue;
                        }
                        String reqName = req;
                        if (req.contains(":")) {
                            // A requirement such as "abc:3" is shown as the translated name of
                            // series abc followed by " (ID: 3)"; with no metadata for abc the raw
                            // text is shown.
                            String[] reqParts = req.split(":");
                            ArrayList<String> depMeta = JRMCoreM.missionsCD.get(reqParts[0]);
                            if (depMeta != null && depMeta.size() > 1) {
                                reqName = safeTranslateFree(depMeta.get(1)) + " (ID: " + reqParts[1] + ")";
                            }
                        } else {
                            ArrayList<String> depMeta = JRMCoreM.missionsCD.get(req);
                            if (depMeta != null && depMeta.size() > 1) {
                                reqName = safeTranslateFree(depMeta.get(1));
                            }
                        }
                        builder.append(" / ").append(reqName);
                    }
                }
            }

            String[] seriesSyncValues = JRMCoreM.getMda(JRMCoreH.MSDV, seriesId);
            String repeatText = JRMCoreM.getSydaV(seriesSyncValues, 2);
            // Only the sign of the product matters: "2" gives 10 and the repeatable-but-waiting
            // note, "-1" gives -5 and the not-repeatable note, "0" adds nothing, and text that is
            // not a number throws and is caught.
            int repeatValue = Integer.parseInt(repeatText) * 5;
            if (repeatValue > 0) {
                builder.append(" \u00A77Repet\u00edvel em espera.");
            } else if (repeatValue < 0) {
                builder.append(" \u00A77Miss\u00e3o n\u00e3o repet\u00edvel.");
            }
        } catch (Throwable ignored) {
        }
        return builder.toString();
    }

    /**
     * Falls back to a fixed placeholder title if reading the title throws.
     */
    private static String safeMissionTitle(JRMCoreMsn mission) {
        try {
            String out = mission.getTitle(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);
            return mission.isTranslated() ? safeTranslateFree(out) : out;
        } catch (Throwable ignored) {
            return "Miss\u00e3o";
        }
    }

    private static String safeMissionDescription(JRMCoreMsn mission) {
        try {
            String out = mission.getDescription(JRMCoreH.Pwrtyp, JRMCoreH.Race, JRMCoreH.Class);
            return mission.isTranslated() ? safeTranslateFree(out) : out;
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Null text becomes an empty string, so renderers never see null.
     */
    private static NNTSagaSnapshot.NNTSagaTextEntry makeSagaText(String text, boolean title) {
        NNTSagaSnapshot.NNTSagaTextEntry out = new NNTSagaSnapshot.NNTSagaTextEntry();
        out.text = text == null ? "" : text;
        out.title = title;
        return out;
    }

    /**
     * Null input gives "". Otherwise the text is passed to JRMCoreH.trl; a null or empty result,
     * or an exception, returns the input unchanged, so a key with no translation still shows
     * something.
     */
    private static String safeTranslateFree(String text) {
        if (text == null) {
            return "";
        }
        try {
            String out = JRMCoreH.trl(text);
            return out == null || out.length() <= 0 ? text : out;
        } catch (Throwable ignored) {
            return text;
        }
    }

    /**
     * Always builds the same three entries in a fixed order. Names and descriptions come from
     * JRMCoreH training options 0, 1 and 3, with hard-coded text used when those are blank or
     * throw. A failure partway leaves ready false and may leave some entries already added.
     */
    public static NNTTrainingSnapshot captureTrainingSnapshot() {
        NNTTrainingSnapshot out = new NNTTrainingSnapshot();
        try {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                out.ready = false;
                out.footerWarn = "\u00A74[!] \u00A7cPlayer inv\u00e1lido.";
                return out;
            }

            out.ready = true;

            // Uses training option 0 for both the name and the two description lines.
            out.entries.add(makeTrainingEntry(
                    970700,
                    safeTrainingName(0, "Shadow Dummy"),
                    safeTrainingDescLine1(0, "Invoca o dummy de treino usado pelo sistema original."),
                    safeTrainingDescLine2(0, "Usa exatamente o mesmo packet do bot\u00e3o original do JRMCore."),
                    "Iniciar",
                    true));

            out.entries.add(makeTrainingEntry(
                    970701,
                    safeTrainingName(1, "Concentration"),
                    safeTrainingDescLine1(1, "Abre o minigame original de concentra\u00e7\u00e3o do JRMCore."),
                    safeTrainingDescLine2(1, "O jogo \u00e9 aberto no GUI original para manter comportamento id\u00eantico."),
                    "Abrir",
                    true));

            out.entries.add(makeTrainingEntry(
                    970702,
                    safeTrainingName(3, "Air Boxing"),
                    safeTrainingDescLine1(3, "Abre o minigame original de Air Boxing do JRMCore."),
                    safeTrainingDescLine2(3, "Mant\u00e9m score, reward e l\u00f3gica nativa do mod original."),
                    "Abrir",
                    true));
        } catch (Throwable ignored) {
            out.ready = false;
            out.footerWarn = "\u00A74[!] \u00A7cFalha ao montar a aba de treino.";
        }
        return out;
    }

    /**
     * Passes fixed arguments to JRMCoreH.quad and swallows any failure.
     */
    public static void spawnTrainingDummy() {
        try {
            JRMCoreH.quad(10, 0, 0, 0);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The two try blocks are independent, so the proxy minigame screen still opens when the quad
     * call throws.
     */
    public static void openConcentrationTraining() {
        try {
            JRMCoreH.quad(10, 1, 0, 0);
        } catch (Throwable ignored) {
        }
        try {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc != null) {
                mc.func_147108_a(new MelraTorJrmcMiniGameProxyGui(MelraTorJrmcMiniGameProxyGui.MINIGAME_GUI_CONCENTRATION));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same two independent steps as openConcentrationTraining, using the other quad argument and
     * the Air Boxing screen constant.
     */
    public static void openAirBoxingTraining() {
        try {
            JRMCoreH.quad(10, 2, 0, 0);
        } catch (Throwable ignored) {
        }
        try {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc != null) {
                mc.func_147108_a(new MelraTorJrmcMiniGameProxyGui(MelraTorJrmcMiniGameProxyGui.MINIGAME_GUI_AIRBOXING));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * getField finds only public fields, including inherited ones; a missing field, wrong type or
     * access failure is ignored.
     */
    private static void setIntFieldReflective(Object targetObj, String fieldName, int value) {
        if (targetObj == null || fieldName == null) {
            return;
        }
        try {
            Field f = targetObj.getClass().getField(fieldName);
            f.setAccessible(true);
            f.setInt(targetObj, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Trims every text, applies fallbacks ("Treino" for the title, "Abrir" for the button, empty
     * for descriptions) and adds a formatting prefix to each line.
     */
    private static NNTTrainingSnapshot.NNTTrainingEntry makeTrainingEntry(
            int actionId,
            String title,
            String desc1,
            String desc2,
            String buttonText,
            boolean enabled) {
        NNTTrainingSnapshot.NNTTrainingEntry out = new NNTTrainingSnapshot.NNTTrainingEntry();
        out.actionId = actionId;
        out.titleLine = "\u00A7f" + safeNonEmptyText(title, "Treino");
        out.descLine1 = "\u00A77" + safeNonEmptyText(desc1, "");
        out.descLine2 = "\u00A78" + safeNonEmptyText(desc2, "");
        out.buttonText = safeNonEmptyText(buttonText, "Abrir");
        out.enabled = enabled;
        return out;
    }

    /**
     * Returns the trimmed name from TrnngOptnsNam, or the fallback when that is null, blank or
     * throws.
     */
    private static String safeTrainingName(int index, String fallback) {
        try {
            String name = JRMCoreH.TrnngOptnsNam(index);
            return name == null || name.trim().length() <= 0 ? fallback : name.trim();
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * An empty description gives the fallback; otherwise this gives the first part of the split,
     * which is the whole text when no break point is found.
     */
    private static String safeTrainingDescLine1(int index, String fallback) {
        String desc = safeTrainingDescriptionRaw(index);
        if (desc.length() <= 0) {
            return fallback;
        }
        String[] parts = splitTrainingDescription(desc);
        return parts[0];
    }

    /**
     * Also falls back when the split produces no second part, so a short description is followed
     * by the hard-coded second line.
     */
    private static String safeTrainingDescLine2(int index, String fallback) {
        String desc = safeTrainingDescriptionRaw(index);
        if (desc.length() <= 0) {
            return fallback;
        }
        String[] parts = splitTrainingDescription(desc);
        return parts[1].length() > 0 ? parts[1] : fallback;
    }

    /**
     * Applies JRMCoreH.cct when it does not throw, turns CR and LF into spaces and trims; null or
     * any failure gives "".
     */
    private static String safeTrainingDescriptionRaw(int index) {
        try {
            String desc = JRMCoreH.TrnngOptnsDesc(index);
            if (desc == null) {
                return "";
            }
            try {
                desc = JRMCoreH.cct(desc);
            } catch (Throwable ignored) {
            }
            return desc == null ? "" : desc.replace('\n', ' ').replace('\r', ' ').trim();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Breaks a description into two lines at the first ". " found at or after the midpoint, trying
     * "; " and then ", " when there is none. For "Train hard now. Rest" (length 20, midpoint 10),
     * ". " is found at 14, giving "Train hard now." and "Rest". A separator before the midpoint is
     * never used.
     */
    private static String[] splitTrainingDescription(String desc) {
        String[] out = new String[] { "", "" };
        if (desc == null) {
            return out;
        }
        String clean = desc.trim();
        if (clean.length() <= 0) {
            return out;
        }

        int mid = clean.length() / 2;
        int split = clean.indexOf(". ", mid);
        if (split < 0) {
            split = clean.indexOf("; ", mid);
        }
        if (split < 0) {
            split = clean.indexOf(", ", mid);
        }
        if (split < 0) {
            out[0] = clean;
            out[1] = "";
            return out;
        }

        // split + 1 keeps the punctuation mark at the end of the first line and drops the
        // following space through trim.
        out[0] = clean.substring(0, split + 1).trim();
        out[1] = clean.substring(split + 1).trim();
        return out;
    }

    /**
     * Null, empty or whitespace-only text gives the fallback; other text is returned trimmed.
     */
    private static String safeNonEmptyText(String text, String fallback) {
        if (text == null) {
            return fallback;
        }
        String trimmed = text.trim();
        return trimmed.length() > 0 ? trimmed : fallback;
    }

    /**
     * Entries come in a fixed order: the racial X skill when present, the ability Y skill when
     * present and not containing "Sai", then each general skill in PlyrSkills. The chakra power
     * type selects the NC id, name and cost tables and the "nc" translation domain; any other type
     * uses the DBC ones. Strings containing "pty" are skipped. An exception partway leaves ready
     * false with the entries added so far.
     */
    public static NNTSkillsSnapshot captureSkillsSnapshot() {
        NNTSkillsSnapshot out = new NNTSkillsSnapshot();
        try {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                out.ready = false;
                return out;
            }

            out.ready = true;
            out.tp = safeInt(JRMCoreH.curTP);

            int powerType = safeInt(JRMCoreH.Pwrtyp);
            int race = safeInt(JRMCoreH.Race);

            String[] skillIds;
            String[] skillNames;
            int[][] skillTpCosts;
            String skillMod;

            if (JRMCoreH.isPowerTypeChakra(powerType)) {
                skillIds = JRMCoreH.NCSkillIDs;
                skillNames = JRMCoreH.NCSkillNames;
                skillTpCosts = JRMCoreH.NCSkillTPCost;
                skillMod = "nc";
            } else {
                skillIds = JRMCoreH.DBCSkillsIDs;
                skillNames = JRMCoreH.DBCSkillNames;
                skillTpCosts = JRMCoreH.DBCSkillTPCost;
                skillMod = "dbc";
            }

            String skillX = JRMCoreH.PlyrSkillX;
            // A skill string must be longer than one character and must not contain "pty" to count
            // as present.
            if (skillX != null && skillX.length() > 1 && !skillX.contains("pty")) {
                String xNameKey = JRMCoreH.SklName(skillX, JRMCoreH.vlblRSkls, JRMCoreH.vlblRSklsNms, race);
                String xName = safeTranslate("dbc", xNameKey);
                int xLevel = parseSkillDisplayLevel(skillX);
                int xCost = JRMCoreH.skillTPCost_X(skillX, race, JRMCoreH.DBCRacialSkillTPCost);
                // Upgradability for racial X uses race-based level caps, kept in line with
                // isRacialXMaxed.
                boolean xCanUpgrade = canUpgradeRacialX(skillX, race, out.tp, xCost);
                boolean xIsMaxed = isRacialXMaxed(skillX, race);

                out.entries.add(buildSkillEntry(
                        "\u00A7fRacial: \u00A7d" + xName,
                        "\u00A77N\u00edvel atual: \u00A7f" + xLevel,
                        buildCostLine(xCost, xCanUpgrade, out.tp, xIsMaxed),
                        xCanUpgrade,
                        100));
            }

            String skillY = JRMCoreH.PlyrSkillY;
            // Besides the checks for X, an ability string containing "Sai" is left out.
            if (skillY != null && skillY.length() > 1 && !skillY.contains("pty") && !skillY.contains("Sai")) {
                String yNameKey = JRMCoreH.SklName(skillY, JRMCoreH.vlblCSkls, JRMCoreH.vlblCSklsNms);
                String yName = safeTranslate("dbc", yNameKey);
                int yLevel = parseSkillDisplayLevel(skillY);
                int yRawLevel = parseSkillRawLevel(skillY);
                int yCost = JRMCoreH.skillTPCost_X(skillY, race, JRMCoreH.vlblCSklsLvl);
                int yMaxRawLevel = getAbilityYMaxRawLevel(skillY, race);
                // getAbilityYMaxRawLevel always returns 8, so a raw level of 8 is not yet maxed
                // and 9 is maxed.
                boolean yIsMaxed = yRawLevel > yMaxRawLevel;
                boolean yCanUpgrade = yCost != -1 && !yIsMaxed && out.tp >= yCost;

                out.entries.add(buildSkillEntry(
                        "\u00A7fAbility: \u00A7b" + yName,
                        "\u00A77N\u00edvel atual: \u00A7f" + yLevel,
                        buildCostLine(yCost, yCanUpgrade, out.tp, yIsMaxed),
                        yCanUpgrade,
                        101));
            }

            if (JRMCoreH.PlyrSkills != null) {
                for (int i = 0; i < JRMCoreH.PlyrSkills.length; i++) {
                    String skill = JRMCoreH.PlyrSkills[i];
                    // General skills need more than two characters, since the parsers read the
                    // level after the first two.
                    if (skill == null || skill.length() <= 2 || skill.contains("pty")) {
                        continue;
                    }

                    String nameKey = JRMCoreH.SklName(skill, skillIds, skillNames);
                    String name = safeTranslate(skillMod, nameKey);
                    int lvl = parseSkillDisplayLevelForGeneral(skill, skillIds, powerType, race);
                    int cost = JRMCoreH.skillTPCost(skill, skillIds, skillTpCosts);
                    int maxRawLvl = getGeneralSkillMaxRawLevel(skill, skillIds, powerType, race);
                    int currentRawLvl = getGeneralSkillCurrentRawLevelForUpgradeCheck(skill, skillIds, powerType, race);
                    // For the special case in the helpers, the current level is 0 and the maximum
                    // -1, so that skill always reads as maxed.
                    boolean isMaxed = currentRawLvl > maxRawLvl;
                    boolean canUpgrade = cost != -1 && !isMaxed && out.tp >= cost;

                    out.entries.add(buildSkillEntry(
                            "\u00A7fSkill: \u00A7a" + name,
                            "\u00A77N\u00edvel atual: \u00A7f" + lvl,
                            buildCostLine(cost, canUpgrade, out.tp, isMaxed),
                            canUpgrade,
                            i));
                }
            }

            // Stops at the first upgradable entry.
            for (int i = 0; i < out.entries.size(); i++) {
                if (out.entries.get(i).canUpgrade) {
                    out.hasAnyUpgradable = true;
                    break;
                }
            }
        } catch (Throwable ignored) {
            out.ready = false;
        }
        return out;
    }

    /**
     * Ids 100 and 101 are checked first; other ids from 0 to 99 are passed as bytes, and negative
     * ids or ids above 101 do nothing. Failures are swallowed.
     */
    public static void upgradeSkillEntry(int actionId) {
        try {
            if (actionId == 100) {
                JRMCoreH.Skll((byte) 3, (byte) 100);
            } else if (actionId == 101) {
                JRMCoreH.Skll((byte) 3, (byte) 101);
            } else if (actionId >= 0 && actionId <= 100) {
                JRMCoreH.Skll((byte) 3, (byte) actionId);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Copies the arguments into a new entry without changing them.
     */
    private static NNTSkillsSnapshot.NNTSkillEntry buildSkillEntry(String titleLine, String infoLine, String costLine, boolean canUpgrade, int upgradeActionId) {
        NNTSkillsSnapshot.NNTSkillEntry out = new NNTSkillsSnapshot.NNTSkillEntry();
        out.titleLine = titleLine;
        out.infoLine = infoLine;
        out.costLine = costLine;
        out.canUpgrade = canUpgrade;
        out.upgradeActionId = upgradeActionId;
        return out;
    }

    /**
     * The characters after the first two are read as the raw level, and the displayed level is one
     * higher: "XY3" gives 4. Strings that are too short or not numeric give 1.
     */
    private static int parseSkillDisplayLevel(String skillText) {
        try {
            if (skillText == null || skillText.length() <= 2) {
                return 1;
            }
            return Integer.parseInt(skillText.substring(2)) + 1;
        } catch (Throwable ignored) {
            return 1;
        }
    }

    /**
     * Same parsing without the offset: "XY3" gives 3, and a string that is too short or not
     * numeric gives 0.
     */
    private static int parseSkillRawLevel(String skillText) {
        try {
            if (skillText == null || skillText.length() <= 2) {
                return 0;
            }
            return Integer.parseInt(skillText.substring(2));
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * For the ki power type, a race for which rSai is false and a skill containing
     * DBCSkillsIDs[9], the raw level is held at 0 (display 1). Otherwise SklLvl_m adjusts it. If
     * that call throws, the parsed raw level is kept, and 1 is added either way.
     */
    private static int parseSkillDisplayLevelForGeneral(String skillText, String[] skillIds, int powerType, int race) {
        int rawLvl = parseSkillRawLevel(skillText);

        try {
            if (JRMCoreH.isPowerTypeKi(powerType) && !JRMCoreH.rSai(race) && containsSkillId(skillText, JRMCoreH.DBCSkillsIDs, 9)) {
                rawLvl = rawLvl > 0 ? 0 : rawLvl;
            } else {
                rawLvl = JRMCoreH.SklLvl_m(skillText, skillIds, rawLvl);
            }
        } catch (Throwable ignored) {
        }

        return rawLvl + 1;
    }

    /**
     * Uses the same special case as the display level but returns 0 directly. An exception returns
     * the plain parsed level.
     */
    private static int getGeneralSkillCurrentRawLevelForUpgradeCheck(String skillText, String[] skillIds, int powerType, int race) {
        int rawLvl = parseSkillRawLevel(skillText);
        try {
            if (JRMCoreH.isPowerTypeKi(powerType) && !JRMCoreH.rSai(race) && containsSkillId(skillText, JRMCoreH.DBCSkillsIDs, 9)) {
                return 0;
            }
            return JRMCoreH.SklLvl_m(skillText, skillIds, rawLvl);
        } catch (Throwable ignored) {
            return rawLvl;
        }
    }

    /**
     * Returns -1 for the special case so any level counts as maxed. Otherwise SklInit receives the
     * ups array that matches the id table, and an exception gives 8.
     */
    private static int getGeneralSkillMaxRawLevel(String skillText, String[] skillIds, int powerType, int race) {
        try {
            if (JRMCoreH.isPowerTypeKi(powerType) && !JRMCoreH.rSai(race) && containsSkillId(skillText, JRMCoreH.DBCSkillsIDs, 9)) {
                return -1;
            }
            return JRMCoreH.SklInit(skillText, skillIds, getSkillUpsArray(skillIds));
        } catch (Throwable ignored) {
            return 8;
        }
    }

    /**
     * Matches the table first by reference, then by content, to the DBC or NC id array and returns
     * that table's ups array. When neither matches, it returns an empty array.
     */
    private static int[] getSkillUpsArray(String[] skillIds) {
        try {
            if (skillIds == JRMCoreH.DBCSkillsIDs) {
                return JRMCoreH.vlblSklsUps;
            }
        } catch (Throwable ignored) {
        }
        try {
            if (skillIds == JRMCoreH.NCSkillIDs) {
                return JRMCoreH.ncSklsUps;
            }
        } catch (Throwable ignored) {
        }
        try {
            if (sameArrayReferenceOrContent(skillIds, JRMCoreH.DBCSkillsIDs)) {
                return JRMCoreH.vlblSklsUps;
            }
        } catch (Throwable ignored) {
        }
        try {
            if (sameArrayReferenceOrContent(skillIds, JRMCoreH.NCSkillIDs)) {
                return JRMCoreH.ncSklsUps;
            }
        } catch (Throwable ignored) {
        }
        return new int[0];
    }

    /**
     * Null-safe comparison: the same reference, or equal lengths with each pair of elements equal
     * or both null.
     */
    private static boolean sameArrayReferenceOrContent(String[] a, String[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            String left = a[i];
            String right = b[i];
            if (left == null) {
                if (right != null) {
                    return false;
                }
            } else if (!left.equals(right)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A substring test of skillIds[skillIndex] within the skill string. A null argument, an index
     * out of range or a null id gives false.
     */
    private static boolean containsSkillId(String skillText, String[] skillIds, int skillIndex) {
        try {
            if (skillText == null || skillIds == null || skillIndex < 0 || skillIndex >= skillIds.length) {
                return false;
            }
            String skillId = skillIds[skillIndex];
            return skillId != null && skillText.contains(skillId);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Always 8, whatever the arguments.
     */
    private static int getAbilityYMaxRawLevel(String skillY, int race) {
        return 8;
    }

    /**
     * Caps by race: a race for which rSai is true is maxed at raw level 7, race 4 at 6, and every
     * other race at 5.
     */
    private static boolean isRacialXMaxed(String skillX, int race) {
        int rawLvl = parseSkillRawLevel(skillX);
        if (JRMCoreH.rSai(race)) {
            return rawLvl >= 7;
        }
        if (race == 4) {
            return rawLvl >= 6;
        }
        return rawLvl >= 5;
    }

    /**
     * Uses the display level (raw + 1) against limits one above the raw caps in isRacialXMaxed.
     * For race 4, raw 5 gives display 6, below 7, so it can upgrade if TP suffices; raw 6 gives 7,
     * which is refused and also reads as maxed. A cost of -1 or too little TP always refuses.
     */
    private static boolean canUpgradeRacialX(String skillX, int race, int tp, int cost) {
        int lvl = parseSkillDisplayLevel(skillX);
        if (cost == -1 || tp < cost) {
            return false;
        }
        if (JRMCoreH.rSai(race)) {
            return lvl < 8;
        }
        if (race == 4) {
            return lvl < 7;
        }
        return lvl < 6;
    }

    /**
     * Checks in this order: maxed, cost -1, a cost of zero or less, can't afford, affordable. Cost
     * 1500 with 900 TP gives the red "1.500 TP" form, and with 2000 TP the highlighted form.
     */
    private static String buildCostLine(int cost, boolean canUpgrade, int tp, boolean isMaxed) {
        if (isMaxed) {
            return "\u00A77Max";
        }
        if (cost == -1) {
            return "\u00A77Travado";
        }
        if (cost <= 0) {
            return "\u00A77Max";
        }
        if (!canUpgrade && tp < cost) {
            return "\u00A7c" + formatCompactNumber(cost) + " TP";
        }
        return "\u00A7d" + formatCompactNumber(cost) + " TP";
    }

    /**
     * "%,d" groups digits by the default locale, and every comma then becomes a dot. Under a
     * locale that groups with commas, 1234567 gives "1.234.567".
     */
    private static String formatCompactNumber(int value) {
        try {
            return String.format("%,d", value).replace(',', '.');
        } catch (Throwable ignored) {
            return String.valueOf(value);
        }
    }

    /**
     * Accepts only slots 0 to 3 and needs both the Minecraft instance and the client player before
     * opening the proxy creation screen; failures are ignored.
     */
    public static void openMagicCreateGuiForSlot(int slotIndex) {
        try {
            if (slotIndex < 0 || slotIndex > 3) {
                return;
            }
            Minecraft mc = Minecraft.func_71410_x();
            if (mc == null) {
                return;
            }
            EntityPlayer player = mc.field_71439_g;
            if (player == null) {
                return;
            }
            mc.func_147108_a(new MelraTorJrmcMagicProxyGui(slotIndex));
        } catch (Throwable ignored) {
        }
    }

    /**
     * The target slot wraps: slot 0 moves to 3, and any other slot moves to the one below it. The
     * calls then run in this order: Tech with "up;;;", jrmct(-1), then swapCD between the two
     * slots.
     */
    public static void moveMagicSlotUp(int slotIndex) {
        try {
            if (slotIndex < 0 || slotIndex > 3) {
                return;
            }
            byte idFrom = (byte) slotIndex;
            byte idTo = (byte) (idFrom == 0 ? 3 : idFrom - 1);
            JRMCoreH.Tech(idFrom, "up;;;");
            JRMCoreH.jrmct(-1);
            JRMCoreH.swapCD(idFrom, idTo);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Mirror of moveMagicSlotUp: slot 3 wraps to 0, and Tech receives "dn;;;".
     */
    public static void moveMagicSlotDown(int slotIndex) {
        try {
            if (slotIndex < 0 || slotIndex > 3) {
                return;
            }
            byte idFrom = (byte) slotIndex;
            byte idTo = (byte) (idFrom == 3 ? 0 : idFrom + 1);
            JRMCoreH.Tech(idFrom, "dn;;;");
            JRMCoreH.jrmct(-1);
            JRMCoreH.swapCD(idFrom, idTo);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Calls resetCD for the slot, then Tech with a single space, then jrmct(-1); out-of-range
     * slots do nothing.
     */
    public static void deleteMagicSlot(int slotIndex) {
        try {
            if (slotIndex < 0 || slotIndex > 3) {
                return;
            }
            JRMCoreH.resetCD((byte) slotIndex);
            JRMCoreH.Tech((byte) slotIndex, " ");
            JRMCoreH.jrmct(-1);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Supported only for the ki or chakra power types, which also pick the NC or DBC type, speed
     * and effect tables. Each of the four slots reads JRMCoreH.tech(i): index 0 is the name, 3 the
     * type, 4 the speed, 6 the effect, 7 the cost, 8 the cast, 9 the cooldown, 10 the colour and
     * 11 the density. A missing or non-numeric part takes its default, and an exception anywhere
     * marks the snapshot as not supported.
     */
    public static NNTMagicSnapshot captureMagicSnapshot() {
        NNTMagicSnapshot out = new NNTMagicSnapshot();
        try {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                out.supported = false;
                out.subtitle = "\u00A77Player inv\u00e1lido.";
                out.footer = "\u00A74[!] \u00A7cN\u00e3o foi poss\u00edvel ler os dados do player.";
                return out;
            }

            int powerType = safeInt(JRMCoreH.Pwrtyp);
            out.powerType = powerType;
            out.supported = JRMCoreH.isPowerTypeKi(powerType) || JRMCoreH.isPowerTypeChakra(powerType);

            if (!out.supported) {
                out.subtitle = "\u00A77Dispon\u00edvel apenas para Ki ou Chakra.";
                out.footer = "\u00A74[!] \u00A7cSeu poder atual n\u00e3o usa o sistema de t\u00e9cnicas desta aba.";
                return out;
            }

            boolean isChakra = JRMCoreH.isPowerTypeChakra(powerType);
            String[] types = isChakra ? JRMCoreH.techNCTypes : JRMCoreH.techDBCTypes;
            String[] speeds = isChakra ? JRMCoreH.techNCSpeed : JRMCoreH.techDBCSpeed;
            String[] effects = isChakra ? JRMCoreH.techNCEffects : JRMCoreH.techDBCEffects;

            out.subtitle = isChakra
                ? "\u00A77Aqui voc\u00ea gerencia seus 4 slots de \u00A77magias\u00A77 criaveis."
                : "\u00A77Aqui voc\u00ea gerencia seus 4 slots de \u00A77magias\u00A77 criaveis.";
            out.footer = "\u00A77Lembre de fechar o menu ap\u00f3s clicar pra criar a magia.";

            for (int i = 0; i < 4; i++) {
                NNTMagicSnapshot.NNTMagicEntry entry = new NNTMagicSnapshot.NNTMagicEntry();
                entry.slotIndex = i;
                entry.slotLabel = "\u00A7fSlot \u00A7d" + (i + 1);

                // A null or empty array marks the slot as empty.
                String[] tech = JRMCoreH.tech(i);
                if (tech != null && tech.length > 0) {
                    entry.hasMagic = true;

                    String name = safeStringTechPart(tech, 0, "Sem nome");
                    int type = safeParseInt(safeStringTechPart(tech, 3, "0"), 0);
                    int speed = safeParseInt(safeStringTechPart(tech, 4, "0"), 0);
                    int effect = safeParseInt(safeStringTechPart(tech, 6, "0"), 0);
                    int cost = safeParseInt(safeStringTechPart(tech, 7, "0"), 0);
                    String cast = safeStringTechPart(tech, 8, "0");
                    String cooldown = safeStringTechPart(tech, 9, "0");
                    int color = safeParseInt(safeStringTechPart(tech, 10, "0"), 0);
                    int density = safeParseInt(safeStringTechPart(tech, 11, "0"), 0);

                    String typeName = safeTranslatedArrayValue(isChakra ? "nc" : "dbc", types, type, "Desconhecido");
                    int speedIndex = speed;
                    // Type 2 shifts the speed lookup by one: type 2 with speed 1 reads speeds[2].
                    if (type == 2) {
                        speedIndex++;
                    }
                    String speedName = safeTranslatedArrayValue("jrmc", speeds, speedIndex, "Desconhecida");
                    String effectName = safeTranslatedArrayValue(isChakra ? "nc" : "jrmc", effects, effect, "Nenhum");
                    String colorName = safeTechColorName(color);
                    // Under chakra, a cast value of "0" is shown as "Selector"; otherwise the raw
                    // text is shown.
                    String castDisplay = (isChakra && "0".equals(cast)) ? "Selector" : cast;

                    entry.line1 = "\u00A7fNome: \u00A7d" + name;
                    entry.line2 = "\u00A77Tipo: \u00A7f" + typeName + "  \u00A77Velocidade: \u00A7f" + speedName;
                    entry.line3 = "\u00A77Efeito: \u00A7f" + effectName + "  \u00A77Custo: \u00A7f" + cost + "%";
                    // Density is shown one higher than stored, so a stored 0 reads as 1.
                    entry.line4 = "\u00A77Cast: \u00A7f" + castDisplay + "  \u00A77Cooldown: \u00A7f" + cooldown + "  \u00A77Cor: \u00A7f" + colorName + "  \u00A77Densidade: \u00A7f" + (density + 1);
                } else {
                    entry.hasMagic = false;
                    entry.line1 = "\u00A77Nenhuma magia criada neste slot.";
                    entry.line2 = "\u00A77Clique no bot\u00e3o abaixo para criar uma magia nova!";
                    entry.line3 = isChakra ? "\u00A77Magias criadas n\u00e3o podem ser nomeadas!"
                        : "\u00A77Magias criadas n\u00e3o podem ser nomeadas!";
                    entry.line4 = "\u00A7eDepois que crier, feche o menu!.";
                    entry.primaryButtonText = isChakra ? "Aprender / Criar" : "Criar magia";
                }

                out.entries.add(entry);
            }
        } catch (Throwable ignored) {
            out.supported = false;
            out.subtitle = "\u00A77Falha ao montar a aba.";
            out.footer = "\u00A74[!] \u00A7cOcorreu uma falha ao ler os slots de magia.";
        }
        return out;
    }

    /**
     * A null array, an index out of range or a null element gives the fallback.
     */
    private static String safeStringTechPart(String[] array, int index, String fallback) {
        try {
            if (array == null || index < 0 || index >= array.length) {
                return fallback;
            }
            String value = array[index];
            return value == null ? fallback : value;
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Null or text that is not a number gives the fallback.
     */
    private static int safeParseInt(String raw, int fallback) {
        try {
            return Integer.parseInt(raw);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Checks bounds and blank keys before translating; such cases, or an exception, give the
     * fallback.
     */
    private static String safeTranslatedArrayValue(String mod, String[] array, int index, String fallback) {
        try {
            if (array == null || index < 0 || index >= array.length) {
                return fallback;
            }
            String key = array[index];
            if (key == null || key.length() <= 0) {
                return fallback;
            }
            return safeTranslate(mod, key);
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Gives the translated colour name when the index is in range; otherwise the index itself as
     * text.
     */
    private static String safeTechColorName(int colorIndex) {
        try {
            if (JRMCoreH.techColName != null && colorIndex >= 0 && colorIndex < JRMCoreH.techColName.length) {
                return safeTranslate("jrmc", JRMCoreH.techColName[colorIndex]);
            }
        } catch (Throwable ignored) {
        }
        return "" + colorIndex;
    }

    /**
     * First copies raw statics and base attributes, then names, form, fusion flag and upgrade cost
     * for multiplierMode. Effective STR, DEX and WIL come from getPlayerAttribute only for power
     * types above 0 other than 3. The chakra bonus, the spirit stat and the weight factors are
     * then fed into the compute helpers. Any Throwable leaves ready false with whatever fields
     * were already set.
     */
    public static MelraTorSnapshot captureSnapshot(int multiplierMode) {
        MelraTorSnapshot out = new MelraTorSnapshot();

        try {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                out.ready = false;
                return out;
            }

            out.ready = true;
            out.powerType = safeInt(JRMCoreH.Pwrtyp);
            out.race = safeInt(JRMCoreH.Race);
            out.classId = safeInt(JRMCoreH.Class);
            out.release = safeInt(JRMCoreH.curRelease);
            out.tp = safeInt(JRMCoreH.curTP);

            out.attrStrBase = readAttr(ATTR_STR);
            out.attrDexBase = readAttr(ATTR_DEX);
            out.attrConBase = readAttr(ATTR_CON);
            out.attrWilBase = readAttr(ATTR_WIL);
            out.attrMndBase = readMind();
            out.attrSpiBase = readAttr(ATTR_SPI);

            out.level = safeCallLevel();
            out.raceName = readRaceName(out.race);
            out.className = readClassName(out.powerType, out.classId);
            out.alignmentName = readAlignmentName(player);
            out.currentFormName = readCurrentFormName(player, out);
            out.isFused = safeIsFused();

            // A failing attrCst call leaves the cost at 0, which in turn makes canUpgradeGeneral
            // false.
            int cost = 0;
            try {
                cost = JRMCoreH.attrCst(JRMCoreH.PlyrAttrbts, multiplierMode);
            } catch (Throwable ignored) {}
            out.upgradeCostTp = Math.max(0, cost);
            out.multiplierLabel = readMultiplierLabel(multiplierMode);

            // Each effective value stays at its base when its getPlayerAttribute call is skipped
            // or throws; effSpi is never replaced.
            int effStr = out.attrStrBase;
            int effDex = out.attrDexBase;
            int effWil = out.attrWilBase;
            int effSpi = out.attrSpiBase;

            // A failing status lookup counts as inactive.
            boolean isFusionState = safeStatusEffect(10) || safeStatusEffect(11);

            if (out.powerType > 0 && out.powerType != 3) {
                try {
                    effStr = JRMCoreH.getPlayerAttribute(player, JRMCoreH.PlyrAttrbts, ATTR_STR, JRMCoreH.State,
                        JRMCoreH.State2, JRMCoreH.Race, JRMCoreH.PlyrSkillX, JRMCoreH.curRelease,
                        JRMCoreH.getArcRsrv(), JRMCoreH.StusEfctsMe(14), JRMCoreH.StusEfctsMe(12),
                        JRMCoreH.StusEfctsMe(5), JRMCoreH.StusEfctsMe(13), JRMCoreH.StusEfctsMe(19),
                        JRMCoreH.StusEfctsMe(20), JRMCoreH.Pwrtyp, JRMCoreH.PlyrSkills, isFusionState,
                        JRMCoreH.getMajinAbsorption());
                } catch (Throwable ignored) {}
                try {
                    effDex = JRMCoreH.getPlayerAttribute(player, JRMCoreH.PlyrAttrbts, ATTR_DEX, JRMCoreH.State,
                        JRMCoreH.State2, JRMCoreH.Race, JRMCoreH.PlyrSkillX, JRMCoreH.curRelease,
                        JRMCoreH.getArcRsrv(), JRMCoreH.StusEfctsMe(14), JRMCoreH.StusEfctsMe(12),
                        JRMCoreH.StusEfctsMe(5), JRMCoreH.StusEfctsMe(13), JRMCoreH.StusEfctsMe(19),
                        JRMCoreH.StusEfctsMe(20), JRMCoreH.Pwrtyp, JRMCoreH.PlyrSkills, isFusionState,
                        JRMCoreH.getMajinAbsorption());
                } catch (Throwable ignored) {}
                try {
                    effWil = JRMCoreH.getPlayerAttribute(player, JRMCoreH.PlyrAttrbts, ATTR_WIL, JRMCoreH.State,
                        JRMCoreH.State2, JRMCoreH.Race, JRMCoreH.PlyrSkillX, JRMCoreH.curRelease,
                        JRMCoreH.getArcRsrv(), JRMCoreH.StusEfctsMe(14), JRMCoreH.StusEfctsMe(12),
                        JRMCoreH.StusEfctsMe(5), JRMCoreH.StusEfctsMe(13), JRMCoreH.StusEfctsMe(19),
                        JRMCoreH.StusEfctsMe(20), JRMCoreH.Pwrtyp, JRMCoreH.PlyrSkills, isFusionState,
                        JRMCoreH.getMajinAbsorption());
                } catch (Throwable ignored) {}
            }

            // Only chakra users get a bonus: skill level 5 and State 2 give 5 * 0.04 + 2 * 0.25 =
            // 0.7.
            float ncBonus = 0.0F;
            try {
                if (JRMCoreH.isPowerTypeChakra()) {
                    int skillLevel = JRMCoreH.SklLvl(0, 2, JRMCoreH.PlyrSkills);
                    ncBonus = skillLevel * 0.04F + JRMCoreH.State * 0.25F;
                }
            } catch (Throwable ignored) {}

            // statSpi feeds the skill bonus in computeDamage and computeDefense and stays 0 if
            // stat throws.
            int statSpi = 0;
            try {
                statSpi = JRMCoreH.stat(player, 5, out.powerType, 5, effSpi, out.race, out.classId, JRMCoreH.SklLvl_KiBs((byte)out.powerType));
            } catch (Throwable ignored) {}

            // Both factors stay at 1.0 unless WeightOn, cast to int, is positive and weightPerc
            // returns without throwing.
            float weightStr = 1.0F;
            float weightDex = 1.0F;
            try {
                if ((int)JRMCoreH.WeightOn > 0) {
                    weightStr = JRMCoreH.weightPerc(0);
                    weightDex = JRMCoreH.weightPerc(1);
                }
            } catch (Throwable ignored) {}

            out.statDamage = computeDamage(player, out, effStr, statSpi, weightStr, ncBonus);
            out.statMagicDamage = computeMagicDamage(player, out, effWil, ncBonus);
            out.statDefense = computeDefense(player, out, effDex, statSpi, weightDex, ncBonus);
            out.statStamina = computeStamina(player, out);
            out.statHealth = computeHealth(player, out);
            out.statEnergy = computeEnergy(player, out);

            // Needs no fusion, a positive cost and enough TP: cost 0 always gives false, and cost
            // 500 with 499 TP gives false.
            out.canUpgradeGeneral = !out.isFused && out.upgradeCostTp > 0 && out.tp >= out.upgradeCostTp;
        } catch (Throwable ignored) {
            out.ready = false;
        }

        return out;
    }

    /**
     * Each multiplier mode takes a block of six payloads: ATTR_CON (2) with mode 1 gives 8, and
     * ATTR_SPI (5) with mode 3 gives 23. The sum is cast to byte.
     */
    public static void upgradeAttribute(int attrIndex, int multiplierMode) {
        try {
            int payloadIndex = attrIndex + (multiplierMode * 6);
            JRMCoreH.Upg((byte) payloadIndex);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Uses attributeMultiplier's value followed by "x". Only if that call throws does the fixed
     * table below apply, where unknown modes read "1x".
     */
    public static String readMultiplierLabel(int multiplierMode) {
        try {
            return String.valueOf(JRMCoreH.attributeMultiplier(multiplierMode)) + "x";
        } catch (Throwable ignored) {
        }

        switch (multiplierMode) {
            case 1:
                return "10x";
            case 2:
                return "100x";
            case 3:
                return "1000x";
            default:
                return "1x";
        }
    }

    /**
     * Scales the stat by release as a percentage and by the weight factor, then adds a skill bonus
     * for power type 1 only. Stat 1000, release 50 and weight 1.0 give 500. The sum is added as a
     * long and capped at Integer.MAX_VALUE.
     */
    private static int computeDamage(EntityPlayer player, MelraTorSnapshot snapshot, int effStr, int statSpi, float weightStr, float ncBonus) {
        try {
            int skillBonus = 0;
            if (snapshot.powerType == 1) {
                // Skill level 4, statSpi 2000 and release 100 give 4 * 0.0025 * 2000 * 100 * 0.01
                // = 20.
                skillBonus = (int)(JRMCoreH.SklLvl((byte)12) * 0.0025 * statSpi * snapshot.release * 0.01);
            }
            int stat = JRMCoreH.stat(player, 0, snapshot.powerType, ATTR_STR, effStr, snapshot.race, snapshot.classId, ncBonus);
            int releaseScaled = (int)(stat * 0.01 * snapshot.release * weightStr);
            long total = (long) releaseScaled + skillBonus;
            if (total > Integer.MAX_VALUE) {
                total = Integer.MAX_VALUE;
            }
            return (int) total;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Stat 800 at release 25 gives 200; a negative result is raised to 0, and an exception gives
     * 0.
     */
    private static int computeMagicDamage(EntityPlayer player, MelraTorSnapshot snapshot, int effWil, float ncBonus) {
        try {
            int stat = JRMCoreH.stat(player, 4, snapshot.powerType, 4, effWil, snapshot.race, snapshot.classId, ncBonus);
            int releaseScaled = (int)(stat * 0.01 * snapshot.release);
            if (releaseScaled < 0) {
                releaseScaled = 0;
            }
            return releaseScaled;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * The release-scaled stat is multiplied by StatPasDef as a percentage before the skill bonus
     * is added. Stat 1000, release 100, weight 1.0 and StatPasDef 30 give 300, plus for power type
     * 1 the SklLvl(11) bonus at twice the damage rate.
     */
    private static int computeDefense(EntityPlayer player, MelraTorSnapshot snapshot, int effDex, int statSpi, float weightDex, float ncBonus) {
        try {
            int skillBonus = 0;
            if (snapshot.powerType == 1) {
                skillBonus = (int)(JRMCoreH.SklLvl((byte)11) * 0.005 * statSpi * snapshot.release * 0.01);
            }
            int stat = JRMCoreH.stat(player, 1, snapshot.powerType, ATTR_DEX, effDex, snapshot.race, snapshot.classId, ncBonus);
            int releaseScaled = (int)(stat * 0.01 * snapshot.release * weightDex);
            int passive = (int)(releaseScaled * (JRMCoreConfig.StatPasDef * 0.01F));
            return passive + skillBonus;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Uses base CON rather than an effective value and no bonus; computeStamina differs only in
     * the fourth argument.
     */
    private static int computeHealth(EntityPlayer player, MelraTorSnapshot snapshot) {
        try {
            return JRMCoreH.stat(player, 2, snapshot.powerType, 2, snapshot.attrConBase, snapshot.race, snapshot.classId, 0.0F);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    private static int computeStamina(EntityPlayer player, MelraTorSnapshot snapshot) {
        try {
            return JRMCoreH.stat(player, 2, snapshot.powerType, 3, snapshot.attrConBase, snapshot.race, snapshot.classId, 0.0F);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Same arguments as the statSpi call in captureSnapshot, since effSpi there always equals
     * attrSpiBase.
     */
    private static int computeEnergy(EntityPlayer player, MelraTorSnapshot snapshot) {
        try {
            return JRMCoreH.stat(player, 5, snapshot.powerType, 5, snapshot.attrSpiBase, snapshot.race, snapshot.classId, JRMCoreH.SklLvl_KiBs((byte)snapshot.powerType));
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Returns 0 if getPlayerLevel throws.
     */
    private static int safeCallLevel() {
        try {
            return JRMCoreH.getPlayerLevel(JRMCoreH.PlyrAttrbts);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * A null array, an index out of range or an exception gives 0.
     */
    private static int readAttr(int index) {
        try {
            if (JRMCoreH.PlyrAttrbts == null || index < 0 || index >= JRMCoreH.PlyrAttrbts.length) {
                return 0;
            }
            return JRMCoreH.PlyrAttrbts[index];
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Index ATTR_MND (4) is read directly when present. statMindC is used only when the array is too short.
     */
    private static int readMind() {
        try {
            if (JRMCoreH.PlyrAttrbts != null && JRMCoreH.PlyrAttrbts.length > ATTR_MND) {
                return JRMCoreH.PlyrAttrbts[ATTR_MND];
            }
        } catch (Throwable ignored) {
        }
        // Reached also when the direct read throws; if statMindC throws too, the result is 0.
        try {
            return JRMCoreH.statMindC();
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Returns false if isFused throws.
     */
    private static boolean safeIsFused() {
        try {
            return JRMCoreH.isFused();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Returns false if StusEfctsMe throws.
     */
    private static boolean safeStatusEffect(int effectId) {
        try {
            return JRMCoreH.StusEfctsMe(effectId);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * A race index out of range, a null table or an exception gives a fixed "unknown" label.
     */
    private static String readRaceName(int race) {
        try {
            if (JRMCoreH.Races == null || race < 0 || race >= JRMCoreH.Races.length) {
                return "Desconhecida";
            }
            return safeTranslate("jrmc", JRMCoreH.Races[race]);
        } catch (Throwable ignored) {
            return "Desconhecida";
        }
    }

    /**
     * Looks the class up in the table that cl gives for the power type, with the same "unknown"
     * fallback as readRaceName.
     */
    private static String readClassName(int powerType, int classId) {
        try {
            String[] classes = JRMCoreH.cl(powerType);
            if (classes == null || classId < 0 || classId >= classes.length) {
                return "Desconhecida";
            }
            return safeTranslate("jrmc", classes[classId]);
        } catch (Throwable ignored) {
            return "Desconhecida";
        }
    }

    /**
     * Tries three sources in order and stops at the first that does not throw. The later two run
     * only if reading JRMCoreH.align throws, such as a linkage error, and only with a non-null
     * player. The value is clamped to 0..100: 80 gives "Bom", 50 "Neutro", 10 "Maligno", and 150
     * clamps to 100, giving "Bom". With no source the result is "Neutro".
     */
    private static String readAlignmentName(EntityPlayer player) {
        int alignValue = 67;
        boolean hasValue = false;

        try {
            alignValue = safeIntValue(JRMCoreH.align);
            hasValue = true;
        } catch (Throwable ignored) {
        }

        if (!hasValue && player != null) {
            try {
                alignValue = JRMCoreH.getByte(player, "jrmcAlign");
                hasValue = true;
            } catch (Throwable ignored) {
            }
        }

        if (!hasValue && player != null) {
            try {
                // Reads a public static String field named "Align" and passes its value as the key
                // to a public getByte(EntityPlayer, String) looked up by reflection; only a Number
                // result is used.
                Field alignKeyField = JRMCoreH.class.getField("Align");
                Object alignKeyObj = alignKeyField.get(null);
                if (alignKeyObj instanceof String) {
                    String alignKey = (String) alignKeyObj;
                    Method getByteMethod = JRMCoreH.class.getMethod("getByte", EntityPlayer.class, String.class);
                    Object valObj = getByteMethod.invoke(null, player, alignKey);
                    if (valObj instanceof Number) {
                        alignValue = ((Number) valObj).intValue();
                        hasValue = true;
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        if (!hasValue) {
            return "Neutro";
        }

        if (alignValue < 0) {
            alignValue = 0;
        } else if (alignValue > 100) {
            alignValue = 100;
        }

        if (alignValue > 66) {
            return "Bom";
        }
        if (alignValue < 33) {
            return "Maligno";
        }
        return "Neutro";
    }

    /**
     * Returns "Base" when both State and State2 are zero or less; after that only State selects a
     * name. The sources are tried in order: the TransNmsM table, then the trans table indexed by
     * race and state, then reflective form methods, then the translation key
     * "jinryuujrmcore.Trans" plus the state. When none gives a non-blank name, the fixed label
     * "Transformado" is used.
     */
    private static String readCurrentFormName(EntityPlayer player, MelraTorSnapshot snapshot) {
        int race = snapshot.race;
        int state = 0;
        int state2 = 0;

        try {
            state = safeInt(JRMCoreH.State);
        } catch (Throwable ignored) {
        }
        try {
            state2 = safeInt(JRMCoreH.State2);
        } catch (Throwable ignored) {
        }

        if (state <= 0 && state2 <= 0) {
            return "Base";
        }

        String fromTransNames = tryReadFormFromJrmcArrays("TransNmsM", race, state);
        if (isUsableFormName(fromTransNames)) {
            return fromTransNames;
        }

        String fromTransInternal = tryReadFormFromJrmcArrays("trans", race, state);
        if (isUsableFormName(fromTransInternal)) {
            return fromTransInternal;
        }

        String reflectiveName = tryReadCurrentFormNameReflective(player);
        reflectiveName = cleanupFormDisplayName(reflectiveName);
        if (isUsableFormName(reflectiveName)) {
            return reflectiveName;
        }

        String keyGuess = "jinryuujrmcore.Trans" + state;
        String translatedKeyGuess = translateFormKey(keyGuess);
        if (isUsableFormName(translatedKeyGuess)) {
            return translatedKeyGuess;
        }

        return "Transformado";
    }

    /**
     * The public static field must hold a String[][]; race picks the row and state the column, and
     * anything out of range, of the wrong type or failing gives null.
     */
    private static String tryReadFormFromJrmcArrays(String fieldName, int race, int state) {
        try {
            Field field = JRMCoreH.class.getField(fieldName);
            Object obj = field.get(null);
            if (!(obj instanceof String[][])) {
                return null;
            }
            String[][] formArrays = (String[][]) obj;
            if (formArrays == null || race < 0 || race >= formArrays.length) {
                return null;
            }
            String[] raceForms = formArrays[race];
            if (raceForms == null || state < 0 || state >= raceForms.length) {
                return null;
            }
            return cleanupFormDisplayName(raceForms[state]);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * First tries each candidate as a public static no-argument method, then the same names taking
     * an EntityPlayer. The first result that is not blank and not the text "null" wins, and
     * methods that are missing or throw are skipped.
     */
    private static String tryReadCurrentFormNameReflective(EntityPlayer player) {
        String[] methodNames = new String[] {
            "getFormName",
            "getTransformationName",
            "getCurFormName",
            "getCurrentFormName",
            "getForm",
            "getTransformation",
            "curFormName",
            "currentFormName"
        };

        for (int i = 0; i < methodNames.length; i++) {
            try {
                Method method = JRMCoreH.class.getMethod(methodNames[i]);
                Object value = method.invoke(null);
                if (value == null) {
                    continue;
                }
                String text = String.valueOf(value).trim();
                if (text.length() <= 0 || "null".equalsIgnoreCase(text)) {
                    continue;
                }
                return text;
            } catch (Throwable ignored) {
            }
        }

        if (player != null) {
            for (int i = 0; i < methodNames.length; i++) {
                try {
                    Method method = JRMCoreH.class.getMethod(methodNames[i], EntityPlayer.class);
                    Object value = method.invoke(null, player);
                    if (value == null) {
                        continue;
                    }
                    String text = String.valueOf(value).trim();
                    if (text.length() <= 0 || "null".equalsIgnoreCase(text)) {
                        continue;
                    }
                    return text;
                } catch (Throwable ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Blank input or the text "null" gives null. If the text works as a translation key, the
     * translation is used; "base" in any case gives "Base"; otherwise the text is only
     * reformatted.
     */
    private static String cleanupFormDisplayName(String rawText) {
        if (rawText == null) {
            return null;
        }
        String text = rawText.trim();
        if (text.length() <= 0 || "null".equalsIgnoreCase(text)) {
            return null;
        }

        String translated = translateFormKey(text);
        if (translated != null) {
            return translated;
        }

        if ("base".equalsIgnoreCase(text)) {
            return "Base";
        }

        return beautifyFormName(text);
    }

    /**
     * Returns null when the lookup through StatCollector.func_74838_a gives null, blank text or
     * text identical to the key, so callers can tell that no translation was applied. Otherwise
     * the translation is reformatted by beautifyFormName.
     */
    private static String translateFormKey(String key) {
        if (key == null) {
            return null;
        }
        String trimmed = key.trim();
        if (trimmed.length() <= 0) {
            return null;
        }

        try {
            String translated = StatCollector.func_74838_a(trimmed);
            if (translated == null) {
                return null;
            }
            translated = translated.trim();
            if (translated.length() <= 0 || translated.equals(trimmed)) {
                return null;
            }
            return beautifyFormName(translated);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * True for any text with at least one non-whitespace character.
     */
    private static boolean isUsableFormName(String text) {
        return text != null && text.trim().length() > 0;
    }

    /**
     * If the text mentions jinryuu or jrmcore in any case, only the part after its last dot is
     * kept. Underscores become spaces, a space is inserted where a lowercase letter meets an
     * uppercase one or a letter meets a digit, and the first character is capitalised.
     * "jinryuujrmcore.SuperForm2" gives "Super Form 2", and "ultra_form" gives "Ultra form".
     */
    private static String beautifyFormName(String text) {
        if (text == null) {
            return null;
        }
        String name = text.trim();
        if (name.length() <= 0) {
            return null;
        }

        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.indexOf("jinryuu") >= 0 || lower.indexOf("jrmcore") >= 0) {
            int lastDot = name.lastIndexOf('.');
            if (lastDot >= 0 && lastDot < name.length() - 1) {
                name = name.substring(lastDot + 1);
            }
        }

        name = name.replace('_', ' ');

        StringBuilder builder = new StringBuilder();
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char cur = chars[i];
            if (i > 0) {
                char prev = chars[i - 1];
                if (Character.isUpperCase(cur) && Character.isLowerCase(prev)) {
                    builder.append(' ');
                } else if (Character.isDigit(cur) && Character.isLetter(prev)) {
                    builder.append(' ');
                }
            }
            builder.append(cur);
        }

        String result = builder.toString().trim();
        if (result.length() <= 0) {
            return result;
        }

        return Character.toUpperCase(result.charAt(0)) + result.substring(1);
    }

    /**
     * Returns JRMCoreH.trl's result for the domain and key; if that throws, it returns the key
     * itself, or "" for a null key.
     */
    private static String safeTranslate(String mod, String key) {
        try {
            return JRMCoreH.trl(mod, key);
        } catch (Throwable ignored) {
            return key == null ? "" : key;
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private static int safeIntValue(int value) {
        return value;
    }
}
