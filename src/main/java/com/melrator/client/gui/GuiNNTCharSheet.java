/*
 * Draws the Home tab of the character sheet and turns clicks on its virtual buttons into attribute
 * upgrades through MelraTorJrmcBridge. Every data read goes through one snapshot that
 * refreshSnapshot captures for the current multiplier mode. Initialisation and each update
 * re-capture that snapshot and then recompute which buttons are enabled and the Multi label. A
 * click is matched against the base class's virtual mouse position, runs the bridge action or the
 * mode change, and captures a fresh snapshot so the next frame shows the result. Drawing puts the
 * scaled texts first and the buttons on top.
 */
package com.melrator.client.gui;

import com.melrator.client.jrmc.MelraTorJrmcBridge;
import com.melrator.config.MelraTorTextColorsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * ============================================================
 * GuiNNTCharSheet
 * ============================================================
 * Tela principal do CharSheet: conteúdo da aba Home.
 *
 * Características:
 * - botões de evolução virtuais, clicados pela posição virtual do mouse da base;
 * - textos em tamanho maior com GL scale e cores de botão lidas de MelraTorTextColorsConfig.
 */
public class GuiNNTCharSheet extends GuiMelraTorBase
{
    // =========================================================
    // TEXTURAS
    // =========================================================
    /** Textura do botão individual de evolução. */
    private static final ResourceLocation TEX_PLUS_BTN =
            new ResourceLocation("melrator:textures/gui/imagem_do_botao.png");

     // =========================================================
    // IDS DOS BOTÕES VIRTUAIS DA HOME
    // =========================================================
    /** Multiplicador da compra de atributos: alterna entre os modos 0 a 3. */
    private static final int BTN_MULTI = 950002;

    /** Botões individuais de evolução de atributo. */
    private static final int BTN_UP_STR = 950100;
    /**
     * The IDs run consecutively from STR to SPI, but onHomeButtonPressed maps each one to its
     * attribute index (0 to 5) through explicit cases, not by subtracting BTN_UP_STR.
     */
    private static final int BTN_UP_DEX = 950101;
    private static final int BTN_UP_CON = 950102;
    private static final int BTN_UP_WIL = 950103;
    private static final int BTN_UP_MND = 950104;
    private static final int BTN_UP_SPI = 950105;

    /** Estilo visual: botão de evolução usa a textura imagem_do_botao.png. */
    private static final int BTN_STYLE_TEXTURE_PLUS = 101;

    /** Estilo visual: botão de multiplicador retangular com texto escalado. */
    private static final int BTN_STYLE_FLAT_TEXT = 102;

    // =========================================================
    // POSIÇÕES BASE DA HOME
    // =========================================================
    /** Coluna esquerda do bloco superior. */
    private static final int INFO_LEFT_X = 80;

    /** Coluna direita do bloco superior (Tp, Forma e Alinhamento). */
    private static final int INFO_RIGHT_X = 615;

     /** Primeira linha dos textos superiores: Nível e Tp. */
    private static final int INFO_START_Y = 60;

    /** Espaçamento vertical entre linhas do topo. */
    private static final int INFO_LINE_GAP = 52;
      /**
       * Attribute names share the left column with the top block (INFO_LEFT_X is also 80), so both
       * blocks line up.
       */
      private static final int ATTR_TEXT_X = 80;

    /** Coluna dos botões + à direita dos nomes dos atributos. */
    private static final int ATTR_BTN_X = 355;

    /** Linha do STR; os outros atributos descem a partir dela. */
    private static final int ATTR_START_Y = 350;
     /**
      * Row k sits at ATTR_START_Y + k * ATTR_ROW_GAP: STR at 350, DEX at 410, and so on down to
      * SPI at 650. The text rows and the + buttons use the same formula, so each button stays
      * level with its attribute.
      */
     private static final int ATTR_ROW_GAP = 60;

