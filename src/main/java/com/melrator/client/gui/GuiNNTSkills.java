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

    private static final int ROW_BG = 0x56101010;
    private static final int ROW_BG_HOVER = 0x74202020;
    private static final int ROW_BORDER = 0x70FFFFFF;

    private static final int WARN_X = 80;
    private static final int WARN_Y = 865;
    private static final float WARN_SCALE = 4.0F;

    private final List<RNVirtualButtonSkill__k1a0> rn_buttons__k1a0 = new ArrayList<RNVirtualButtonSkill__k1a0>();
    private MelraTorJrmcBridge.NNTSkillsSnapshot rn_snapshot__k1a0 = new MelraTorJrmcBridge.NNTSkillsSnapshot();
    private int rn_page__k1a0 = 0;

    @Override
    protected void initCustomGui__rn_melrator_v3a2() {
        refreshSkills__rn_melrator_k1a0();
    }

    @Override
    protected void updateCustomGui__rn_melrator_v3a2() {
        // TP and levels change outside this screen too, so the snapshot is read on every tick.
        refreshSkills__rn_melrator_k1a0();
    }

    @Override
    protected void mouseClickedCustom__rn_melrator_v3a2(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }

        for (RNVirtualButtonSkill__k1a0 btn : rn_buttons__k1a0) {
            if (!btn.rn_enabled__k1a0 || !btn.isInside__rn_melrator_k1a0(rn_virtual_mouse_x__v3a2, rn_virtual_mouse_y__v3a2)) {
                continue;
            }

            playClickSoundBase__rn_melrator_v3a2();
            if (btn.rn_id__k1a0 == BTN_PAGE_PREV) {
                rn_page__k1a0--;
            } else if (btn.rn_id__k1a0 == BTN_PAGE_NEXT) {
                rn_page__k1a0++;
            } else {
                MelraTorJrmcBridge.upgradeSkillEntry__rn_melrator_v1a6(btn.rn_action_id__k1a0);
            }
            // Re-read right away so levels, costs and buttons reflect the click in this frame.
            // Only the first hit is handled, because the button list is rebuilt here.
            refreshSkills__rn_melrator_k1a0();
            return;
        }
    }

    @Override
    protected void drawCustomContent__rn_melrator_v3a2() {
        drawScaledColoredLineBase__rn_melrator_v3a2(TITLE_X, TITLE_Y, "§fSkills", TITLE_SCALE);

        if (!rn_snapshot__k1a0.rn_ready__v1a6) {
            drawScaledColoredLineBase__rn_melrator_v3a2(WARN_X, WARN_Y, "§4[!] §cNão foi possível ler as skills do player.", WARN_SCALE);
            return;
        }

        drawScaledColoredLineBase__rn_melrator_v3a2(TP_X, TP_Y, "§fTP: §d" + formatNumber__rn_melrator_k1a0(rn_snapshot__k1a0.rn_tp__v1a6), TP_SCALE);

        int first = rn_page__k1a0 * ROWS_PER_PAGE;
        int last = Math.min(first + ROWS_PER_PAGE, rn_snapshot__k1a0.rn_entries__v1a6.size());
        for (int i = first; i < last; i++) {
            drawSkillRow__rn_melrator_k1a0(rn_snapshot__k1a0.rn_entries__v1a6.get(i), i - first);
        }

        if (getPageCount__rn_melrator_k1a0() > 1) {
            drawScaledColoredLineBase__rn_melrator_v3a2(PAGE_LABEL_X, PAGE_Y + 14,
                "§7Página §f" + (rn_page__k1a0 + 1) + "§7/§f" + getPageCount__rn_melrator_k1a0(), PAGE_SCALE);
        }

        for (RNVirtualButtonSkill__k1a0 btn : rn_buttons__k1a0) {
            drawSkillButton__rn_melrator_k1a0(btn);
        }
    }

    @Override
    protected int getCurrentTabButtonId__rn_melrator_v3a2() {
        return 970011;
    }

    private void refreshSkills__rn_melrator_k1a0() {
        rn_snapshot__k1a0 = MelraTorJrmcBridge.captureSkillsSnapshot__rn_melrator_v1a6();
        // The list can shrink between reads, so the page is clamped before the buttons are rebuilt.
        rn_page__k1a0 = Math.max(0, Math.min(rn_page__k1a0, getPageCount__rn_melrator_k1a0() - 1));
        rebuildButtons__rn_melrator_k1a0();
    }

    private void rebuildButtons__rn_melrator_k1a0() {
        rn_buttons__k1a0.clear();
        if (!rn_snapshot__k1a0.rn_ready__v1a6) {
            return;
        }

        int first = rn_page__k1a0 * ROWS_PER_PAGE;
        int last = Math.min(first + ROWS_PER_PAGE, rn_snapshot__k1a0.rn_entries__v1a6.size());
        for (int i = first; i < last; i++) {
            MelraTorJrmcBridge.NNTSkillsSnapshot.NNTSkillEntry entry = rn_snapshot__k1a0.rn_entries__v1a6.get(i);
            RNVirtualButtonSkill__k1a0 btn = new RNVirtualButtonSkill__k1a0(BTN_UPGRADE, entry.rn_upgrade_action_id__v1a6,
                LIST_X + LIST_W - ROW_BTN_W - ROW_BTN_RIGHT_PAD, getRowY__rn_melrator_k1a0(i - first) + (ROW_H - ROW_BTN_H) / 2,
                ROW_BTN_W, ROW_BTN_H, "Evoluir", ROW_BTN_SCALE, UPGRADE_BUTTON_TEXTURE);
            btn.rn_enabled__k1a0 = entry.rn_can_upgrade__v1a6;
            rn_buttons__k1a0.add(btn);
        }

        // The paging buttons only appear when the entries do not fit on one page.
        int pages = getPageCount__rn_melrator_k1a0();
        if (pages > 1) {
            RNVirtualButtonSkill__k1a0 prev = new RNVirtualButtonSkill__k1a0(BTN_PAGE_PREV, 0,
                PAGE_PREV_X, PAGE_Y, PAGE_BTN_W, PAGE_BTN_H, "<", PAGE_SCALE, PAGE_BUTTON_TEXTURE);
            prev.rn_enabled__k1a0 = rn_page__k1a0 > 0;
            rn_buttons__k1a0.add(prev);

            RNVirtualButtonSkill__k1a0 next = new RNVirtualButtonSkill__k1a0(BTN_PAGE_NEXT, 0,
                PAGE_NEXT_X, PAGE_Y, PAGE_BTN_W, PAGE_BTN_H, ">", PAGE_SCALE, PAGE_BUTTON_TEXTURE);
            next.rn_enabled__k1a0 = rn_page__k1a0 < pages - 1;
            rn_buttons__k1a0.add(next);
        }
    }

    private void drawSkillRow__rn_melrator_k1a0(MelraTorJrmcBridge.NNTSkillsSnapshot.NNTSkillEntry entry, int rowOnPage) {
        int rowY = getRowY__rn_melrator_k1a0(rowOnPage);

        // Upgrade buttons come first in the list, one per visible row, so the row index matches.
        boolean hover = rowOnPage < rn_buttons__k1a0.size()
            && rn_buttons__k1a0.get(rowOnPage).isInside__rn_melrator_k1a0(rn_virtual_mouse_x__v3a2, rn_virtual_mouse_y__v3a2);

        func_73734_a(LIST_X, rowY, LIST_X + LIST_W, rowY + ROW_H, hover ? ROW_BG_HOVER : ROW_BG);
        func_73734_a(LIST_X, rowY, LIST_X + LIST_W, rowY + 1, ROW_BORDER);
        func_73734_a(LIST_X, rowY + ROW_H - 1, LIST_X + LIST_W, rowY + ROW_H, ROW_BORDER);
        func_73734_a(LIST_X, rowY, LIST_X + 1, rowY + ROW_H, ROW_BORDER);
        func_73734_a(LIST_X + LIST_W - 1, rowY, LIST_X + LIST_W, rowY + ROW_H, ROW_BORDER);

        drawScaledColoredLineBase__rn_melrator_v3a2(ROW_TEXT_X, rowY + ROW_TITLE_Y_OFF, entry.rn_title_line__v1a6, ROW_TITLE_SCALE);
        drawScaledColoredLineBase__rn_melrator_v3a2(ROW_TEXT_X, rowY + ROW_INFO_Y_OFF, entry.rn_info_line__v1a6, ROW_LINE_SCALE);
        drawScaledColoredLineBase__rn_melrator_v3a2(ROW_TEXT_X, rowY + ROW_COST_Y_OFF, "§7Custo: " + entry.rn_cost_line__v1a6, ROW_LINE_SCALE);
    }

    private void drawSkillButton__rn_melrator_k1a0(RNVirtualButtonSkill__k1a0 btn) {
        boolean hover = btn.isInside__rn_melrator_k1a0(rn_virtual_mouse_x__v3a2, rn_virtual_mouse_y__v3a2);
        // Same look as the other tabs: 0.40 alpha when disabled, 1.0 on hover, 0.92 otherwise.
        float alpha = !btn.rn_enabled__k1a0 ? 0.40F : hover ? 1.0F : 0.92F;

        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        field_146297_k.func_110434_K().func_110577_a(btn.rn_texture__k1a0);
        drawFullTextureVirtualBase__rn_melrator_v3a2(btn.rn_x__k1a0, btn.rn_y__k1a0, btn.rn_w__k1a0, btn.rn_h__k1a0);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        int color = btn.rn_enabled__k1a0
            ? MelraTorTextColorsConfig.getButtonTextColor__rn_melrator_v1a0()
            : MelraTorTextColorsConfig.getButtonTextDisabledColor__rn_melrator_v1a0();

        String text = btn.rn_label__k1a0;
        int drawX = btn.rn_x__k1a0 + (btn.rn_w__k1a0 - Math.round(this.field_146289_q.func_78256_a(text) * btn.rn_text_scale__k1a0)) / 2;
        int drawY = btn.rn_y__k1a0 + (btn.rn_h__k1a0 - Math.round(this.field_146289_q.field_78288_b * btn.rn_text_scale__k1a0)) / 2;

        GL11.glPushMatrix();
        GL11.glTranslatef(drawX, drawY, 0.0F);
        GL11.glScalef(btn.rn_text_scale__k1a0, btn.rn_text_scale__k1a0, 1.0F);
        this.field_146289_q.func_78261_a(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    private int getPageCount__rn_melrator_k1a0() {
        return Math.max(1, (rn_snapshot__k1a0.rn_entries__v1a6.size() + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE);
    }

    private int getRowY__rn_melrator_k1a0(int rowOnPage) {
        return LIST_Y + rowOnPage * (ROW_H + ROW_GAP);
    }

    private static String formatNumber__rn_melrator_k1a0(int value) {
        // Groups thousands with dots, e.g. 1234567 becomes "1.234.567".
        return String.format("%,d", Integer.valueOf(value)).replace(',', '.');
    }

    private static class RNVirtualButtonSkill__k1a0 {
        final int rn_id__k1a0;
        final int rn_action_id__k1a0;
        final int rn_x__k1a0;
        final int rn_y__k1a0;
        final int rn_w__k1a0;
        final int rn_h__k1a0;
        final String rn_label__k1a0;
        final float rn_text_scale__k1a0;
        final ResourceLocation rn_texture__k1a0;
        boolean rn_enabled__k1a0 = true;

        RNVirtualButtonSkill__k1a0(int id, int actionId, int x, int y, int w, int h, String label, float textScale, ResourceLocation texture) {
            this.rn_id__k1a0 = id;
            this.rn_action_id__k1a0 = actionId;
            this.rn_x__k1a0 = x;
            this.rn_y__k1a0 = y;
            this.rn_w__k1a0 = w;
            this.rn_h__k1a0 = h;
            this.rn_label__k1a0 = label;
            this.rn_text_scale__k1a0 = textScale;
            this.rn_texture__k1a0 = texture;
        }

        boolean isInside__rn_melrator_k1a0(int mouseX, int mouseY) {
            return mouseX >= rn_x__k1a0 && mouseX <= rn_x__k1a0 + rn_w__k1a0 && mouseY >= rn_y__k1a0 && mouseY <= rn_y__k1a0 + rn_h__k1a0;
        }
    }
}
