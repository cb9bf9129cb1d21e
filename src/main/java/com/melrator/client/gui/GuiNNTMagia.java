/*
 * Draws the Magic tab of the menu screen and turns left clicks into slot actions on the JRMC
 * bridge. On init and on every update it replaces the snapshot with a fresh capture, then rebuilds
 * the virtual buttons from the snapshot's entries. Each click is hit-tested against those buttons
 * in the base class's virtual mouse coordinates. The button's id range picks the bridge call to
 * make. Move and delete refresh at once so the next frame shows the result. The snapshot and
 * button list are shared by drawing and clicking and must be rebuilt together, since buttons are
 * derived from entries.
 */
package com.melrator.client.gui;

import com.melrator.client.jrmc.MelraTorJrmcBridge;

import java.util.ArrayList;
import java.util.List;

public class GuiNNTMagia extends GuiMelraTorBase {

    /**
     * Plain rectangle with an id, not a real widget; hit-testing and drawing are done by hand in
     * this screen.
     */
    private static final class VirtualButtonMagic {
        final int id, slotIndex, x, y, w, h;
        final String text;
        boolean enabled = true;

        private VirtualButtonMagic(int id, int slotIndex, int x, int y, int w, int h, String text) {
            this.id = id;
            this.slotIndex = slotIndex;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            // A null label becomes empty so the `"§f" + text` concatenation at draw time never
            // prints "null".
            this.text = (text == null) ? "" : text;
        }

        private boolean isInside(int mouseX, int mouseY) {
            // Edges are inclusive, so a 170-wide button at x=104 accepts 104 through 274, 171
            // columns.
            return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        }
    }

    private static final int TITLE_X    = 80;
    private static final int TITLE_Y    = 60;
    private static final float TITLE_SCALE = 5.0F;

    private static final int SUBTITLE_X     = 80;
    private static final int SUBTITLE_Y     = 105;
    private static final float SUBTITLE_SCALE = 2.8F;

    /**
     * The left panel spans 80..780 and the right 820..1520, leaving a 40 gap; the top row spans
     * 155..400 and the bottom 435..680.
     */
    private static final int PANEL_W = 700;
    private static final int PANEL_H = 245;
    private static final int PANEL_LEFT_X = 80;
    private static final int PANEL_RIGHT_X = 820;
    private static final int PANEL_TOP_Y = 155;
    private static final int PANEL_BOTTOM_Y = 435;
    /**
     * Colors are ARGB with alpha in the high byte, so every panel and button fill is translucent.
     */
    private static final int PANEL_BG = 0x56101010;
    private static final int PANEL_BG_HOVER = 0x74202020;
    private static final int PANEL_BORDER = 0x70FFFFFF;

    private static final int SLOT_LABEL_X_OFF = 24;
    private static final int SLOT_LABEL_Y_OFF = 18;
    private static final float SLOT_LABEL_SCALE = 3.2F;

    private static final int LINE_X_OFF = 24;
    private static final int LINE1_Y_OFF = 62;
    private static final int LINE_GAP = 28;
    private static final float LINE_SCALE = 2.55F;

    private static final int BTN_W = 170;
    private static final int BTN_H = 44;
    /**
     * The create button sits where the up button would be; the three action buttons at offsets 24,
     * 214 and 404 with width 170 leave 20-wide gaps and end at 574, inside the 700-wide panel.
     */
    private static final int BTN_CREATE_X_OFF = 24;
    private static final int BTN_CREATE_Y_OFF = 180;
    private static final int BTN_UP_X_OFF = 24;
    private static final int BTN_DOWN_X_OFF = 214;
    private static final int BTN_DELETE_X_OFF = 404;
    private static final int BTN_ACTION_Y_OFF = 180;
    private static final int BTN_BG = 0x8A1B1B1B;
    private static final int BTN_BG_HOVER = 0xAA2A2A2A;
    private static final int BTN_BORDER = 0x90FFFFFF;
    private static final float BTN_TEXT_SCALE = 2.6F;

    private static final int FOOTER_X = 80;
    private static final int FOOTER_Y = 730;
    private static final float FOOTER_SCALE = 2.7F;

    /**
     * Bases are 100 apart and the slot index is added, so action and slot are both recoverable
     * from the id alone.
     */
    private static final int BTN_CREATE_BASE = 980100;
    private static final int BTN_UP_BASE     = 980200;
    private static final int BTN_DOWN_BASE   = 980300;
    private static final int BTN_DELETE_BASE = 980400;

    private final List<VirtualButtonMagic> magicButtons = new ArrayList<VirtualButtonMagic>();
    /**
     * Starts as a default snapshot so the field is non-null before the first capture.
     */
    private MelraTorJrmcBridge.NNTMagicSnapshot magicSnapshot = new MelraTorJrmcBridge.NNTMagicSnapshot();

