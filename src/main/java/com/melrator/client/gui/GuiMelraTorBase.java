/*
 * Provides the shared frame for the mod's full-screen menus: a 1680×945 virtual canvas with a
 * background texture, a column of five tab buttons, a close button and an optional expandable grid
 * of right-side buttons. Each tick and each frame the canvas is re-fitted to the real screen size,
 * and real mouse coordinates are mapped into canvas units so hit tests and drawing use the same
 * numbers. Subclasses supply their own content through the draw hook and name their own tab so it
 * is disabled. Tab clicks open another screen, the expand button toggles a static flag shared by
 * all screens, and the right-grid buttons send their id to the server.
 */
package com.melrator.client.gui;

import com.melrator.config.MelraTorButtonsRuntimeConfig;
import com.melrator.config.MelraTorTextColorsConfig;
import com.melrator.network.MelraTorButtonActionRequestMessage;
import com.melrator.network.MelraTorNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public abstract class GuiMelraTorBase extends GuiScreen {

    /**
     * Textures are bound just before drawing, and each one is stretched over the full rectangle it
     * is drawn into, so its pixel size does not matter.
     */
    protected static final ResourceLocation TEX_BG =
            new ResourceLocation("melrator:textures/gui/imagem_do_fundo.png");
    protected static final ResourceLocation TEX_CLOSE_BTN =
            new ResourceLocation("melrator:textures/gui/imagem_do_X.png");

    protected static final ResourceLocation TEX_TAB_HOME =
            new ResourceLocation("melrator:textures/gui/imagem_botao_home.png");
    protected static final ResourceLocation TEX_TAB_SKILLS =
            new ResourceLocation("melrator:textures/gui/imagem_botao_skills.png");
    protected static final ResourceLocation TEX_TAB_SAGA =
            new ResourceLocation("melrator:textures/gui/imagem_botao_saga.png");
    protected static final ResourceLocation TEX_TAB_TREINO =
            new ResourceLocation("melrator:textures/gui/imagem_botao_treino.png");
    protected static final ResourceLocation TEX_TAB_MAGIA =
            new ResourceLocation("melrator:textures/gui/imagem_botao_magia.png");
    protected static final ResourceLocation TEX_BTN_MORE =
            new ResourceLocation("melrator:textures/gui/imagem_botao_mais.png");

    protected static final ResourceLocation TEX_BTN_DISCORD =
            new ResourceLocation("melrator:textures/gui/imagem_botao_discord.png");
    protected static final ResourceLocation TEX_BTN_SITE =
            new ResourceLocation("melrator:textures/gui/imagem_botao_nation.png");
    protected static final ResourceLocation TEX_BTN_GENERIC_1 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_1.png");
    protected static final ResourceLocation TEX_BTN_GENERIC_2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_2.png");
    protected static final ResourceLocation TEX_BTN_GENERIC_3 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_3.png");
    protected static final ResourceLocation TEX_BTN_GENERIC_4 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_4.png");

    /**
     * Played on every base-button click before the button's action runs.
     */
    protected static final ResourceLocation SFX_CLICK =
            new ResourceLocation("random.click");

    /**
     * Size of the virtual canvas. Button positions and sizes below are in these units; some lie
     * outside it, in the margin left by FIT_FACTOR.
     */
    protected static final int CANVAS_W = 1680;
    protected static final int CANVAS_H = 945;
    /**
     * Shrinks the fitted canvas to 66% of the largest size that fits, leaving room around it for
     * the tabs on the left and the buttons on the right and above.
     */
    protected static final float FIT_FACTOR = 0.66F;

    /**
     * Button ids are only matched against each other in this class, so each must be unique among
     * baseButtons; a duplicate would make two buttons share one action.
     */
    protected static final int BTN_CLOSE = 970001;

    protected static final int BTN_TAB_HOME    = 970010;
    protected static final int BTN_TAB_SKILLS  = 970011;
    protected static final int BTN_TAB_SAGA    = 970012;
    protected static final int BTN_TAB_TREINO  = 970013;
    protected static final int BTN_TAB_MAGIA   = 970014;

    protected static final int BTN_MORE        = 970100;

    /**
     * These ids are sent to the server unchanged by requestServerButtonAction, so the receiving
     * side must use the same values.
     */
    public static final int BTN_DISCORD     = 970101;
    public static final int BTN_SITE        = 970102;
    public static final int BTN_GENERIC_1   = 970103;
    public static final int BTN_GENERIC_2   = 970104;
    public static final int BTN_GENERIC_3   = 970105;
    public static final int BTN_GENERIC_4   = 970106;

    /**
     * Each style maps to exactly one texture in drawSingleBaseButton; a style with no case there
     * makes the button invisible while it can still be clicked.
     */
    protected static final int BTN_STYLE_TEXTURE_CLOSE     = 1;

    protected static final int BTN_STYLE_TEXTURE_HOME      = 2;
    protected static final int BTN_STYLE_TEXTURE_SKILLS    = 3;
    protected static final int BTN_STYLE_TEXTURE_SAGA      = 4;
    protected static final int BTN_STYLE_TEXTURE_TREINO    = 5;
    protected static final int BTN_STYLE_TEXTURE_MAGIA     = 6;

    protected static final int BTN_STYLE_TEXTURE_MORE      = 7;

    protected static final int BTN_STYLE_TEXTURE_DISCORD   = 8;
    protected static final int BTN_STYLE_TEXTURE_SITE      = 9;
    protected static final int BTN_STYLE_TEXTURE_GENERIC_1 = 10;
    protected static final int BTN_STYLE_TEXTURE_GENERIC_2 = 11;
    protected static final int BTN_STYLE_TEXTURE_GENERIC_3 = 12;
    protected static final int BTN_STYLE_TEXTURE_GENERIC_4 = 13;
    /**
     * Places the close button just past the canvas's right edge and above its top: it spans x
     * 1681..1751 and y -70..0.
     */
    protected static final int CLOSE_BTN_X = 1681;
    protected static final int CLOSE_BTN_Y = -70;
    protected static final int CLOSE_BTN_W = 70;
    protected static final int CLOSE_BTN_H = 70;

    /**
     * Tabs sit in a column left of the canvas at x -140..-4; with the 180 gap their tops are at y
     * 50, 230, 410, 590 and 770, so the last one ends at 906, inside the 945 height.
     */
    protected static final int TAB_BTN_X = -140;
    protected static final int TAB_BTN_START_Y = 50;
    protected static final int TAB_BTN_GAP_Y = 180;
    protected static final int TAB_BTN_W = 136;
    protected static final int TAB_BTN_H = 136;

    protected static final int RIGHT_MORE_BTN_X = 1684;
    protected static final int RIGHT_MORE_BTN_Y = 50;
    protected static final int RIGHT_MORE_BTN_W = 136;
    protected static final int RIGHT_MORE_BTN_H = 136;

    /**
     * Grid cells are placed by createRightGridButton: column 0 at x 1684 and column 1 at 1834,
     * rows at y 230, 380 and 530.
     */
    protected static final int RIGHT_GRID_START_X = 1684;
    protected static final int RIGHT_GRID_START_Y = 230;
    protected static final int RIGHT_GRID_COL_GAP = 150;
    protected static final int RIGHT_GRID_ROW_GAP = 150;
    protected static final int RIGHT_GRID_BTN_W = 136;
    protected static final int RIGHT_GRID_BTN_H = 136;

    /**
     * Applied through glColor4f before drawing a button texture; these only show because blending
     * is enabled in the draw method.
     */
    protected static final float TEXBTN_ALPHA_NORMAL   = 0.92F;
    protected static final float TEXBTN_ALPHA_HOVER    = 1.00F;
    protected static final float TEXBTN_ALPHA_DISABLED = 0.40F;
    protected static final float TEXBTN_ALPHA_SELECTED = 1.00F;

    /**
     * Static, so the expanded state is shared by every screen built on this class and stays as it
     * was when a tab switch opens a new screen.
     */
    protected static boolean RIGHT_BUTTONS_EXPANDED = false;

    /**
     * Recomputed by recalculateCanvasBase on every tick and every frame, so these always reflect
     * the current screen size before drawing or hit testing.
     */
    protected float canvasScale;
    protected int canvasOriginX;
    protected int canvasOriginY;
    protected int canvasDrawW;
    protected int canvasDrawH;

    /**
     * Last mouse position converted into canvas units; both drawBaseButtons (hover) and the click
     * handler read it after calling updateVirtualMouseBase.
     */
    protected int virtualMouseX;
    protected int virtualMouseY;

    /**
     * Rebuilt from scratch by rebuildBaseButtons; list order decides which button wins a click
     * when rectangles overlap.
     */
    protected final List<VirtualButtonBase> baseButtons =
            new ArrayList<VirtualButtonBase>();

    /**
     * Enables key repeat and builds the layout in a fixed order: the canvas must be computed and
     * the base buttons created before the subclass hook runs, so the hook can rely on both.
     */
    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);

        recalculateCanvasBase();
        rebuildBaseButtons();

        initCustomGui();
    }

    /**
     * Turns key repeat back off, undoing the change made when the screen was built.
     */
    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    /**
     * Re-evaluates right-button visibility each tick, so changes to the runtime config flags show
     * up without reopening the screen. Buttons skipped at build time because RIGHT_BUTTONS_ENABLED
     * was false are not added here, though; that needs a rebuild.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        recalculateCanvasBase();
        updateRightButtonsVisibility();
        updateCustomGui();
    }

    /**
     * Key code 1, or the key whose code is read from that setting, closes the menu with the same
     * call BTN_CLOSE uses; returning early keeps super from also handling the key.
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1 || keyCode == field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            field_146297_k.func_147108_a(null);
            return;
        }

        super.func_73869_a(typedChar, keyCode);
    }

    /**
     * super runs first for every mouse button, but the base buttons and the subclass hook only see
     * button 0.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        if (mouseButton != 0) {
            return;
        }

        // The stored canvas values come from the last tick or frame; the mouse is converted with
        // them before testing.
        updateVirtualMouseBase(mouseX, mouseY);

        // The first visible, enabled button under the cursor takes the click and the method
        // returns, so mouseClickedCustom never runs for clicks that land on a base button.
        for (VirtualButtonBase btn : baseButtons) {
            if (!btn.visible || !btn.enabled) {
                continue;
            }

            if (btn.isInside(virtualMouseX, virtualMouseY)) {
                playClickSoundBase();
                onBaseButtonPressed(btn.id);
                return;
            }
        }

        mouseClickedCustom(mouseX, mouseY, mouseButton);
    }

    /**
     * Draw order matters: background, then subclass content, then base buttons, so buttons always
     * sit on top. Everything between push and pop is drawn in canvas units.
     */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        // Recomputed here too so a resize between ticks doesn't leave one frame drawn with stale
        // scale and origin.
        recalculateCanvasBase();
        updateVirtualMouseBase(mouseX, mouseY);

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Blending must be on for the per-button alpha set in drawTexturedBaseButton to have any
        // effect.
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(770, 771, 1, 0);

        GL11.glPushMatrix();
        // Translate then scale: a canvas point (cx, cy) lands on screen at (canvasOriginX +
        // cx·canvasScale, canvasOriginY + cy·canvasScale), the inverse of updateVirtualMouseBase.
        GL11.glTranslatef(canvasOriginX, canvasOriginY, 0.0F);
        GL11.glScalef(canvasScale, canvasScale, 1.0F);

        field_146297_k.func_110434_K().func_110577_a(TEX_BG);
        drawFullTextureVirtualBase(0, 0, CANVAS_W, CANVAS_H);
        drawCustomContent();
        drawBaseButtons();

        GL11.glPopMatrix();

        // Resets the colour so the super draw call below, which runs outside the canvas transform
        // in plain screen coordinates, is not tinted by anything left over.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    protected void initCustomGui() {
    }

    protected void updateCustomGui() {
    }

    protected void mouseClickedCustom(int mouseX, int mouseY, int mouseButton) {
    }

    /**
     * Called inside the scaled canvas transform after the background is drawn, so subclasses draw
     * in canvas units (0..1680, 0..945).
     */
    protected abstract void drawCustomContent();

    /**
     * The button with this id is disabled in rebuildBaseButtons; it is then skipped for clicks and
     * drawn at full alpha.
     */
    protected abstract int getCurrentTabButtonId();

    /**
     * Tab cases open a new instance of the target screen only when this screen is not already of
     * that type, so clicking your own tab never reopens it.
     */
    protected void onBaseButtonPressed(int buttonId) {
        switch (buttonId) {
            case BTN_CLOSE: {
                field_146297_k.func_147108_a(null);
                return;
            }

            case BTN_TAB_HOME: {
                if (!(this instanceof GuiNNTCharSheet)) {
                    field_146297_k.func_147108_a(new GuiNNTCharSheet());
                }
                return;
            }

            case BTN_TAB_SKILLS: {
                if (!(this instanceof GuiNNTSkills)) {
                    field_146297_k.func_147108_a(new GuiNNTSkills());
                }
                return;
            }

            case BTN_TAB_SAGA: {
                if (!(this instanceof GuiNNTSaga)) {
                    field_146297_k.func_147108_a(new GuiNNTSaga());
                }
                return;
            }

            case BTN_TAB_TREINO: {
                if (!(this instanceof GuiNNTTreino)) {
                    field_146297_k.func_147108_a(new GuiNNTTreino());
                }
                return;
            }

            case BTN_TAB_MAGIA: {
                if (!(this instanceof GuiNNTMagia)) {
                    field_146297_k.func_147108_a(new GuiNNTMagia());
                }
                return;
            }

            // Flipping the shared flag and updating visibility right away shows or hides the grid
            // on the same click, without waiting for the next tick.
            case BTN_MORE: {
                RIGHT_BUTTONS_EXPANDED = !RIGHT_BUTTONS_EXPANDED;
                updateRightButtonsVisibility();
                return;
            }

            case BTN_DISCORD:
            case BTN_SITE:
            case BTN_GENERIC_1:
            case BTN_GENERIC_2:
            case BTN_GENERIC_3:
            case BTN_GENERIC_4: {
                requestServerButtonAction(buttonId);
                return;
            }

            default: {
                return;
            }
        }
    }

    /**
     * Only the button id goes into the message; what the button does is decided by whoever handles
     * that message.
     */
    protected void requestServerButtonAction(int buttonId) {
        MelraTorNetwork.CHANNEL.sendToServer(
                new MelraTorButtonActionRequestMessage(buttonId)
        );
    }

    /**
     * Any failure while playing the sound is swallowed, so the click action that follows still
     * runs.
     */
    protected void playClickSoundBase() {
        try {
            Minecraft.func_71410_x().func_147118_V().func_147682_a(
                    PositionedSoundRecord.func_147674_a(SFX_CLICK, 1.0F)
            );
        } catch (Throwable ignored) {
            // Reforço silencioso: se o recurso de áudio não estiver disponível no momento, não quebra o menu.
        }
    }

    /**
     * Fits the canvas to the screen while keeping its aspect ratio, then centres it. Example with
     * a 427×240 screen: scaleW 0.2542, scaleH 0.2540, min × 0.66 = 0.1676; drawn size
     * round(281.6)=282 by round(158.4)=158; origin ((427−282)/2, (240−158)/2) = (72, 41), using
     * integer division.
     */
    protected void recalculateCanvasBase() {
        float scaleW = (float) field_146294_l / CANVAS_W;
        float scaleH = (float) field_146295_m / CANVAS_H;

        float scaleFinal = Math.min(scaleW, scaleH);
        scaleFinal *= FIT_FACTOR;

        // A zero or negative size would give scale 0 and a division by zero in
        // updateVirtualMouseBase; 0.10 keeps the scale positive.
        if (scaleFinal <= 0.0F) {
            scaleFinal = 0.10F;
        }

        canvasScale = scaleFinal;
        // Math.max(1, …) keeps the drawn size at least one pixel even for a tiny scale.
        canvasDrawW = Math.max(1, Math.round(CANVAS_W * scaleFinal));
        canvasDrawH = Math.max(1, Math.round(CANVAS_H * scaleFinal));

        canvasOriginX = (field_146294_l - canvasDrawW) / 2;
        canvasOriginY = (field_146295_m - canvasDrawH) / 2;
    }

    /**
     * Inverts the draw transform. With origin (72, 41) and scale 0.1676, a mouse at (100, 50) maps
     * to ((100−72)/0.1676, (50−41)/0.1676) = (167.0, 53.7), which rounds to (167, 54).
     */
    protected void updateVirtualMouseBase(int mouseX, int mouseY) {
        float localX = ((float) mouseX - canvasOriginX) / canvasScale;
        float localY = ((float) mouseY - canvasOriginY) / canvasScale;

        virtualMouseX = Math.round(localX);
        virtualMouseY = Math.round(localY);
    }

    /**
     * Clears and repopulates the list, so calling it again does not duplicate buttons, but enabled
     * and visible flags start over from their defaults.
     */
    protected void rebuildBaseButtons() {
        baseButtons.clear();

        baseButtons.add(
                new VirtualButtonBase(
                        BTN_CLOSE,
                        CLOSE_BTN_X,
                        CLOSE_BTN_Y,
                        CLOSE_BTN_W,
                        CLOSE_BTN_H,
                        BTN_STYLE_TEXTURE_CLOSE
                )
        );

        baseButtons.add(
                new VirtualButtonBase(
                        BTN_TAB_HOME,
                        TAB_BTN_X,
                        TAB_BTN_START_Y,
                        TAB_BTN_W,
                        TAB_BTN_H,
                        BTN_STYLE_TEXTURE_HOME
                )
        );

        baseButtons.add(
                new VirtualButtonBase(
                        BTN_TAB_SKILLS,
                        TAB_BTN_X,
                        TAB_BTN_START_Y + TAB_BTN_GAP_Y,
                        TAB_BTN_W,
                        TAB_BTN_H,
                        BTN_STYLE_TEXTURE_SKILLS
                )
        );

        baseButtons.add(
                new VirtualButtonBase(
                        BTN_TAB_SAGA,
                        TAB_BTN_X,
                        TAB_BTN_START_Y + (TAB_BTN_GAP_Y * 2),
                        TAB_BTN_W,
                        TAB_BTN_H,
                        BTN_STYLE_TEXTURE_SAGA
                )
        );

        baseButtons.add(
                new VirtualButtonBase(
                        BTN_TAB_TREINO,
                        TAB_BTN_X,
                        TAB_BTN_START_Y + (TAB_BTN_GAP_Y * 3),
                        TAB_BTN_W,
                        TAB_BTN_H,
                        BTN_STYLE_TEXTURE_TREINO
                )
        );

        baseButtons.add(
                new VirtualButtonBase(
                        BTN_TAB_MAGIA,
                        TAB_BTN_X,
                        TAB_BTN_START_Y + (TAB_BTN_GAP_Y * 4),
                        TAB_BTN_W,
                        TAB_BTN_H,
                        BTN_STYLE_TEXTURE_MAGIA
                )
        );

        // The expand button and the six grid buttons are only created when this flag is true at
        // build time; updateRightButtonsVisibility can hide them later but cannot add them.
        if (MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED) {
            baseButtons.add(
                    new VirtualButtonBase(
                            BTN_MORE,
                            RIGHT_MORE_BTN_X,
                            RIGHT_MORE_BTN_Y,
                            RIGHT_MORE_BTN_W,
                            RIGHT_MORE_BTN_H,
                            BTN_STYLE_TEXTURE_MORE
                    )
            );

            baseButtons.add(
                    createRightGridButton(
                            BTN_DISCORD,
                            0,
                            0,
                            BTN_STYLE_TEXTURE_DISCORD
                    )
            );

            baseButtons.add(
                    createRightGridButton(
                            BTN_SITE,
                            1,
                            0,
                            BTN_STYLE_TEXTURE_SITE
                    )
            );

            baseButtons.add(
                    createRightGridButton(
                            BTN_GENERIC_1,
                            0,
                            1,
                            BTN_STYLE_TEXTURE_GENERIC_1
                    )
            );

            baseButtons.add(
                    createRightGridButton(
                            BTN_GENERIC_2,
                            1,
                            1,
                            BTN_STYLE_TEXTURE_GENERIC_2
                    )
            );

            baseButtons.add(
                    createRightGridButton(
                            BTN_GENERIC_3,
                            0,
                            2,
                            BTN_STYLE_TEXTURE_GENERIC_3
                    )
            );

            baseButtons.add(
                    createRightGridButton(
                            BTN_GENERIC_4,
                            1,
                            2,
                            BTN_STYLE_TEXTURE_GENERIC_4
                    )
            );
        }

        // Disabling by id works for any button type, but only tab ids are expected here. Tabs are
        // never touched by updateRightButtonsVisibility, so this disabled state lasts until the
        // next rebuild.
        int currentTabId = getCurrentTabButtonId();
        for (VirtualButtonBase btn : baseButtons) {
            if (btn.id == currentTabId) {
                btn.enabled = false;
            }
        }

        // Applied once at build time so the grid matches the shared expanded flag before the first
        // tick.
        updateRightButtonsVisibility();
    }

    /**
     * Converts a grid cell to canvas position: column 1, row 2 gives x = 1684 + 150 = 1834 and y =
     * 230 + 2·150 = 530.
     */
    protected VirtualButtonBase createRightGridButton(
            int buttonId,
            int gridCol,
            int gridRow,
            int style
    ) {
        int x = RIGHT_GRID_START_X + (gridCol * RIGHT_GRID_COL_GAP);
        int y = RIGHT_GRID_START_Y + (gridRow * RIGHT_GRID_ROW_GAP);

        return new VirtualButtonBase(
                buttonId,
                x,
                y,
                RIGHT_GRID_BTN_W,
                RIGHT_GRID_BTN_H,
                style
        );
    }

    /**
     * Each grid button is shown only when the right buttons are on, the grid is expanded and that
     * button's own flag is on; enabled always equals visible. The expand button depends on the
     * first flag alone.
     */
    protected void updateRightButtonsVisibility() {
        for (VirtualButtonBase btn : baseButtons) {
            switch (btn.id) {
                case BTN_MORE: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED;
                    btn.enabled = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED;
                    break;
                }

                case BTN_DISCORD: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED
                            && RIGHT_BUTTONS_EXPANDED
                            && MelraTorButtonsRuntimeConfig.BTN_DISCORD_ENABLED;
                    btn.enabled = btn.visible;
                    break;
                }

                case BTN_SITE: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED
                            && RIGHT_BUTTONS_EXPANDED
                            && MelraTorButtonsRuntimeConfig.BTN_SITE_ENABLED;
                    btn.enabled = btn.visible;
                    break;
                }

                case BTN_GENERIC_1: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED
                            && RIGHT_BUTTONS_EXPANDED
                            && MelraTorButtonsRuntimeConfig.BTN_GENERIC_1_ENABLED;
                    btn.enabled = btn.visible;
                    break;
                }

                case BTN_GENERIC_2: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED
                            && RIGHT_BUTTONS_EXPANDED
                            && MelraTorButtonsRuntimeConfig.BTN_GENERIC_2_ENABLED;
                    btn.enabled = btn.visible;
                    break;
                }

                case BTN_GENERIC_3: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED
                            && RIGHT_BUTTONS_EXPANDED
                            && MelraTorButtonsRuntimeConfig.BTN_GENERIC_3_ENABLED;
                    btn.enabled = btn.visible;
                    break;
                }

                case BTN_GENERIC_4: {
                    btn.visible = MelraTorButtonsRuntimeConfig.RIGHT_BUTTONS_ENABLED
                            && RIGHT_BUTTONS_EXPANDED
                            && MelraTorButtonsRuntimeConfig.BTN_GENERIC_4_ENABLED;
                    btn.enabled = btn.visible;
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Hover is tested with the virtual mouse from this frame; hidden buttons are skipped both here
     * and for clicks.
     */
    protected void drawBaseButtons() {
        for (VirtualButtonBase btn : baseButtons) {
            if (!btn.visible) {
                continue;
            }

            boolean hover = btn.isInside(
                    virtualMouseX,
                    virtualMouseY
            );

            drawSingleBaseButton(btn, hover);
        }
    }

    /**
     * Picks the texture for the button's style; a style with no matching case leaves texture null
     * and nothing is drawn.
     */
    protected void drawSingleBaseButton(
            VirtualButtonBase btn,
            boolean hover
    ) {
        ResourceLocation texture = null;

        switch (btn.style) {
            case BTN_STYLE_TEXTURE_CLOSE: {
                texture = TEX_CLOSE_BTN;
                break;
            }

            case BTN_STYLE_TEXTURE_HOME: {
                texture = TEX_TAB_HOME;
                break;
            }

            case BTN_STYLE_TEXTURE_SKILLS: {
                texture = TEX_TAB_SKILLS;
                break;
            }

            case BTN_STYLE_TEXTURE_SAGA: {
                texture = TEX_TAB_SAGA;
                break;
            }

            case BTN_STYLE_TEXTURE_TREINO: {
                texture = TEX_TAB_TREINO;
                break;
            }

            case BTN_STYLE_TEXTURE_MAGIA: {
                texture = TEX_TAB_MAGIA;
                break;
            }

            case BTN_STYLE_TEXTURE_MORE: {
                texture = TEX_BTN_MORE;
                break;
            }

            case BTN_STYLE_TEXTURE_DISCORD: {
                texture = TEX_BTN_DISCORD;
                break;
            }

            case BTN_STYLE_TEXTURE_SITE: {
                texture = TEX_BTN_SITE;
                break;
            }

            case BTN_STYLE_TEXTURE_GENERIC_1: {
                texture = TEX_BTN_GENERIC_1;
                break;
            }

            case BTN_STYLE_TEXTURE_GENERIC_2: {
                texture = TEX_BTN_GENERIC_2;
                break;
            }

            case BTN_STYLE_TEXTURE_GENERIC_3: {
                texture = TEX_BTN_GENERIC_3;
                break;
            }

            case BTN_STYLE_TEXTURE_GENERIC_4: {
                texture = TEX_BTN_GENERIC_4;
                break;
            }

            default:
                break;
        }

        if (texture != null) {
            drawTexturedBaseButton(btn, hover, texture);
        }
    }

    /**
     * A disabled button, such as the current tab, gets the selected alpha (1.0), hover gets 1.0
     * and an idle button 0.92, so the idle ones look slightly faded.
     */
    protected void drawTexturedBaseButton(
            VirtualButtonBase btn,
            boolean hover,
            ResourceLocation texture
    ) {
        float alpha;

        if (!btn.enabled) {
            alpha = TEXBTN_ALPHA_SELECTED;
        } else if (hover) {
            alpha = TEXBTN_ALPHA_HOVER;
        } else {
            alpha = TEXBTN_ALPHA_NORMAL;
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        field_146297_k.func_110434_K().func_110577_a(texture);
        drawFullTextureVirtualBase(
                btn.x,
                btn.y,
                btn.w,
                btn.h
        );
        // Restores opaque white so later drawing is not affected by this button's alpha.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Text is drawn at the current transform, so when called from drawCustomContent x and y are
     * canvas units. A scale of 0 or less falls back to 1 rather than drawing nothing or drawing
     * mirrored.
     */
    protected void drawScaledColoredLineBase(int x, int y, String text, float textScale) {
        if (textScale <= 0.0F) {
            textScale = 1.0F;
        }

        // The text goes through the palette config before drawing; the 0xFFFFFF passed below is
        // the base colour the font renderer starts from.
        String finalText =
                MelraTorTextColorsConfig.applyPaletteToFormattedText(text);

        // Push and pop keep the text translation and scale from leaking into later drawing.
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0.0F);
        GL11.glScalef(textScale, textScale, 1.0F);
        field_146289_q.func_78261_a(finalText, 0, 0, 0xFFFFFF);
        GL11.glPopMatrix();
    }

    /**
     * Draws one quad that stretches the whole bound texture over the rectangle: each corner gets
     * texture coordinates of 0 or 1, bottom-left first, and z comes from field_73735_i.
     */
    protected void drawFullTextureVirtualBase(int x, int y, int w, int h) {
        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78374_a(x,     y + h, field_73735_i, 0.0D, 1.0D);
        tess.func_78374_a(x + w, y + h, field_73735_i, 1.0D, 1.0D);
        tess.func_78374_a(x + w, y,     field_73735_i, 1.0D, 0.0D);
        tess.func_78374_a(x,     y,     field_73735_i, 0.0D, 0.0D);
        tess.func_78381_a();
    }

    /**
     * Geometry is fixed in canvas units when the button is built, while enabled and visible are
     * changed by rebuildBaseButtons and updateRightButtonsVisibility.
     */
    protected static class VirtualButtonBase {
        final int id;
        final int x;
        final int y;
        final int w;
        final int h;
        final int style;
        boolean enabled = true;
        boolean visible = true;

        VirtualButtonBase(int id, int x, int y, int w, int h, int style) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.style = style;
        }

        /**
         * Both edges count as inside, so a 136-wide button accepts 137 virtual x positions (x
         * through x + 136).
         */
        boolean isInside(int mouseX, int mouseY) {
            return mouseX >= x
                    && mouseX <= (x + w)
                    && mouseY >= y
                    && mouseY <= (y + h);
        }
    }
}
