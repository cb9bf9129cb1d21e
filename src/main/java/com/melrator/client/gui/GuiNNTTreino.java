/*
 * Shows a training tab with one bordered row per entry of a snapshot taken from
 * MelraTorJrmcBridge, each row holding a title, a wrapped two-line description and a textured
 * action button. The snapshot is re-captured on init, on every update and right after any button
 * press, so the list and the buttons' enabled flags follow the bridge's current state. Buttons are
 * kept index-aligned with snapshot entries and are rebuilt whenever the entry count changes. A
 * left click on an enabled button maps its action id to one of three bridge calls; all layout and
 * hit-testing use virtual coordinates and virtualMouseX/virtualMouseY.
 */
package com.melrator.client.gui;

import com.melrator.client.jrmc.MelraTorJrmcBridge;
import com.melrator.config.MelraTorTextColorsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiNNTTreino extends GuiMelraTorBase {

    private static final ResourceLocation TRAIN_BUTTON_TEXTURE =
        new ResourceLocation("melrator:textures/gui/imagem_de_next.png");
    private static final int BUTTON_STYLE_TEXTURE_ACTION = 701;

    /**
     * Compared against each entry's actionId in onTrainingButtonPressed; an id not listed here
     * makes the button do nothing beyond refreshing the snapshot.
     */
    private static final int TRAIN_DUMMY_BUTTON_ID = 970700;
    private static final int TRAIN_CONCENTRATION_BUTTON_ID = 970701;
    private static final int TRAIN_AIRBOXING_BUTTON_ID = 970702;

    private static final int TITLE_X = 80;
    private static final int TITLE_Y = 60;
    private static final float TITLE_SCALE = 5.0F;

    private static final int LIST_X = 80;
    private static final int LIST_Y = 155;
    private static final int LIST_W = 1490;

    /**
     * Rows are spaced ROW_H + ROW_GAP = 176 apart, so row 0 starts at y 155 and row 1 at 331.
     */
    private static final int ROW_H = 150;
    private static final int ROW_GAP = 26;

    private static final int ROW_TEXT_X = 104;
    private static final int ROW_TITLE_Y_OFF = 14;
    private static final int ROW_DESC_Y_OFF = 58;
    private static final int ROW_DESC_LINE_GAP = 24;

    private static final int ROW_BTN_W = 240;
    private static final int ROW_BTN_H = 58;
    private static final int ROW_BTN_RIGHT_PAD = 24;

    private static final float ROW_TITLE_SCALE = 4.25F;
    private static final float ROW_DESC_SCALE = 2.55F;
    private static final float ROW_BTN_SCALE = 3.45F;
    private static final float WARN_SCALE = 4.0F;

    private static final int ROW_BG = 0x56101010;
    private static final int ROW_BG_HOVER = 0x74202020;
    private static final int ROW_BORDER = 0x70FFFFFF;

    private static final int WARN_X = 80;
    private static final int WARN_Y = 865;

    /**
     * Index i here always corresponds to snapshot entry i; updateTrainingButtonsState restores
     * that pairing whenever the counts drift apart.
     */
    private final List<VirtualButtonTraining> trainingButtons = new ArrayList<VirtualButtonTraining>();
    /**
     * Starts as an empty snapshot so drawing before the first capture has something to iterate.
     */
    private MelraTorJrmcBridge.NNTTrainingSnapshot trainingSnapshot =
        new MelraTorJrmcBridge.NNTTrainingSnapshot();

    @Override
    protected void initCustomGui() {
        refreshTrainingSnapshot();
        rebuildTrainingButtons();
    }

    @Override
    protected void updateCustomGui() {
        refreshTrainingSnapshot();
        updateTrainingButtonsState();
    }

    @Override
    protected void mouseClickedCustom(int mouseX, int mouseY, int mouseButton) {
        // Only the primary mouse button triggers actions.
        if (mouseButton != 0) {
            return;
        }

        // The first enabled button under the cursor handles the click and the loop stops, so a
        // click fires at most one action.
        for (VirtualButtonTraining btn : trainingButtons) {
            if (!btn.enabled || !btn.isInside(virtualMouseX, virtualMouseY)) {
                continue;
            }

            playClickSoundBase();
            onTrainingButtonPressed(btn.id);
            return;
        }
    }

    @Override
    protected void drawCustomContent() {
        drawScaledColoredLineBase(TITLE_X, TITLE_Y, "§fTreino", TITLE_SCALE);
        drawTrainingRows();

        // The footer is skipped when the warning is null or empty.
        if (trainingSnapshot.footerWarn != null && trainingSnapshot.footerWarn.length() > 0) {
            drawScaledColoredLineBase(WARN_X, WARN_Y, trainingSnapshot.footerWarn, WARN_SCALE);
        }
    }

    @Override
    protected int getCurrentTabButtonId() {
        return BTN_TAB_TREINO;
    }

    private void refreshTrainingSnapshot() {
        this.trainingSnapshot = MelraTorJrmcBridge.captureTrainingSnapshot();
    }

    private void rebuildTrainingButtons() {
        trainingButtons.clear();

        // Each button takes its id and label from the entry at the same index, so the pairing
        // follows the snapshot's order.
        for (int i = 0; i < trainingSnapshot.entries.size(); i++) {
            MelraTorJrmcBridge.NNTTrainingSnapshot.NNTTrainingEntry entry = trainingSnapshot.entries.get(i);
            trainingButtons.add(new VirtualButtonTraining(
                entry.actionId,
                getButtonXForRow(),
                getButtonYForRow(i),
                ROW_BTN_W,
                ROW_BTN_H,
                entry.buttonText,
                ROW_BTN_SCALE,
                BUTTON_STYLE_TEXTURE_ACTION
            ));
        }

        // The count now matches, so this call only copies enabled flags and cannot loop back into
        // a rebuild.
        updateTrainingButtonsState();
    }

    private void updateTrainingButtonsState() {
        // A changed entry count means positions and ids may be stale, so the whole list is rebuilt
        // instead of patched.
        if (trainingButtons.size() != trainingSnapshot.entries.size()) {
            rebuildTrainingButtons();
            return;
        }

        for (int i = 0; i < trainingButtons.size(); i++) {
            trainingButtons.get(i).enabled = trainingSnapshot.entries.get(i).enabled;
        }
    }

    private void onTrainingButtonPressed(int buttonId) {
        switch (buttonId) {
            case TRAIN_DUMMY_BUTTON_ID:
                MelraTorJrmcBridge.spawnTrainingDummy();
                break;
            case TRAIN_CONCENTRATION_BUTTON_ID:
                MelraTorJrmcBridge.openConcentrationTraining();
                break;
            case TRAIN_AIRBOXING_BUTTON_ID:
                MelraTorJrmcBridge.openAirBoxingTraining();
                break;
            default:
                break;
        }

        // Refreshing at once lets a state change caused by the action show on this frame rather
        // than waiting for the next update.
        refreshTrainingSnapshot();
        updateTrainingButtonsState();
    }

    private void drawTrainingRows() {
        for (int i = 0; i < trainingSnapshot.entries.size(); i++) {
            MelraTorJrmcBridge.NNTTrainingSnapshot.NNTTrainingEntry entry = trainingSnapshot.entries.get(i);
            int rowX = LIST_X;
            int rowY = getRowYForIndex(i);

            boolean hover = false;
            // Guarded because the button list may briefly hold fewer items than the snapshot;
            // highlighting follows the button's hit area, not the whole row.
            if (i < trainingButtons.size()) {
                hover = trainingButtons.get(i).isInside(virtualMouseX, virtualMouseY);
            }

            // Fills the row, then draws four one-pixel strips along its top, bottom, left and
            // right edges as the border.
            func_73734_a(rowX, rowY, rowX + LIST_W, rowY + ROW_H, hover ? ROW_BG_HOVER : ROW_BG);
            func_73734_a(rowX, rowY, rowX + LIST_W, rowY + 1, ROW_BORDER);
            func_73734_a(rowX, rowY + ROW_H - 1, rowX + LIST_W, rowY + ROW_H, ROW_BORDER);
            func_73734_a(rowX, rowY, rowX + 1, rowY + ROW_H, ROW_BORDER);
            func_73734_a(rowX + LIST_W - 1, rowY, rowX + LIST_W, rowY + ROW_H, ROW_BORDER);

            drawScaledColoredLineBase(ROW_TEXT_X, rowY + ROW_TITLE_Y_OFF, entry.titleLine, ROW_TITLE_SCALE);

            // Descrição com quebra de linha automática
            drawWrappedTrainingText(
                entry.descLine1 + " " + entry.descLine2,
                ROW_TEXT_X,
                rowY + ROW_DESC_Y_OFF,
                getDescriptionWrapWidth(),
                ROW_DESC_SCALE,
                2
            );
        }

        drawTrainingButtons();
    }

    private void drawWrappedTrainingText(String text, int x, int y, int wrapWidth, float scale, int maxLines) {
        if (text == null) {
            return;
        }

        // Wrapping is measured in unscaled font units, which is why the caller passes a width
        // already divided by the draw scale.
        List lines = this.field_146289_q.func_78271_c(text, wrapWidth);
        if (lines == null || lines.isEmpty()) {
            return;
        }

        int limit = Math.min(maxLines, lines.size());
        for (int i = 0; i < limit; i++) {
            String line = String.valueOf(lines.get(i));
            // Only when text was actually cut off does the last visible line get an ellipsis; with
            // maxLines 2 and three wrapped lines, line two ends in "...".
            if (i == limit - 1 && lines.size() > limit) {
                line = trimLineWithEllipsis(line, wrapWidth);
            }
            drawScaledColoredLineBase(x, y + (i * ROW_DESC_LINE_GAP), line, scale);
        }
    }

    private String trimLineWithEllipsis(String text, int wrapWidth) {
        String work = text == null ? "" : text;
        String suffix = "...";
        // Drops one trailing character at a time until the text plus "..." fits; if nothing fits,
        // the result is just "...".
        while (work.length() > 0 && this.field_146289_q.func_78256_a(work + suffix) > wrapWidth) {
            work = work.substring(0, work.length() - 1);
        }
        return work + suffix;
    }

    private int getDescriptionWrapWidth() {
        // The text may run up to 36 units short of the button: (1306 - 36) - 104 = 1166 virtual
        // units.
        int availableVirtualWidth = (getButtonXForRow() - 36) - ROW_TEXT_X;
        // Converts to unscaled font units: 1166 / 2.55 rounds to 457; the floor of 80 keeps
        // wrapping usable if the layout shrinks.
        return Math.max(80, Math.round(availableVirtualWidth / ROW_DESC_SCALE));
    }

    private void drawTrainingButtons() {
        for (VirtualButtonTraining btn : trainingButtons) {
            boolean hover = btn.isInside(virtualMouseX, virtualMouseY);
            drawSingleTrainingButton(btn, hover);
        }
    }

    private void drawSingleTrainingButton(VirtualButtonTraining btn, boolean hover) {
        float alpha;
        if (!btn.enabled) {
            // Disabled takes priority over hover, so a disabled button never lights up under the
            // cursor.
            alpha = TEXBTN_ALPHA_DISABLED;
        } else if (hover) {
            alpha = TEXBTN_ALPHA_HOVER;
        } else {
            alpha = TEXBTN_ALPHA_NORMAL;
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        field_146297_k.func_110434_K().func_110577_a(TRAIN_BUTTON_TEXTURE);
        drawFullTextureVirtualBase(btn.x, btn.y, btn.w, btn.h);
        // Resets the colour to opaque white so the alpha set above does not tint whatever is drawn
        // next.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        drawScaledTextCenteredInBox(
            btn.label,
            btn.x,
            btn.y,
            btn.w,
            btn.h,
            btn.textScale,
            MelraTorTextColorsConfig.getActionButtonTextColor()
        );
    }

    private int getRowYForIndex(int index) {
        return LIST_Y + (index * (ROW_H + ROW_GAP));
    }

    private int getButtonXForRow() {
        // Right-aligns the button inside the row: 80 + 1490 - 240 - 24 = 1306.
        return LIST_X + LIST_W - ROW_BTN_W - ROW_BTN_RIGHT_PAD;
    }

    private int getButtonYForRow(int index) {
        int rowY = getRowYForIndex(index);
        // Centres the button vertically: (150 - 58) / 2 = 46, so row 0's button sits at y 201.
        return rowY + ((ROW_H - ROW_BTN_H) / 2);
    }

    private void drawScaledTextCenteredInBox(
        String text,
        int boxX,
        int boxY,
        int boxW,
        int boxH,
        float textScale,
        int color
    ) {
        if (text == null) {
            text = "";
        }
        // A zero or negative scale falls back to 1 so the text stays visible and centring stays
        // finite.
        if (textScale <= 0.0F) {
            textScale = 1.0F;
        }

        int baseTextW = this.field_146289_q.func_78256_a(text);
        int baseTextH = this.field_146289_q.field_78288_b;
        int scaledTextW = Math.round(baseTextW * textScale);
        int scaledTextH = Math.round(baseTextH * textScale);

        // Centring uses scaled sizes; a 30-unit label at 3.45 becomes 104 wide, giving an offset
        // of (240 - 104) / 2 = 68.
        int drawX = boxX + ((boxW - scaledTextW) / 2);
        int drawY = boxY + ((boxH - scaledTextH) / 2);

        GL11.glPushMatrix();
        // Translating before scaling keeps the box position in virtual units while only the glyphs
        // are enlarged; the push/pop pair limits both to this label.
        GL11.glTranslatef(drawX, drawY, 0.0F);
        GL11.glScalef(textScale, textScale, 1.0F);
        this.field_146289_q.func_78261_a(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    /**
     * Holds a button's virtual-space bounds, label and state; only enabled changes after
     * construction.
     */
    private static class VirtualButtonTraining {
        final int id;
        final int x;
        final int y;
        final int w;
        final int h;
        final String label;
        final float textScale;
        final int style;
        boolean enabled = true;

        VirtualButtonTraining(int id, int x, int y, int w, int h, String label, float textScale, int style) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.label = label;
            this.textScale = textScale;
            this.style = style;
        }

        boolean isInside(int mouseX, int mouseY) {
            // Edges are inclusive, so a 240-wide button reacts across 241 x positions.
            return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        }
    }
}