    @Override
    protected void initCustomGui() {
        // The snapshot must come first because the buttons are built from its entries.
        refreshMagicSnapshot();
        rebuildMagicButtons();
    }

    @Override
    protected void updateCustomGui() {
        // Refetching every update keeps the tab in step with changes made elsewhere; the button
        // list is recreated from scratch each time.
        refreshMagicSnapshot();
        rebuildMagicButtons();
    }

    @Override
    protected void mouseClickedCustom(int mouseX, int mouseY, int mouseButton) {
        // Only the primary (left) button triggers actions.
        if (mouseButton != 0) return;

        for (VirtualButtonMagic button : magicButtons) {
            if (!button.enabled) continue;
            if (button.isInside(virtualMouseX, virtualMouseY)) {
                playClickSoundBase();
                onMagicButtonPressed(button.id, button.slotIndex);
                // Returning after the first hit also matters because the handler may clear and
                // refill magicButtons, which would break this for-each iteration if it continued.
                return;
            }
        }
    }

    @Override
    protected void drawCustomContent() {
        drawScaledColoredLineBase(TITLE_X, TITLE_Y, "§fMagia", TITLE_SCALE);
        drawScaledColoredLineBase(SUBTITLE_X, SUBTITLE_Y, magicSnapshot.subtitle, SUBTITLE_SCALE);

        // When unsupported, the warning replaces the panels and the early return also skips the
        // footer.
        if (!magicSnapshot.supported) {
            drawScaledColoredLineBase(PANEL_LEFT_X, PANEL_TOP_Y, "§4[!] §cEssa aba só funciona para players com poder de Ki ou Chakra.", SLOT_LABEL_SCALE);
            return;
        }

        for (int i = 0; i < magicSnapshot.entries.size(); i++) {
            drawMagicEntryPanel(magicSnapshot.entries.get(i), i);
        }

        drawScaledColoredLineBase(FOOTER_X, FOOTER_Y, magicSnapshot.footer, FOOTER_SCALE);
    }

    @Override
    protected int getCurrentTabButtonId() {
        return BTN_TAB_MAGIA;
    }

    private void refreshMagicSnapshot() {
        magicSnapshot = MelraTorJrmcBridge.captureMagicSnapshot();
    }

    private void rebuildMagicButtons() {
        magicButtons.clear();
        // An empty slot gets one create button labelled by the entry; a filled slot gets up, down
        // and delete. For example, empty slot 2 has its panel at (80,435), so its create button
        // goes at (104,615) with id 980102.
        for (int slot = 0; slot < magicSnapshot.entries.size(); slot++) {
            MelraTorJrmcBridge.NNTMagicSnapshot.NNTMagicEntry entry = magicSnapshot.entries.get(slot);
            int panelX = getPanelXForSlot(slot);
            int panelY = getPanelYForSlot(slot);

            if (!entry.hasMagic) {
                magicButtons.add(new VirtualButtonMagic(BTN_CREATE_BASE + slot, slot,
                        panelX + BTN_CREATE_X_OFF, panelY + BTN_CREATE_Y_OFF, BTN_W, BTN_H, entry.primaryButtonText));
            } else {
                magicButtons.add(new VirtualButtonMagic(BTN_UP_BASE + slot, slot,
                        panelX + BTN_UP_X_OFF, panelY + BTN_ACTION_Y_OFF, BTN_W, BTN_H, "Mover acima"));
                magicButtons.add(new VirtualButtonMagic(BTN_DOWN_BASE + slot, slot,
                        panelX + BTN_DOWN_X_OFF, panelY + BTN_ACTION_Y_OFF, BTN_W, BTN_H, "Mover abaixo"));
                magicButtons.add(new VirtualButtonMagic(BTN_DELETE_BASE + slot, slot,
                        panelX + BTN_DELETE_X_OFF, panelY + BTN_ACTION_Y_OFF, BTN_W, BTN_H, "Apagar"));
            }
        }
    }

    // Each action owns a block of ten ids (base + slot index).
    private void onMagicButtonPressed(int buttonId, int slotIndex) {
        if (buttonId >= BTN_CREATE_BASE && buttonId < BTN_CREATE_BASE + 10) {
            // Create hands off to the bridge without refreshing; the next updateCustomGui captures
            // any change.
            MelraTorJrmcBridge.openMagicCreateGuiForSlot(slotIndex);
            return;
        }
        if (buttonId >= BTN_UP_BASE && buttonId < BTN_UP_BASE + 10) {
            MelraTorJrmcBridge.moveMagicSlotUp(slotIndex);
            // Refreshing right away rebuilds ids and positions, so the panels drawn next already
            // show the new order.
            refreshMagicSnapshot();
            rebuildMagicButtons();
            return;
        }
        if (buttonId >= BTN_DOWN_BASE && buttonId < BTN_DOWN_BASE + 10) {
            MelraTorJrmcBridge.moveMagicSlotDown(slotIndex);
            refreshMagicSnapshot();
            rebuildMagicButtons();
            return;
        }
        if (buttonId >= BTN_DELETE_BASE && buttonId < BTN_DELETE_BASE + 10) {
            MelraTorJrmcBridge.deleteMagicSlot(slotIndex);
            refreshMagicSnapshot();
            rebuildMagicButtons();
        }
    }