    /** Posição base do botão Multi. */
    private static final int MULTI_BTN_X = 630;
    /**
     * Together with MULTI_BTN_W and MULTI_BTN_H, this puts the Multi box over x 630 to 1045 and y
     * 820 to 905.
     */
    private static final int MULTI_BTN_Y = 820;
    
    /**
     * The cost line sits below the SPI row (650) at the left edge, at about the height of the
     * Multi button.
     */
    private static final int COST_X = 80;
    private static final int COST_Y = 855;

     /**
      * The status panel and the warning line share x = 1120, so the warning appears under the six
      * status lines.
      */
     private static final int STATS_X = 1120;

    /** Primeira linha do painel de status à direita. */
    private static final int STATS_Y = 270;
    /**
     * Six status lines at 90-unit steps run from y 270 to 720, which leaves room above the warning
     * at 852.
     */
    private static final int STATS_LINE_GAP = 90;

     private static final int WARN_X = 1120;

    /**
     * The fusion warning and the low-TP warning share this single position; drawTexts shows at
     * most one of them.
     */
    private static final int WARN_Y = 852;

     // =========================================================
    // TAMANHOS DOS BOTÕES NA ESCALA VIRTUAL
    // =========================================================
    /** Tamanho do botão + de evolução na tela. */
    private static final int PLUS_BTN_W = 55;
    /**
     * Square button; with ATTR_BTN_X = 355 it covers x 355 to 410 in the virtual space.
     */
    private static final int PLUS_BTN_H = 55;

    /** Tamanho do botão multiplicador. */
    private static final int MULTI_BTN_W = 415;
    /**
     * This box is wide enough for the longest label the snapshot supplies at TEXT_SCALE_BTN_MULTI;
     * drawScaledTextCenteredInBox centres the label and does not clip it.
     */
    private static final int MULTI_BTN_H = 85;

    // =========================================================
    // CONFIG VISUAL EDITÁVEL DESTA TELA
    // =========================================================
    /** Escala geral dos textos da aba Home (aplicada com GL scale). */
    private static final float TEXT_SCALE_INFO = 4.70F;
    /**
     * These scales multiply the font's native glyph size through glScalef; they do not set point
     * sizes.
     */
    private static final float TEXT_SCALE_ATTR = 4.70F;
    private static final float TEXT_SCALE_COST = 4.50F;
    private static final float TEXT_SCALE_STATS = 4.70F;
    private static final float TEXT_SCALE_WARN = 4.50F;

    /** Escala do texto dos botões +. */
    private static final float TEXT_SCALE_BTN_PLUS = 5.20F;

    /** Escala do texto do botão Multi. */
    private static final float TEXT_SCALE_BTN_MULTI = 4.25F;

    /**
     * Cores básicas dos botões retangulares (ex.: Multi 1x).
     * Os botões individuais de evolução usam textura.
     */
    private static final int COLOR_BTN_BG = 0x7A111111;
    /**
     * Colours are packed ARGB, so the hover background 0xB0 is more opaque than the normal 0x7A.
     * The text colour for enabled and disabled buttons comes from MelraTorTextColorsConfig, not
     * from the two text constants here.
     */
    private static final int COLOR_BTN_BG_HOVER = 0xB0222222;
    private static final int COLOR_BTN_BORDER = 0x90FFFFFF;
    private static final int COLOR_BTN_TEXT = 0xFFFFFFFF;
    private static final int COLOR_BTN_DISABLED = 0x55444444;
    private static final int COLOR_BTN_DISABLED_TEXT = 0x99BBBBBB;

    // =========================================================
    // ESTADO
    // =========================================================
    private final List<VirtualButtonHome> homeButtons = new ArrayList<VirtualButtonHome>();
    /**
     * Cycles through 0, 1, 2, 3. The same value goes to captureSnapshot, which supplies the cost
     * and label, and to upgradeAttribute, so what is shown matches what a click buys.
     */
    private int multiplierMode = 0;
    /**
     * Starts as a default-built snapshot, so the field is never null before initCustomGui's first
     * capture.
     */
    private MelraTorJrmcBridge.MelraTorSnapshot snapshot = new MelraTorJrmcBridge.MelraTorSnapshot();

