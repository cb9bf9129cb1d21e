/*
 * A saga screen that shows story text or a list of side missions in a scrollable panel, with two
 * subtabs, a row of action buttons and an optional footer warning. Every view change, and every
 * call to initCustomGui or updateCustomGui, runs refreshSnapshot, which asks MelraTorJrmcBridge
 * for a snapshot for the current subtab and selected side series. It then lays the text out into
 * renderLines and clamps the scroll offset. Drawing and hit-testing both read the shared layout
 * constants, the snapshot and scrollOffset, so a geometry change must be made in the draw method
 * and its matching isInside or hover method together.
 */
package com.melrator.client.gui;

import com.melrator.client.jrmc.MelraTorJrmcBridge;
import com.melrator.config.MelraTorTextColorsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiNNTSaga extends GuiMelraTorBase {
    private static final ResourceLocation ACTION_BTN_TEXTURE = new ResourceLocation("melrator:textures/gui/imagem_de_next.png");

    private static final int SUBTAB_MAIN = 0;
    private static final int SUBTAB_SIDE = 1;

    private static final int TITLE_X = 80;
    private static final int TITLE_Y = 60;
    private static final float TITLE_SCALE = 5.0f;

    private static final int SUBTAB_X = 80;
    private static final int SUBTAB_Y = 118;
    private static final int SUBTAB_W = 190;
    private static final int SUBTAB_H = 44;
    private static final int SUBTAB_GAP = 18;

    private static final int PANEL_X = 80;
    private static final int PANEL_Y = 182;
    private static final int PANEL_W = 1490;
    private static final int PANEL_H = 620;
    private static final int PANEL_INNER_PAD = 14;
    private static final int SCROLLBAR_W = 16;
    private static final int SCROLLBAR_PAD = 8;

    private static final int ACTIONS_Y = 822;
    private static final int ACTION_BTN_W = 220;
    private static final int ACTION_BTN_H = 52;
    private static final int ACTION_BTN_GAP = 24;

    private static final int WARN_X = 80;
    private static final int WARN_Y = 874;

    private static final float TEXT_SCALE_SUBTAB = 3.35f;
    private static final float TEXT_SCALE_TITLE_LINE = 4.05f;
    private static final float TEXT_SCALE_BODY_LINE = 3.05f;
    private static final float TEXT_SCALE_ACTION = 3.35f;
    private static final float TEXT_SCALE_WARN = 4.10f;
    private static final float TEXT_SCALE_SIDE_TITLE = 3.25f;
    private static final float TEXT_SCALE_SIDE_INFO = 2.85f;

    private static final int COLOR_PANEL_BG = 0x52101010;
    private static final int COLOR_PANEL_BORDER = 0x70FFFFFF;
    private static final int COLOR_SUBTAB_BG = 0x6E111111;
    private static final int COLOR_SUBTAB_BG_ACTIVE = 0xA02B1038;
    private static final int COLOR_SUBTAB_TX = 0xFFFFFFFF;
    private static final int COLOR_SUBTAB_TX_ACTIVE = 0xFFFFA7FF;
    private static final int COLOR_SCROLL_TRACK = 0x46000000;
    private static final int COLOR_SCROLL_KNOB = 0xAADF86FF;
    private static final int COLOR_SCROLL_KNOB_HOVER = 0xCCEAA7FF;
    private static final int COLOR_SCROLL_BORDER = 0xD0FFFFFF;
    private static final int COLOR_SIDE_ROW = 0x40101010;
    private static final int COLOR_SIDE_ROW_HOVER = 0x68202020;

    /**
     * Chooses which snapshot the bridge builds and whether the panel shows text or the
     * side-mission list.
     */
    private int selectedSubtab = SUBTAB_MAIN;
    /**
     * Empty means the side subtab shows its mission list; a non-empty series id means that series'
     * text is shown with the back button.
     */
    private String selectedSideSeries = "";

    /**
     * Starts as an empty snapshot so the fields hold a value before initCustomGui has run
     * refreshSnapshot.
     */
    private MelraTorJrmcBridge.NNTSagaSnapshot snapshot = new MelraTorJrmcBridge.NNTSagaSnapshot();

    /**
     * Holds the wrapped lines with offsets measured from the top of the content; these are rebuilt
     * only by rebuildRenderLines.
     */
    private final List<RenderLine> renderLines = new ArrayList<RenderLine>();
    private float scrollOffset = 0.0f;
    private boolean draggingScrollbar = false;
    /**
     * The press position and offset are both stored so a drag is computed from where it started
     * rather than step by step, and rounding does not add up over frames.
     */
    private int dragStartMouseY = 0;
    private float dragStartScroll = 0.0f;
    /**
     * Total content height in canvas units, set by rebuildRenderLines; it drives getMaxScroll, the
     * knob size and the knob position.
     */
    private int contentHeight = 0;

    @Override
    protected void initCustomGui() {
        refreshSnapshot();
    }

    @Override
    protected void updateCustomGui() {
        refreshSnapshot();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The drag is applied before the superclass call, so anything that call does sees the new
        // offset.
        if (draggingScrollbar) {
            updateScrollbarDrag(mouseY);
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();

        int wheel = Mouse.getEventDWheel();
        if (wheel == 0) {
            return;
        }

        // Converts the event position to screen units; the Y term is subtracted from the height
        // because the event Y grows upward.
        int mouseXScreen = Mouse.getEventX() * this.field_146294_l / this.field_146297_k.field_71443_c;
        int mouseYScreen = this.field_146295_m - Mouse.getEventY() * this.field_146295_m / this.field_146297_k.field_71440_d - 1;

        updateVirtualMouseBase(mouseXScreen, mouseYScreen);

        // The wheel scrolls only over the panel or the scrollbar track, and the track check
        // already needs content taller than the viewport.
        if (!isInsidePanelViewport(virtualMouseX, virtualMouseY) && !isInsideScrollbarTrack(virtualMouseX, virtualMouseY)) {
            return;
        }

        // Each wheel event moves a fixed 42 units whatever its magnitude; a negative wheel value
        // moves the content down the page by raising the offset, and clampScroll keeps it in
        // range.
        float step = 42.0f;
        if (wheel < 0) {
            scrollOffset += step;
        } else {
            scrollOffset -= step;
        }
        clampScroll();
    }

    @Override
    protected void mouseClickedCustom(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }

        // The checks run in a fixed order: subtabs, then scrollbar, side rows, back button and
        // action buttons; the first hit returns, so an area listed earlier wins when two overlap.
        if (isInsideSubtab(SUBTAB_MAIN, virtualMouseX, virtualMouseY)) {
            if (selectedSubtab != SUBTAB_MAIN) {
                playClickSoundBase();
                selectedSubtab = SUBTAB_MAIN;
                // Going back to the main subtab also forgets the chosen side series, so a later
                // switch to the side subtab opens on the list.
                selectedSideSeries = "";
                scrollOffset = 0.0f;
                refreshSnapshot();
            }
            return;
        }

        if (isInsideSubtab(SUBTAB_SIDE, virtualMouseX, virtualMouseY)) {
            if (selectedSubtab != SUBTAB_SIDE) {
                playClickSoundBase();
                selectedSubtab = SUBTAB_SIDE;
                scrollOffset = 0.0f;
                refreshSnapshot();
            }
            return;
        }

        // A press on the track starts a drag from the current offset as well; the knob does not
        // jump to the click point.
        if (isInsideScrollbarKnob(virtualMouseX, virtualMouseY) || isInsideScrollbarTrack(virtualMouseX, virtualMouseY)) {
            draggingScrollbar = true;
            dragStartMouseY = mouseY;
            dragStartScroll = scrollOffset;
            return;
        }

        // Side rows are clickable only while the list is shown; once a series is chosen, the panel
        // holds its text instead.
        if (selectedSubtab == SUBTAB_SIDE && selectedSideSeries.length() <= 0) {
            String sideHit = getHoveredSideMissionSeries(virtualMouseX, virtualMouseY);
            if (sideHit != null) {
                playClickSoundBase();
                selectedSideSeries = sideHit;
                scrollOffset = 0.0f;
                refreshSnapshot();
                return;
            }
        }

        if (selectedSubtab == SUBTAB_SIDE && selectedSideSeries.length() > 0 && isInsideBackButton(virtualMouseX, virtualMouseY)) {
            playClickSoundBase();
            selectedSideSeries = "";
            scrollOffset = 0.0f;
            refreshSnapshot();
            return;
        }

        // A press on a disabled button does nothing and the loop goes on to the next button.
        for (int i = 0; i < snapshot.actions.size(); i++) {
            if (isInsideActionButton(i, virtualMouseX, virtualMouseY)) {
                MelraTorJrmcBridge.NNTSagaSnapshot.NNTSagaActionEntry action = snapshot.actions.get(i);
                if (action.enabled) {
                    playClickSoundBase();
                    // The click fires the bridge action and then refreshes the snapshot, so the
                    // next frame shows the state after the action.
                    MelraTorJrmcBridge.performSagaAction(action.seriesId, action.actionValue, action.closeBeforeSend);
                    refreshSnapshot();
                    return;
                }
            }
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        // Only state 0 ends the drag, matching the left-button-only press handling.
        if (state == 0) {
            draggingScrollbar = false;
        }
    }

    @Override
    protected void drawCustomContent() {
        drawScaledColoredLineBase(TITLE_X, TITLE_Y, "§fSaga", TITLE_SCALE);
        drawSubtabs();
        drawPanel();
        drawActionButtons();

        if (snapshot.footerWarn != null && snapshot.footerWarn.length() > 0) {
            drawScaledColoredLineBase(WARN_X, WARN_Y, snapshot.footerWarn, TEXT_SCALE_WARN);
        }
    }

    @Override
    protected int getCurrentTabButtonId() {
        // This id marks which top tab is highlighted as current.
        return BTN_TAB_SAGA;
    }

    private void refreshSnapshot() {
        // The snapshot must be replaced before the rebuild, and the clamp must come after it,
        // because both read the new content; the clamp pulls the offset back when the new content
        // is shorter.
        snapshot = MelraTorJrmcBridge.captureSagaSnapshot(selectedSubtab, selectedSideSeries);
        rebuildRenderLines();
        clampScroll();
    }

    private void rebuildRenderLines() {
        renderLines.clear();
        contentHeight = 0;

        // The list view makes no render lines; its height is 60 units per row, the same pitch
        // drawSideMissionList and getHoveredSideMissionSeries use. For example, 5 rows give 300.
        if (selectedSubtab == SUBTAB_SIDE && selectedSideSeries.length() <= 0) {
            int rows = snapshot.sideList.size();
            contentHeight = rows <= 0 ? 0 : rows * 60;
            return;
        }

        // Both widths are constants, 350 for title entries and 465 for body entries, since
        // Math.max picks the larger argument.
        int wrapWidthTitle = Math.max(40, 350);
        int wrapWidthBody = Math.max(40, 465);

        for (int i = 0; i < snapshot.textEntries.size(); i++) {
            MelraTorJrmcBridge.NNTSagaSnapshot.NNTSagaTextEntry entry = snapshot.textEntries.get(i);
            float scale = entry.title ? TEXT_SCALE_TITLE_LINE : TEXT_SCALE_BODY_LINE;
            int wrapWidth = entry.title ? wrapWidthTitle : wrapWidthBody;
            List wrapped = this.field_146289_q.func_78271_c(entry.text, wrapWidth);

            // An entry that wraps to nothing still takes up space, 30 units for a title and 24 for
            // body text, so blank entries act as spacers.
            if (wrapped == null || wrapped.isEmpty()) {
                contentHeight += entry.title ? 30 : 24;
                continue;
            }

            for (int j = 0; j < wrapped.size(); j++) {
                String lineText = String.valueOf(wrapped.get(j));
                RenderLine line = new RenderLine();
                line.text = lineText;
                line.scale = scale;
                line.y = contentHeight;
                // Line height is the scaled field_78288_b plus 8 for titles or 5 for body, and
                // never less than 16. If field_78288_b is 9, a title line is round(36.45) + 8 = 44
                // and a body line is round(27.45) + 5 = 32.
                line.lineH = Math.max(16, Math.round(this.field_146289_q.field_78288_b * scale) + (entry.title ? 8 : 5));
                renderLines.add(line);
                contentHeight += line.lineH;
            }

            // Adds a gap after each entry: 8 units after a title and 4 after body text.
            contentHeight += entry.title ? 8 : 4;
        }
    }

    private void drawSubtabs() {
        drawSingleSubtab(SUBTAB_MAIN, "Principal");
        drawSingleSubtab(SUBTAB_SIDE, "Secundárias");
    }

    /**
     * Subtab index i sits at getSubtabX(i), so index 0 starts at 80 and index 1 at 80 + 190 + 18 =
     * 288.
     */
    private void drawSingleSubtab(int index, String text) {
        int x = getSubtabX(index);
        boolean active = selectedSubtab == index;

        // func_73734_a is called once for the whole box and then four times for one-unit strips
        // along its top, bottom, left and right edges.
        func_73734_a(x, SUBTAB_Y, x + SUBTAB_W, SUBTAB_Y + SUBTAB_H, active ? COLOR_SUBTAB_BG_ACTIVE : COLOR_SUBTAB_BG);
        func_73734_a(x, SUBTAB_Y, x + SUBTAB_W, SUBTAB_Y + 1, COLOR_PANEL_BORDER);
        func_73734_a(x, SUBTAB_Y + SUBTAB_H - 1, x + SUBTAB_W, SUBTAB_Y + SUBTAB_H, COLOR_PANEL_BORDER);
        func_73734_a(x, SUBTAB_Y, x + 1, SUBTAB_Y + SUBTAB_H, COLOR_PANEL_BORDER);
        func_73734_a(x + SUBTAB_W - 1, SUBTAB_Y, x + SUBTAB_W, SUBTAB_Y + SUBTAB_H, COLOR_PANEL_BORDER);

        drawScaledTextCenteredInBox(
                text,
                x,
                SUBTAB_Y,
                SUBTAB_W,
                SUBTAB_H,
                TEXT_SCALE_SUBTAB,
                active ? MelraTorTextColorsConfig.getSubtabActiveTextColor() : MelraTorTextColorsConfig.getSubtabTextColor()
        );
    }

    private void drawPanel() {
        func_73734_a(PANEL_X, PANEL_Y, PANEL_X + PANEL_W, PANEL_Y + PANEL_H, COLOR_PANEL_BG);
        func_73734_a(PANEL_X, PANEL_Y, PANEL_X + PANEL_W, PANEL_Y + 1, COLOR_PANEL_BORDER);
        func_73734_a(PANEL_X, PANEL_Y + PANEL_H - 1, PANEL_X + PANEL_W, PANEL_Y + PANEL_H, COLOR_PANEL_BORDER);
        func_73734_a(PANEL_X, PANEL_Y, PANEL_X + 1, PANEL_Y + PANEL_H, COLOR_PANEL_BORDER);
        func_73734_a(PANEL_X + PANEL_W - 1, PANEL_Y, PANEL_X + PANEL_W, PANEL_Y + PANEL_H, COLOR_PANEL_BORDER);

        // The clip box starts 8 units inside the panel and narrows by the scrollbar width plus 14,
        // giving 1460 by 604; content scrolled past it is cut off.
        beginScissorVirtual(
                PANEL_X + 8,
                PANEL_Y + 8,
                PANEL_W - SCROLLBAR_W - 14,
                PANEL_H - 16
        );
        if (selectedSubtab == SUBTAB_SIDE && selectedSideSeries.length() <= 0) {
            drawSideMissionList();
        } else {
            drawTextContent();
        }
        // The scissor must end before the scrollbar is drawn, or the scrollbar and everything
        // drawn after it would be clipped too.
        endScissor();

        drawScrollbar();
    }

    private void drawTextContent() {
        int x = PANEL_X + PANEL_INNER_PAD;
        // Moves every line up by the rounded scroll offset; each RenderLine.y is added to this
        // base.
        int baseY = PANEL_Y + PANEL_INNER_PAD - Math.round(scrollOffset);

        for (int i = 0; i < renderLines.size(); i++) {
            RenderLine line = renderLines.get(i);
            drawScaledColoredLineBase(x, baseY + line.y, line.text, line.scale);
        }
    }

    private void drawSideMissionList() {
        // The first row sits 12 units below the panel top, and each row is 48 tall on a 60-unit
        // pitch; getHoveredSideMissionSeries repeats the same numbers so clicks land on the drawn
        // rows.
        int rowY = PANEL_Y + 12 - Math.round(scrollOffset);
        int rowH = 48;

        for (int i = 0; i < snapshot.sideList.size(); i++) {
            MelraTorJrmcBridge.NNTSagaSnapshot.NNTSideMissionListEntry entry = snapshot.sideList.get(i);
            int x = PANEL_X + 12;
            int w = PANEL_W - 40;
            boolean hover = isInsideSideMissionRow(x, rowY, w, rowH, virtualMouseX, virtualMouseY);

            func_73734_a(x, rowY, x + w, rowY + rowH, hover ? COLOR_SIDE_ROW_HOVER : COLOR_SIDE_ROW);
            func_73734_a(x, rowY, x + w, rowY + 1, COLOR_PANEL_BORDER);
            func_73734_a(x, rowY + rowH - 1, x + w, rowY + rowH, COLOR_PANEL_BORDER);

            drawScaledColoredLineBase(x + 10, rowY + 9, entry.title, TEXT_SCALE_SIDE_TITLE);
            drawScaledColoredLineBase(x + 10, rowY + 28, entry.info, TEXT_SCALE_SIDE_INFO);

            rowY += 60;
        }

        // An empty list shows a single grey notice line instead of rows.
        if (snapshot.sideList.isEmpty()) {
            drawScaledColoredLineBase(PANEL_X + PANEL_INNER_PAD, PANEL_Y + PANEL_INNER_PAD + 2, "§7Nenhuma missão secundária disponível.", 3.6f);
        }
    }

    private void drawActionButtons() {
        for (int i = 0; i < snapshot.actions.size(); i++) {
            MelraTorJrmcBridge.NNTSagaSnapshot.NNTSagaActionEntry action = snapshot.actions.get(i);
            boolean hover = isInsideActionButton(i, virtualMouseX, virtualMouseY);
            drawSingleActionButton(i, action, hover);
        }

        // The back button is drawn only while one side series is open, which matches when
        // mouseClickedCustom accepts a click on it.
        if (selectedSubtab == SUBTAB_SIDE && selectedSideSeries.length() > 0) {
            drawBackButton();
        }
    }

    private void drawSingleActionButton(int index, MelraTorJrmcBridge.NNTSagaSnapshot.NNTSagaActionEntry action, boolean hover) {
        int x = getActionButtonX(index);
        int y = ACTIONS_Y;
        // Disabled takes priority over hover, so a disabled button never shows the hover alpha.
        float alpha = !action.enabled ? TEXBTN_ALPHA_DISABLED : hover ? TEXBTN_ALPHA_HOVER : TEXBTN_ALPHA_NORMAL;

        GL11.glColor4f(1.0f, 1.0f, 1.0f, alpha);
        this.field_146297_k.func_110434_K().func_110577_a(ACTION_BTN_TEXTURE);
        drawFullTextureVirtualBase(x, y, ACTION_BTN_W, ACTION_BTN_H);
        // The colour is reset to opaque white because the GL colour state persists and would
        // otherwise tint whatever is drawn next.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        drawScaledTextCenteredInBox(
                action.label,
                x,
                y,
                ACTION_BTN_W,
                ACTION_BTN_H,
                TEXT_SCALE_ACTION,
                MelraTorTextColorsConfig.getActionButtonTextColor()
        );
    }

    private void drawBackButton() {
        // The button is 160 wide and ends 20 units inside the panel's right edge, from 1390 to
        // 1550; isInsideBackButton uses the same numbers.
        int x = PANEL_X + PANEL_W - 180;
        int y = ACTIONS_Y;
        int w = 160;
        int h = ACTION_BTN_H;
        boolean hover = isInsideBackButton(virtualMouseX, virtualMouseY);

        func_73734_a(x, y, x + w, y + h, hover ? 0x8A2A2A2A : 0x5A111111);
        func_73734_a(x, y, x + w, y + 1, COLOR_PANEL_BORDER);
        func_73734_a(x, y + h - 1, x + w, y + h, COLOR_PANEL_BORDER);
        func_73734_a(x, y, x + 1, y + h, COLOR_PANEL_BORDER);
        func_73734_a(x + w - 1, y, x + w, y + h, COLOR_PANEL_BORDER);

        drawScaledTextCenteredInBox(
                "Voltar",
                x,
                y,
                w,
                h,
                3.25f,
                MelraTorTextColorsConfig.getActionButtonTextColor()
        );
    }

    private void drawScrollbar() {
        // With no overflow the scrollbar is not drawn, and the track and knob hit tests return
        // false for the same case.
        if (getMaxScroll() <= 0.0f) {
            return;
        }

        int x = getScrollbarX();
        int y = getScrollbarY();
        int h = getScrollbarH();
        int knobY = getScrollbarKnobY();
        int knobH = getScrollbarKnobH();

        func_73734_a(x, y, x + SCROLLBAR_W, y + h, COLOR_SCROLL_TRACK);

        // The knob keeps its hover colour for the whole drag, even when the pointer leaves it.
        boolean hover = isInsideScrollbarKnob(virtualMouseX, virtualMouseY) || draggingScrollbar;
        func_73734_a(x, knobY, x + SCROLLBAR_W, knobY + knobH, hover ? COLOR_SCROLL_KNOB_HOVER : COLOR_SCROLL_KNOB);
        func_73734_a(x, knobY, x + SCROLLBAR_W, knobY + 1, COLOR_SCROLL_BORDER);
        func_73734_a(x, knobY + knobH - 1, x + SCROLLBAR_W, knobY + knobH, COLOR_SCROLL_BORDER);
        func_73734_a(x, knobY, x + 1, knobY + knobH, COLOR_SCROLL_BORDER);
        func_73734_a(x + SCROLLBAR_W - 1, knobY, x + SCROLLBAR_W, knobY + knobH, COLOR_SCROLL_BORDER);
    }

    private void clampScroll() {
        float max = getMaxScroll();
        if (scrollOffset < 0.0f) {
            scrollOffset = 0.0f;
        }
        if (scrollOffset > max) {
            scrollOffset = max;
        }
    }

    private float getMaxScroll() {
        // The viewport height counted for scrolling is PANEL_H - 20 = 600. For example,
        // contentHeight 900 gives a maximum offset of 300, and anything up to 600 gives 0.
        return Math.max(0, contentHeight - (PANEL_H - 20));
    }

    private int getScrollbarX() {
        return PANEL_X + PANEL_W - SCROLLBAR_W - SCROLLBAR_PAD;
    }

    private int getScrollbarY() {
        return PANEL_Y + 8;
    }

    private int getScrollbarH() {
        return PANEL_H - 16;
    }

    private int getScrollbarKnobH() {
        int trackH = getScrollbarH();
        if (contentHeight <= 0) {
            return trackH;
        }
        // The knob height is the visible fraction of the content, kept between 0.16 and 1 and at
        // least 26 units. For example, 600 / 900 = 0.667 of the 604-unit track gives 403.
        float ratio = (float) (PANEL_H - 20) / contentHeight;
        ratio = Math.max(0.16f, Math.min(1.0f, ratio));
        return Math.max(26, Math.round(trackH * ratio));
    }

    private int getScrollbarKnobY() {
        int trackY = getScrollbarY();
        int trackH = getScrollbarH();
        int knobH = getScrollbarKnobH();
        float max = getMaxScroll();
        if (max <= 0.0f) {
            return trackY;
        }
        // The knob moves through the free track in proportion to the offset. With a 403-unit knob
        // and offset 150 of 300, it sits at 190 + round(201 * 0.5) = 291.
        float pct = scrollOffset / max;
        return trackY + Math.round((trackH - knobH) * pct);
    }

    private boolean isInsideScrollbarTrack(int mouseX, int mouseY) {
        int x = getScrollbarX();
        int y = getScrollbarY();
        int h = getScrollbarH();
        return getMaxScroll() > 0.0f && mouseX >= x && mouseX <= x + SCROLLBAR_W && mouseY >= y && mouseY <= y + h;
    }

    private boolean isInsideScrollbarKnob(int mouseX, int mouseY) {
        if (getMaxScroll() <= 0.0f) {
            return false;
        }
        int x = getScrollbarX();
        int y = getScrollbarKnobY();
        int h = getScrollbarKnobH();
        return mouseX >= x && mouseX <= x + SCROLLBAR_W && mouseY >= y && mouseY <= y + h;
    }

    // Drag distance is measured in screen pixels, so the free track length is converted with the canvas scale.
    private void updateScrollbarDrag(int mouseYScreen) {
        // Example: with a 604 track, a 403 knob and canvasScale 0.5, the free track is
        // round(100.5) = 101 screen pixels. A 50-pixel drag is 0.495 of that, so with a maximum
        // offset of 300 it adds about 148.5.
        int trackHScreen = Math.max(1, Math.round((getScrollbarH() - getScrollbarKnobH()) * this.canvasScale));
        int deltaMouse = mouseYScreen - dragStartMouseY;
        float pctDelta = (float) deltaMouse / trackHScreen;
        scrollOffset = dragStartScroll + getMaxScroll() * pctDelta;
        clampScroll();
    }

    private int getSubtabX(int index) {
        // Subtabs are laid out left to right with an 18-unit gap.
        return SUBTAB_X + index * (SUBTAB_W + SUBTAB_GAP);
    }

    private boolean isInsideSubtab(int index, int mouseX, int mouseY) {
        int x = getSubtabX(index);
        return mouseX >= x && mouseX <= x + SUBTAB_W && mouseY >= SUBTAB_Y && mouseY <= SUBTAB_Y + SUBTAB_H;
    }

    private int getActionButtonX(int index) {
        // Action buttons start at the panel's left edge with a 244-unit pitch, so index 2 starts
        // at 568.
        return PANEL_X + index * (ACTION_BTN_W + ACTION_BTN_GAP);
    }

    private boolean isInsideActionButton(int index, int mouseX, int mouseY) {
        int x = getActionButtonX(index);
        return mouseX >= x && mouseX <= x + ACTION_BTN_W && mouseY >= ACTIONS_Y && mouseY <= ACTIONS_Y + ACTION_BTN_H;
    }

    private boolean isInsideBackButton(int mouseX, int mouseY) {
        int x = PANEL_X + PANEL_W - 180;
        return mouseX >= x && mouseX <= x + 160 && mouseY >= ACTIONS_Y && mouseY <= ACTIONS_Y + ACTION_BTN_H;
    }

    private String getHoveredSideMissionSeries(int mouseX, int mouseY) {
        // Clicks outside the panel never match a row, even for rows whose computed position falls
        // outside it after scrolling.
        if (!isInsidePanelViewport(mouseX, mouseY)) {
            return null;
        }
        int rowY = PANEL_Y + 12 - Math.round(scrollOffset);
        int rowH = 48;
        int rowX = PANEL_X + 12;
        int rowW = PANEL_W - 40;

        for (int i = 0; i < snapshot.sideList.size(); i++) {
            if (isInsideSideMissionRow(rowX, rowY, rowW, rowH, mouseX, mouseY)) {
                // Returns the series id of the first row hit, or null when no row is hit; the
                // caller treats null as a miss.
                return snapshot.sideList.get(i).seriesId;
            }
            rowY += 60;
        }
        return null;
    }

    private boolean isInsideSideMissionRow(int x, int y, int w, int h, int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    private boolean isInsidePanelViewport(int mouseX, int mouseY) {
        return mouseX >= PANEL_X && mouseX <= PANEL_X + PANEL_W
            && mouseY >= PANEL_Y && mouseY <= PANEL_Y + PANEL_H;
    }

    // Converts a virtual-canvas rectangle to framebuffer pixels (origin bottom-left) for glScissor.
    private void beginScissorVirtual(int x, int y, int w, int h) {
        // canvasOriginX/Y and canvasScale map the virtual canvas to screen units, and widths and
        // heights are kept at least 1.
        int screenX = Math.round(this.canvasOriginX + x * this.canvasScale);
        int screenY = Math.round(this.canvasOriginY + y * this.canvasScale);
        int screenW = Math.max(1, Math.round(w * this.canvasScale));
        int screenH = Math.max(1, Math.round(h * this.canvasScale));

        int scaleFactor = getScaleFactorForScissor();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(
                screenX * scaleFactor,
                this.field_146297_k.field_71440_d - (screenY + screenH) * scaleFactor,
                screenW * scaleFactor,
                screenH * scaleFactor
        );
    }

    private void endScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    // GUI scale factor derived from the gui scale setting and the display size.
    private int getScaleFactorForScissor() {
        int scale = 1;
        int guiScale = this.field_146297_k.field_71474_y.field_74335_Z;
        // A setting of 0 sets the cap to 1000, so in practice only the display-size checks stop
        // the loop.
        if (guiScale == 0) {
            guiScale = 1000;
        }
        // The factor grows while the display divided by the next factor is still at least 320 by
        // 240. For example, 1920 by 1080 stops at 4, because 1080 / 5 = 216 is below 240.
        while (scale < guiScale && this.field_146297_k.field_71443_c / (scale + 1) >= 320 && this.field_146297_k.field_71440_d / (scale + 1) >= 240) {
            scale++;
        }
        return scale;
    }

    private void drawScaledTextCenteredInBox(String text, int boxX, int boxY, int boxW, int boxH, float textScale, int color) {
        // A null text is treated as empty, and a scale of zero or less falls back to 1, so the
        // measuring below always has valid input.
        if (text == null) {
            text = "";
        }
        if (textScale <= 0.0f) {
            textScale = 1.0f;
        }

        int baseTextW = this.field_146289_q.func_78256_a(text);
        int baseTextH = this.field_146289_q.field_78288_b;

        int scaledTextW = Math.round(baseTextW * textScale);
        int scaledTextH = Math.round(baseTextH * textScale);

        // Centring uses the scaled size, so text wider than the box gets a negative offset and
        // spills out evenly on both sides.
        int drawX = boxX + (boxW - scaledTextW) / 2;
        int drawY = boxY + (boxH - scaledTextH) / 2;

        // The text is translated to its spot and then scaled, and the push and pop around the call
        // keep the scale from affecting later drawing.
        GL11.glPushMatrix();
        GL11.glTranslatef(drawX, drawY, 0.0f);
        GL11.glScalef(textScale, textScale, 1.0f);
        this.field_146289_q.func_78261_a(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    /**
     * One wrapped line of text content; y is measured from the top of the content and lineH is how
     * far the next line moves down.
     */
    private static class RenderLine {
        String text = "";
        float scale = 1.0f;
        int y = 0;
        int lineH = 0;
    }
}