    private void drawMagicEntryPanel(MelraTorJrmcBridge.NNTMagicSnapshot.NNTMagicEntry entry, int slotIndex) {
        int panelX = getPanelXForSlot(slotIndex);
        int panelY = getPanelYForSlot(slotIndex);
        // The panel highlights when the mouse is over one of its buttons, not merely over the
        // panel.
        boolean hover = isAnyButtonHoveredForSlot(slotIndex);

        // The fill is drawn first, then one-pixel strips for top, bottom, left and right edges on
        // top of it.
        this.func_73734_a(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, hover ? PANEL_BG_HOVER : PANEL_BG);
        this.func_73734_a(panelX, panelY, panelX + PANEL_W, panelY + 1, PANEL_BORDER);
        this.func_73734_a(panelX, panelY + PANEL_H - 1, panelX + PANEL_W, panelY + PANEL_H, PANEL_BORDER);
        this.func_73734_a(panelX, panelY, panelX + 1, panelY + PANEL_H, PANEL_BORDER);
        this.func_73734_a(panelX + PANEL_W - 1, panelY, panelX + PANEL_W, panelY + PANEL_H, PANEL_BORDER);

        drawScaledColoredLineBase(panelX + SLOT_LABEL_X_OFF, panelY + SLOT_LABEL_Y_OFF, entry.slotLabel, SLOT_LABEL_SCALE);
        drawScaledColoredLineBase(panelX + LINE_X_OFF, panelY + LINE1_Y_OFF, entry.line1, LINE_SCALE);
        // The four text lines land at y offsets 62, 90, 118 and 146, above the buttons at offset
        // 180.
        drawScaledColoredLineBase(panelX + LINE_X_OFF, panelY + LINE1_Y_OFF + LINE_GAP, entry.line2, LINE_SCALE);
        drawScaledColoredLineBase(panelX + LINE_X_OFF, panelY + LINE1_Y_OFF + LINE_GAP * 2, entry.line3, LINE_SCALE);
        drawScaledColoredLineBase(panelX + LINE_X_OFF, panelY + LINE1_Y_OFF + LINE_GAP * 3, entry.line4, LINE_SCALE);

        // Buttons are drawn after the text so they paint over the panel; only this slot's buttons
        // are drawn.
        for (VirtualButtonMagic button : magicButtons) {
            if (button.slotIndex != slotIndex) continue;
            drawMagicButton(button);
        }
    }

    private void drawMagicButton(VirtualButtonMagic button) {
        boolean hover = button.isInside(virtualMouseX, virtualMouseY);

        this.func_73734_a(button.x, button.y, button.x + button.w, button.y + button.h, hover ? BTN_BG_HOVER : BTN_BG);
        this.func_73734_a(button.x, button.y, button.x + button.w, button.y + 1, BTN_BORDER);
        this.func_73734_a(button.x, button.y + button.h - 1, button.x + button.w, button.y + button.h, BTN_BORDER);
        this.func_73734_a(button.x, button.y, button.x + 1, button.y + button.h, BTN_BORDER);
        this.func_73734_a(button.x + button.w - 1, button.y, button.x + button.w, button.y + button.h, BTN_BORDER);

        int textX = button.x + 14;
        int textY = button.y + 13;
        // The white prefix sets a default color; color codes inside the button text itself still
        // apply after it.
        drawScaledColoredLineBase(textX, textY, "§f" + button.text, BTN_TEXT_SCALE);
    }

    private boolean isAnyButtonHoveredForSlot(int slotIndex) {
        for (VirtualButtonMagic button : magicButtons) {
            if (button.slotIndex != slotIndex) continue;
            if (button.isInside(virtualMouseX, virtualMouseY)) return true;
        }
        return false;
    }

    // Slots form a 2x2 grid: even slots on the left, slots 0-1 on the top row.
    private int getPanelXForSlot(int slotIndex) {
        // For example, slot 3 is odd, so it goes right (x=820); since 3 ≥ 2 it goes on the bottom
        // row (y=435).
        return (slotIndex % 2 == 0) ? PANEL_LEFT_X : PANEL_RIGHT_X;
    }

    private int getPanelYForSlot(int slotIndex) {
        return slotIndex < 2 ? PANEL_TOP_Y : PANEL_BOTTOM_Y;
    }
}