     @Override
    protected void initCustomGui()
    {
        // The snapshot must exist before the buttons are built, because rebuildHomeButtons ends by
        // reading canUpgradeGeneral and multiplierLabel from it.
        refreshSnapshot();
        rebuildHomeButtons();
    }

    @Override
    protected void updateCustomGui()
    {
        // Capturing every update keeps the enabled flags in step with the player's TP changing
        // outside this screen.
        refreshSnapshot();
        updateHomeButtonsState();
    }

    
    @Override
    protected void mouseClickedCustom(int mouseX, int mouseY, int mouseButton)
    {
        // mouseX/mouseY do GuiScreen são ignorados aqui de propósito.
        // O clique usa a posição virtual do mouse mantida pela base.
        if (mouseButton != 0)
        {
            return;
        }

        // The list order sets priority: the + buttons are checked before Multi, and the first
        // enabled hit handles the click.
        for (VirtualButtonHome btn : homeButtons)
        {
            // A disabled button is skipped rather than ending the loop, so a click on it does
            // nothing unless another enabled button also covers that point.
            if (!btn.enabled || !btn.isInside(virtualMouseX, virtualMouseY))
            {
                continue;
            }

            playClickSoundBase();
            onHomeButtonPressed(btn.id);
            // Returning here stops one click from triggering two buttons.
            return;
        }
    }

    @Override
   
    protected void drawCustomContent()
    {
        // Texto é desenhado em escala aumentada; os botões por cima.
        drawTexts();
        // Buttons are drawn after the texts so they appear on top of any overlapping label.
        drawHomeButtons();
    }

    @Override
    protected int getCurrentTabButtonId()
    {
        return BTN_TAB_HOME;
    }

    private void refreshSnapshot()
    {
        // The multiplier is passed in, so changing the mode needs a new capture before the cost
        // and label reflect it.
        snapshot = MelraTorJrmcBridge.captureSnapshot(multiplierMode);
    }

    private void onHomeButtonPressed(int buttonId)
    {
        switch (buttonId)
        {
            case BTN_MULTI:
                // From mode 3 the next press wraps to 0; from any lower mode it adds one, for
                // example 1 becomes 2.
                multiplierMode = multiplierMode >= 3 ? 0 : multiplierMode + 1;
                refreshSnapshot();
                updateHomeButtonsState();
                // Returns early because this case has already refreshed; the shared refresh below
                // is only for the upgrade cases.
                return;
            case BTN_UP_STR:
                // The attribute index order STR=0 through SPI=5 matches the row order of the
                // buttons and texts.
                MelraTorJrmcBridge.upgradeAttribute(0, multiplierMode);
                break;
            case BTN_UP_DEX:
                MelraTorJrmcBridge.upgradeAttribute(1, multiplierMode);
                break;
            case BTN_UP_CON:
                MelraTorJrmcBridge.upgradeAttribute(2, multiplierMode);
                break;
            case BTN_UP_WIL:
                MelraTorJrmcBridge.upgradeAttribute(3, multiplierMode);
                break;
            case BTN_UP_MND:
                MelraTorJrmcBridge.upgradeAttribute(4, multiplierMode);
                break;
            case BTN_UP_SPI:
                MelraTorJrmcBridge.upgradeAttribute(5, multiplierMode);
                break;
            // An unknown ID changes nothing but still falls through to the refresh below.
            default:
                break;
        }

        // Re-reading after the upgrade makes the new attribute values, the TP, the cost and the
        // enabled state appear on the next frame.
        refreshSnapshot();
        updateHomeButtonsState();
    }
    
