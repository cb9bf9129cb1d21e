/*
 * Shows a paged list of skills read through MelraTorJrmcBridge: five rows per page, each with an
 * upgrade button, plus previous and next buttons when the list needs more than one page.
 * refreshSkills captures a new snapshot, clamps the page and rebuilds the buttons. It runs on
 * init, on every tick and after every handled click, so drawing and hit-testing both use the
 * latest read. The buttons list holds the visible upgrade buttons first, in row order, and then
 * the page buttons; drawSkillRow relies on that order to find hover. Positions are canvas units,
 * and clicks are tested against the base class's virtualMouseX and virtualMouseY.
 */
package com.melrator.client.gui;

import com.melrator.client.jrmc.MelraTorJrmcBridge;
import com.melrator.config.MelraTorTextColorsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiNNTSkills extends GuiMelraTorBase {

    private static final ResourceLocation UPGRADE_BUTTON_TEXTURE =
        new ResourceLocation("melrator:textures/gui/imagem_do_botao.png");
    private static final ResourceLocation PAGE_BUTTON_TEXTURE =
        new ResourceLocation("melrator:textures/gui/imagem_de_next.png");

    /**
     * Every row's upgrade button shares this id; rows are told apart by actionId, which carries
     * the entry's upgradeActionId to the bridge.
     */
    private static final int BTN_UPGRADE = 971000;
    private static final int BTN_PAGE_PREV = 971100;
    private static final int BTN_PAGE_NEXT = 971101;

    private static final int TITLE_X = 80;
    private static final int TITLE_Y = 60;
    private static final float TITLE_SCALE = 5.0F;

    private static final int TP_X = 80;
    private static final int TP_Y = 112;
    private static final float TP_SCALE = 3.2F;

    private static final int LIST_X = 80;
    private static final int LIST_Y = 165;
    private static final int LIST_W = 1490;

    private static final int ROW_H = 110;
    private static final int ROW_GAP = 12;
    /** Five rows of 110 plus four gaps of 12 end at 763, above the paging buttons. */
    private static final int ROWS_PER_PAGE = 5;

    private static final int ROW_TEXT_X = 104;
    private static final int ROW_TITLE_Y_OFF = 10;
    private static final int ROW_INFO_Y_OFF = 50;
    private static final int ROW_COST_Y_OFF = 78;

    /**
     * With LIST_X 80 and LIST_W 1490, the upgrade button spans x 1306 to 1546, which is 24 in from
     * the row's right edge.
     */
    private static final int ROW_BTN_W = 240;
    private static final int ROW_BTN_H = 58;
    private static final int ROW_BTN_RIGHT_PAD = 24;

    private static final float ROW_TITLE_SCALE = 3.6F;
    private static final float ROW_LINE_SCALE = 2.55F;
    private static final float ROW_BTN_SCALE = 3.45F;

    private static final int PAGE_Y = 780;
    private static final int PAGE_BTN_W = 120;
    private static final int PAGE_BTN_H = 52;
    private static final int PAGE_PREV_X = 80;
    private static final int PAGE_LABEL_X = 224;
    private static final int PAGE_NEXT_X = 480;
    private static final float PAGE_SCALE = 3.0F;

    /**
     * ARGB values: the hover fill is lighter and more opaque than the normal row fill.
     */
    private static final int ROW_BG = 0x56101010;
    private static final int ROW_BG_HOVER = 0x74202020;
    private static final int ROW_BORDER = 0x70FFFFFF;

    private static final int WARN_X = 80;
    private static final int WARN_Y = 865;
    private static final float WARN_SCALE = 4.0F;

    private final List<VirtualButtonSkill> buttons = new ArrayList<VirtualButtonSkill>();
    private MelraTorJrmcBridge.NNTSkillsSnapshot snapshot = new MelraTorJrmcBridge.NNTSkillsSnapshot();
    /**
     * Zero-based page index; refreshSkills keeps it between 0 and getPageCount() - 1.
     */
    private int page = 0;

    @Override
    protected void initCustomGui() {
        refreshSkills();
    }

    @Override
    protected void updateCustomGui() {
        // TP and levels change outside this screen too, so the snapshot is read on every tick.
        refreshSkills();
    }

    @Override
    protected void mouseClickedCustom(int mouseX, int mouseY, int mouseButton) {
        // Only the left button acts.
        if (mouseButton != 0) {
            return;
        }

        for (VirtualButtonSkill btn : buttons) {
            // Disabled buttons are skipped, so < on the first page, or Evoluir on an entry that
            // cannot be upgraded, does nothing.
            if (!btn.enabled || !btn.isInside(virtualMouseX, virtualMouseY)) {
                continue;
            }

            playClickSoundBase();
            if (btn.id == BTN_PAGE_PREV) {
                page--;
            } else if (btn.id == BTN_PAGE_NEXT) {
                page++;
            } else {
                // Any other hit is an upgrade button; the bridge receives the row's action id, not
                // the shared button id.
                MelraTorJrmcBridge.upgradeSkillEntry(btn.actionId);
            }
            // Re-read right away so levels, costs and buttons reflect the click in this frame.
            // Only the first hit is handled, because the button list is rebuilt here.
            refreshSkills();
            return;
        }
    }

    @Override
    protected void drawCustomContent() {
        drawScaledColoredLineBase(TITLE_X, TITLE_Y, "§fSkills", TITLE_SCALE);

        // Without a ready snapshot, rebuildButtons left the button list empty, so only the title
        // and the warning appear and no click can hit anything.
        if (!snapshot.ready) {
            drawScaledColoredLineBase(WARN_X, WARN_Y, "§4[!] §cNão foi possível ler as skills do player.", WARN_SCALE);
            return;
        }

        drawScaledColoredLineBase(TP_X, TP_Y, "§fTP: §d" + formatNumber(snapshot.tp), TP_SCALE);

        // This is the same slice as in rebuildButtons; for example, page 1 of 12 entries draws
        // indices 5 to 9 as on-page rows 0 to 4, and page 2 draws 10 and 11.
        int first = page * ROWS_PER_PAGE;
        int last = Math.min(first + ROWS_PER_PAGE, snapshot.entries.size());
        for (int i = first; i < last; i++) {
            drawSkillRow(snapshot.entries.get(i), i - first);
        }

        if (getPageCount() > 1) {
            drawScaledColoredLineBase(PAGE_LABEL_X, PAGE_Y + 14,
                "§7Página §f" + (page + 1) + "§7/§f" + getPageCount(), PAGE_SCALE);
        }

        // Buttons are drawn after all rows so they lie over the row fills.
        for (VirtualButtonSkill btn : buttons) {
            drawSkillButton(btn);
        }
    }

    @Override
    protected int getCurrentTabButtonId() {
        return BTN_TAB_SKILLS;
    }

    private void refreshSkills() {
        snapshot = MelraTorJrmcBridge.captureSkillsSnapshot();
        // The list can shrink between reads, so the page is clamped before the buttons are rebuilt.
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        rebuildButtons();
    }

    private void rebuildButtons() {
        buttons.clear();
        if (!snapshot.ready) {
            return;
        }

        int first = page * ROWS_PER_PAGE;
        int last = Math.min(first + ROWS_PER_PAGE, snapshot.entries.size());
        for (int i = first; i < last; i++) {
            MelraTorJrmcBridge.NNTSkillsSnapshot.NNTSkillEntry entry = snapshot.entries.get(i);
            // Vertically centred in its row: y is the row top plus (110 - 58) / 2 = 26.
            VirtualButtonSkill btn = new VirtualButtonSkill(BTN_UPGRADE, entry.upgradeActionId,
                LIST_X + LIST_W - ROW_BTN_W - ROW_BTN_RIGHT_PAD, getRowY(i - first) + (ROW_H - ROW_BTN_H) / 2,
                ROW_BTN_W, ROW_BTN_H, "Evoluir", ROW_BTN_SCALE, UPGRADE_BUTTON_TEXTURE);
            btn.enabled = entry.canUpgrade;
            buttons.add(btn);
        }

        // The paging buttons only appear when the entries do not fit on one page.
        int pages = getPageCount();
        if (pages > 1) {
            VirtualButtonSkill prev = new VirtualButtonSkill(BTN_PAGE_PREV, 0,
                PAGE_PREV_X, PAGE_Y, PAGE_BTN_W, PAGE_BTN_H, "<", PAGE_SCALE, PAGE_BUTTON_TEXTURE);
            // < works only off the first page and > only before the last; with 3 pages and page 0,
            // only > is enabled.
            prev.enabled = page > 0;
            buttons.add(prev);

            VirtualButtonSkill next = new VirtualButtonSkill(BTN_PAGE_NEXT, 0,
                PAGE_NEXT_X, PAGE_Y, PAGE_BTN_W, PAGE_BTN_H, ">", PAGE_SCALE, PAGE_BUTTON_TEXTURE);
            next.enabled = page < pages - 1;
            buttons.add(next);
        }
    }

    private void drawSkillRow(MelraTorJrmcBridge.NNTSkillsSnapshot.NNTSkillEntry entry, int rowOnPage) {
        int rowY = getRowY(rowOnPage);

        // Upgrade buttons come first in the list, one per visible row, so the row index matches.
        boolean hover = rowOnPage < buttons.size()
            && buttons.get(rowOnPage).isInside(virtualMouseX, virtualMouseY);

        // Fills the whole row, then draws four one-unit strips as the top, bottom, left and right
        // borders.
        func_73734_a(LIST_X, rowY, LIST_X + LIST_W, rowY + ROW_H, hover ? ROW_BG_HOVER : ROW_BG);
        func_73734_a(LIST_X, rowY, LIST_X + LIST_W, rowY + 1, ROW_BORDER);
        func_73734_a(LIST_X, rowY + ROW_H - 1, LIST_X + LIST_W, rowY + ROW_H, ROW_BORDER);
        func_73734_a(LIST_X, rowY, LIST_X + 1, rowY + ROW_H, ROW_BORDER);
        func_73734_a(LIST_X + LIST_W - 1, rowY, LIST_X + LIST_W, rowY + ROW_H, ROW_BORDER);

        drawScaledColoredLineBase(ROW_TEXT_X, rowY + ROW_TITLE_Y_OFF, entry.titleLine, ROW_TITLE_SCALE);
        drawScaledColoredLineBase(ROW_TEXT_X, rowY + ROW_INFO_Y_OFF, entry.infoLine, ROW_LINE_SCALE);
        drawScaledColoredLineBase(ROW_TEXT_X, rowY + ROW_COST_Y_OFF, "§7Custo: " + entry.costLine, ROW_LINE_SCALE);
    }

    private void drawSkillButton(VirtualButtonSkill btn) {
        boolean hover = btn.isInside(virtualMouseX, virtualMouseY);
        // Same look as the other tabs: 0.40 alpha when disabled, 1.0 on hover, 0.92 otherwise.
        float alpha = !btn.enabled ? TEXBTN_ALPHA_DISABLED : hover ? TEXBTN_ALPHA_HOVER : TEXBTN_ALPHA_NORMAL;

        // The texture is tinted with the chosen alpha, and the colour is then reset to opaque
        // white so later drawing is not faded.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        field_146297_k.func_110434_K().func_110577_a(btn.texture);
        drawFullTextureVirtualBase(btn.x, btn.y, btn.w, btn.h);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        int color = btn.enabled
            ? MelraTorTextColorsConfig.getButtonTextColor()
            : MelraTorTextColorsConfig.getButtonTextDisabledColor();

        String text = btn.label;
        // Centres the label: the font width times textScale is rounded and half the spare width is
        // added, so a scaled width of 100 in a 240-wide button starts at x + 70; the height uses
        // the font's line height the same way.
        int drawX = btn.x + (btn.w - Math.round(this.field_146289_q.func_78256_a(text) * btn.textScale)) / 2;
        int drawY = btn.y + (btn.h - Math.round(this.field_146289_q.field_78288_b * btn.textScale)) / 2;

        // Push and pop keep the translation and scale to this label only.
        GL11.glPushMatrix();
        GL11.glTranslatef(drawX, drawY, 0.0F);
        GL11.glScalef(btn.textScale, btn.textScale, 1.0F);
        this.field_146289_q.func_78261_a(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    private int getPageCount() {
        // Ceiling division with a floor of 1: 0 entries and 5 entries give 1 page, 6 give 2, and
        // 11 give 3.
        return Math.max(1, (snapshot.entries.size() + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE);
    }

    private int getRowY(int rowOnPage) {
        // Rows step by 122 (110 plus the 12 gap); for example, row 2 starts at 165 + 244 = 409.
        return LIST_Y + rowOnPage * (ROW_H + ROW_GAP);
    }

    private static String formatNumber(int value) {
        // Groups thousands with dots, e.g. 1234567 becomes "1.234.567".
        return String.format("%,d", Integer.valueOf(value)).replace(',', '.');
    }

    /**
     * A clickable rectangle in canvas units with its texture and label; id tells an upgrade from
     * paging, and actionId carries the upgrade's bridge id, 0 for paging buttons.
     */
    private static class VirtualButtonSkill {
        final int id;
        final int actionId;
        final int x;
        final int y;
        final int w;
        final int h;
        final String label;
        final float textScale;
        final ResourceLocation texture;
        boolean enabled = true;

        VirtualButtonSkill(int id, int actionId, int x, int y, int w, int h, String label, float textScale, ResourceLocation texture) {
            this.id = id;
            this.actionId = actionId;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.label = label;
            this.textScale = textScale;
            this.texture = texture;
        }

        boolean isInside(int mouseX, int mouseY) {
            // Edges are inclusive, so a point exactly on x + w or y + h still counts as inside.
            return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        }
    }
}