    /**
     * Monta os botões da Home:
     * - um botão + por atributo, de STR a SPI, descendo em linhas;
     * - Multi separado à direita.
     */
    private void rebuildHomeButtons()
    {
        // Clearing first lets repeated initialisation rebuild the list without piling up duplicate
        // buttons.
        homeButtons.clear();

        // The + buttons have an empty label because their look comes from TEX_PLUS_BTN; the text
        // scale is stored but the textured path does not draw text.
        homeButtons.add(new VirtualButtonHome(BTN_UP_STR, ATTR_BTN_X, ATTR_START_Y, PLUS_BTN_W, PLUS_BTN_H, "", TEXT_SCALE_BTN_PLUS, BTN_STYLE_TEXTURE_PLUS));
        homeButtons.add(new VirtualButtonHome(BTN_UP_DEX, ATTR_BTN_X, ATTR_START_Y + ATTR_ROW_GAP, PLUS_BTN_W, PLUS_BTN_H, "", TEXT_SCALE_BTN_PLUS, BTN_STYLE_TEXTURE_PLUS));
        homeButtons.add(new VirtualButtonHome(BTN_UP_CON, ATTR_BTN_X, ATTR_START_Y + (ATTR_ROW_GAP * 2), PLUS_BTN_W, PLUS_BTN_H, "", TEXT_SCALE_BTN_PLUS, BTN_STYLE_TEXTURE_PLUS));
        homeButtons.add(new VirtualButtonHome(BTN_UP_WIL, ATTR_BTN_X, ATTR_START_Y + (ATTR_ROW_GAP * 3), PLUS_BTN_W, PLUS_BTN_H, "", TEXT_SCALE_BTN_PLUS, BTN_STYLE_TEXTURE_PLUS));
        homeButtons.add(new VirtualButtonHome(BTN_UP_MND, ATTR_BTN_X, ATTR_START_Y + (ATTR_ROW_GAP * 4), PLUS_BTN_W, PLUS_BTN_H, "", TEXT_SCALE_BTN_PLUS, BTN_STYLE_TEXTURE_PLUS));
        homeButtons.add(new VirtualButtonHome(BTN_UP_SPI, ATTR_BTN_X, ATTR_START_Y + (ATTR_ROW_GAP * 5), PLUS_BTN_W, PLUS_BTN_H, "", TEXT_SCALE_BTN_PLUS, BTN_STYLE_TEXTURE_PLUS));

        // Multi: botão retangular à direita dos atributos.
        homeButtons.add(new VirtualButtonHome(BTN_MULTI, MULTI_BTN_X, MULTI_BTN_Y, MULTI_BTN_W, MULTI_BTN_H, "Multi 1x", TEXT_SCALE_BTN_MULTI, BTN_STYLE_FLAT_TEXT));
        // This replaces the placeholder "Multi 1x" with the label from the snapshot and sets each
        // + button's enabled flag straight away.
        updateHomeButtonsState();
    }
 
    private void updateHomeButtonsState()
    {
        for (VirtualButtonHome btn : homeButtons)
        {
            // Multi stays enabled so the mode can always change, even when no upgrade is
            // affordable.
            if (btn.id == BTN_MULTI)
            {
                btn.enabled = true;
                btn.label = "Multi " + snapshot.multiplierLabel;
            }
            else
            {
                // All six + buttons share one flag, so they turn on or off together.
                btn.enabled = snapshot.canUpgradeGeneral;
            }
        }
    }

    private void drawHomeButtons()
    {
        for (VirtualButtonHome btn : homeButtons)
        {
            // Hover is computed for disabled buttons too, but the drawing methods check the
            // disabled state first, so hover has no visible effect on them.
            boolean hover = btn.isInside(virtualMouseX, virtualMouseY);
            drawSingleHomeButton(btn, hover);
        }
    }

    private void drawSingleHomeButton(VirtualButtonHome btn, boolean hover)
    {
        // Textured buttons take their own path and skip the rectangle, border and label below.
        if (btn.style == BTN_STYLE_TEXTURE_PLUS)
        {
            drawTexturedHomeButton(btn, hover, TEX_PLUS_BTN);
            return;
        }

        // The state checks run in priority order: disabled, then hover, then normal.
        int bg;
        int textColor;
        if (!btn.enabled)
        {
            bg = COLOR_BTN_DISABLED;
            textColor = MelraTorTextColorsConfig.getButtonTextDisabledColor();
        }
        else if (hover)
        {
            bg = COLOR_BTN_BG_HOVER;
            textColor = MelraTorTextColorsConfig.getButtonTextColor();
        }
        else
        {
            bg = COLOR_BTN_BG;
            textColor = MelraTorTextColorsConfig.getButtonTextColor();
        }

        // Caixa retangular: fundo + borda.
        func_73734_a(btn.x, btn.y, btn.x + btn.w, btn.y + btn.h, bg);
        // The four calls after the background draw 1-unit strips along the top, bottom, left and
        // right edges, inside the box's own bounds.
        func_73734_a(btn.x, btn.y, btn.x + btn.w, btn.y + 1, COLOR_BTN_BORDER);
        func_73734_a(btn.x, btn.y + btn.h - 1, btn.x + btn.w, btn.y + btn.h, COLOR_BTN_BORDER);
        func_73734_a(btn.x, btn.y, btn.x + 1, btn.y + btn.h, COLOR_BTN_BORDER);
        func_73734_a(btn.x + btn.w - 1, btn.y, btn.x + btn.w, btn.y + btn.h, COLOR_BTN_BORDER);

        // The label is drawn last so it sits above the background and the border.
        drawScaledTextCenteredInBox(btn.label, btn.x, btn.y, btn.w, btn.h, btn.textScale, textColor);
    }

    private void drawTexturedHomeButton(VirtualButtonHome btn, boolean hover, ResourceLocation texture)
    {
        float alpha;
        if (!btn.enabled)
        {
            // Disabled, hovered and normal buttons differ only in the alpha used to tint the
            // texture; the colour channels stay at 1.
            alpha = TEXBTN_ALPHA_DISABLED;
        }
        else if (hover)
        {
            alpha = TEXBTN_ALPHA_HOVER;
        }
        else
        {
            alpha = TEXBTN_ALPHA_NORMAL;
        }

        // The tint has to be set before the texture is bound and drawn, because the draw uses the
        // current GL colour.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        field_146297_k.func_110434_K().func_110577_a(texture);
        drawFullTextureVirtualBase(btn.x, btn.y, btn.w, btn.h);
        // The colour is reset to opaque white so the alpha does not carry over into whatever is
        // drawn next.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void drawTexts()
    {
        // =========================================================
        // TEXTOS SUPERIORES
        // =========================================================
        drawPairLineScaled(INFO_LEFT_X, INFO_START_Y, "Nivel", formatNumber(snapshot.level), 'd', TEXT_SCALE_INFO);
        // Each top row pairs a left-column entry with a right-column entry at the same y, in steps
        // of INFO_LINE_GAP: 60, 112 and 164.
        drawPairLineScaled(INFO_RIGHT_X, INFO_START_Y, "Tp", formatNumber(snapshot.tp), 'd', TEXT_SCALE_INFO);
        drawPairLineScaled(INFO_LEFT_X, INFO_START_Y + INFO_LINE_GAP, "Raça", snapshot.raceName, 'd', TEXT_SCALE_INFO);
        drawPairLineScaled(INFO_RIGHT_X, INFO_START_Y + INFO_LINE_GAP, "Forma", snapshot.currentFormName, 'd', TEXT_SCALE_INFO);
        drawPairLineScaled(INFO_LEFT_X, INFO_START_Y + INFO_LINE_GAP * 2, "Classe", snapshot.className, 'd', TEXT_SCALE_INFO);
        drawPairLineScaled(INFO_RIGHT_X, INFO_START_Y + INFO_LINE_GAP * 2, "Alinhamento", snapshot.alignmentName, 'd', TEXT_SCALE_INFO);

        // =========================================================
        // COLUNA DE ATRIBUTOS: somente nome/valor atual.
        // O + fica no botão virtual ao lado.
        // =========================================================
        drawPairLineScaled(ATTR_TEXT_X, ATTR_START_Y, "STR", formatNumber(snapshot.attrStrBase), 'd', TEXT_SCALE_ATTR);
        drawPairLineScaled(ATTR_TEXT_X, ATTR_START_Y + ATTR_ROW_GAP, "DEX", formatNumber(snapshot.attrDexBase), 'd', TEXT_SCALE_ATTR);
        drawPairLineScaled(ATTR_TEXT_X, ATTR_START_Y + (ATTR_ROW_GAP * 2), "CON", formatNumber(snapshot.attrConBase), 'd', TEXT_SCALE_ATTR);
        drawPairLineScaled(ATTR_TEXT_X, ATTR_START_Y + (ATTR_ROW_GAP * 3), "WIL", formatNumber(snapshot.attrWilBase), 'd', TEXT_SCALE_ATTR);
        drawPairLineScaled(ATTR_TEXT_X, ATTR_START_Y + (ATTR_ROW_GAP * 4), "MND", formatNumber(snapshot.attrMndBase), 'd', TEXT_SCALE_ATTR);
        drawPairLineScaled(ATTR_TEXT_X, ATTR_START_Y + (ATTR_ROW_GAP * 5), "SPI", formatNumber(snapshot.attrSpiBase), 'd', TEXT_SCALE_ATTR);

        // The cost comes from the snapshot captured with the current multiplier mode, so it
        // changes when Multi is pressed.
        drawPairLineScaled(COST_X, COST_Y, "Custo", formatNumber(snapshot.upgradeCostTp) + " TP", 'd', TEXT_SCALE_COST);

        // =========================================================
        // COLUNA DIREITA: status completos.
        // =========================================================
        drawPairLineScaled(STATS_X, STATS_Y, "⚔ Dano Fisico", formatNumber(snapshot.statDamage), 'b', TEXT_SCALE_STATS);
        // Status lines use value colour code 'b', while the info and attribute values use 'd'.
        drawPairLineScaled(STATS_X, STATS_Y + STATS_LINE_GAP, "✴ Dano Magico", formatNumber(snapshot.statMagicDamage), 'b', TEXT_SCALE_STATS);
        drawPairLineScaled(STATS_X, STATS_Y + STATS_LINE_GAP * 2, "✠ Defesa", formatNumber(snapshot.statDefense), 'b', TEXT_SCALE_STATS);
        drawPairLineScaled(STATS_X, STATS_Y + STATS_LINE_GAP * 3, "❂ Stamina", formatNumber(snapshot.statStamina), 'b', TEXT_SCALE_STATS);
        drawPairLineScaled(STATS_X, STATS_Y + STATS_LINE_GAP * 4, "❤ Vida", formatNumber(snapshot.statHealth), 'b', TEXT_SCALE_STATS);
        drawPairLineScaled(STATS_X, STATS_Y + STATS_LINE_GAP * 5, "⚜ Mana", formatNumber(snapshot.statEnergy), 'b', TEXT_SCALE_STATS);

        // The fusion check comes first, so a fused player sees that warning even when TP is also
        // short.
        if (snapshot.isFused)
        {
            drawScaledColoredLineBase(WARN_X, WARN_Y, "§4[!] §cBloqueado em fusão!", TEXT_SCALE_WARN);
        }
        else if (!snapshot.canUpgradeGeneral)
        {
            // The same canUpgradeGeneral flag disables the + buttons, so this warning appears
            // exactly when they are greyed out and the player is not fused.
            drawScaledColoredLineBase(WARN_X, WARN_Y, "§4[!] §cTP §cinsuficiente!", TEXT_SCALE_WARN);
        }
    }

    private void drawPairLineScaled(int x, int y, String label, String value, char valueColorCode, float textScale)
    {
        // Builds a colour-coded string: the label with a trailing colon in code 'f', then the
        // value in the code passed in. With 'd' and value "1.200", the result is "§fSTR: §d1.200".
        drawScaledColoredLineBase(x, y, "§f" + label + ": §" + valueColorCode + value, textScale);
    }

    private void drawScaledTextCenteredInBox(String text, int boxX, int boxY, int boxW, int boxH, float textScale, int color)
    {
        // A zero or negative scale would make the text invisible or mirrored and would break the
        // centring maths, so 1.0 is used in its place.
        if (textScale <= 0.0F)
        {
            textScale = 1.0F;
        }

        // The width and height are measured at the font's native size and then multiplied by the
        // scale, because centring has to use the size actually drawn.
        int baseTextW = field_146289_q.func_78256_a(text);
        int baseTextH = field_146289_q.field_78288_b;
        // Example: a native width of 40 at scale 4.25 becomes 170.
        int scaledTextW = Math.round(baseTextW * textScale);
        int scaledTextH = Math.round(baseTextH * textScale);

        // Continuing that example in the Multi box (x 630, w 415): 630 + (415 - 170) / 2 = 630 +
        // 122 = 752, with integer division dropping the half. Text wider than the box gives a
        // negative offset and overflows on both sides.
        int drawX = boxX + (boxW - scaledTextW) / 2;
        int drawY = boxY + (boxH - scaledTextH) / 2;

        // The translation is applied before the scale, so drawX and drawY stay in unscaled units
        // while the glyphs are enlarged from that corner. The push and pop pair keeps the
        // transform from leaking into later draws.
        GL11.glPushMatrix();
        GL11.glTranslatef(drawX, drawY, 0.0F);
        GL11.glScalef(textScale, textScale, 1.0F);
        // Drawn at (0, 0) because the translation already carries the position.
        field_146289_q.func_78261_a(text, 0, 0, color);
        GL11.glPopMatrix();
    }

    private String formatNumber(int value)
    {
        try
        {
            // For example, 1234567 becomes "1,234,567" and then "1.234.567". The grouping mark
            // comes from the default locale, so the replace only takes effect where that mark is a
            // comma.
            return String.format("%,d", Integer.valueOf(value)).replace(',', '.');
        }
        catch (Throwable ignored)
        {
            // If formatting throws, the plain digits are shown without grouping.
            return String.valueOf(value);
        }
    }

    /**
     * Botão virtual da Home, clicado pela posição virtual do mouse.
     */
    private static class VirtualButtonHome
    {
        /**
         * Coordinates and size are in the virtual base space used by virtualMouseX and
         * virtualMouseY, not in screen pixels.
         */
        final int id;
        final int x;
        final int y;
        final int w;
        final int h;
        final float textScale;
        final int style;
        /**
         * The label is not final because updateHomeButtonsState rewrites Multi's label from the
         * snapshot on every update.
         */
        String label;
        /**
         * Starts true until updateHomeButtonsState sets it from the snapshot.
         */
        boolean enabled = true;

     // Guarda cada botão virtual da Home em coordenadas da imagem base.
        VirtualButtonHome(int id, int x, int y, int w, int h, String label, float textScale, int style)
        {
            this.id = id;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.label = label;
            this.textScale = textScale;
            this.style = style;
        }

        boolean isInside(int mouseX, int mouseY)
        {
            // The bounds are inclusive on both edges, so a 55-wide button at x 355 accepts clicks
            // from 355 through 410, which is 56 positions.
            return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        }
    }
        }
