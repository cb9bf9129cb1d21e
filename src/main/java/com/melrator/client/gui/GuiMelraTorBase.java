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

/**
 * Base screen for every menu tab. It draws a fixed 1680x945 virtual canvas scaled to fit the
 * window, with tab buttons on the left and optional extra buttons on the right. All hit-testing
 * happens in canvas units, not screen pixels.
 */
public abstract class GuiMelraTorBase extends GuiScreen {

    protected static final ResourceLocation RN_MELRATOR_TEX_BG__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_do_fundo.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_CLOSE_BTN__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_do_X.png");

    protected static final ResourceLocation RN_MELRATOR_TEX_TAB_HOME__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_home.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_TAB_SKILLS__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_skills.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_TAB_SAGA__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_saga.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_TAB_TREINO__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_treino.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_TAB_MAGIA__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_magia.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_MORE__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_mais.png");

    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_DISCORD__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_discord.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_SITE__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_nation.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_GENERIC_1__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_1.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_GENERIC_2__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_2.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_GENERIC_3__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_3.png");
    protected static final ResourceLocation RN_MELRATOR_TEX_BTN_GENERIC_4__v3a2 =
            new ResourceLocation("melrator:textures/gui/imagem_botao_generico_4.png");

    protected static final ResourceLocation RN_MELRATOR_SFX_CLICK__v3a2 =
            new ResourceLocation("random.click");

    /**
     * Every virtual layout coordinate below is measured in this 1680x945 space. The canvas is
     * scaled uniformly, so its aspect ratio is kept on any window size.
     */
    protected static final int RN_MELRATOR_CANVAS_W__v3a2 = 1680;
    protected static final int RN_MELRATOR_CANVAS_H__v3a2 = 945;
    /**
     * The canvas fills only 66% of the limiting screen dimension. This leaves room for the side
     * buttons, which sit outside the 0..1680 range.
     */
    protected static final float RN_MELRATOR_FIT_FACTOR__v3a2 = 0.66F;

    /**
     * Button ids are compared in switch statements, so each id must be unique. They are large
     * values, presumably to keep clear of the ids of the ordinary screen buttons.
     */
    protected static final int RN_MELRATOR_BTN_CLOSE__v3a2 = 970001;

    protected static final int RN_MELRATOR_BTN_TAB_HOME__v3a2    = 970010;
    protected static final int RN_MELRATOR_BTN_TAB_SKILLS__v3a2  = 970011;
    protected static final int RN_MELRATOR_BTN_TAB_SAGA__v3a2    = 970012;
    protected static final int RN_MELRATOR_BTN_TAB_TREINO__v3a2  = 970013;
    protected static final int RN_MELRATOR_BTN_TAB_MAGIA__v3a2   = 970014;

    protected static final int RN_MELRATOR_BTN_MORE__v3a2        = 970100;

    protected static final int RN_MELRATOR_BTN_DISCORD__v3a2     = 970101;
    protected static final int RN_MELRATOR_BTN_SITE__v3a2        = 970102;
    protected static final int RN_MELRATOR_BTN_GENERIC_1__v3a2   = 970103;
    protected static final int RN_MELRATOR_BTN_GENERIC_2__v3a2   = 970104;
    protected static final int RN_MELRATOR_BTN_GENERIC_3__v3a2   = 970105;
    protected static final int RN_MELRATOR_BTN_GENERIC_4__v3a2   = 970106;

    /**
     * A style only picks a texture in drawSingleBaseButton. A style with no matching case draws
     * nothing, but the button can still be clicked.
     */
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_CLOSE__v3a2     = 1;

    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_HOME__v3a2      = 2;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_SKILLS__v3a2    = 3;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_SAGA__v3a2      = 4;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_TREINO__v3a2    = 5;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_MAGIA__v3a2     = 6;

    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_MORE__v3a2      = 7;

    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_DISCORD__v3a2   = 8;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_SITE__v3a2      = 9;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_1__v3a2 = 10;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_2__v3a2 = 11;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_3__v3a2 = 12;
    protected static final int RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_4__v3a2 = 13;
    /**
     * X 1681 is just past the right edge of the canvas, and Y -70 puts the button fully above it,
     * so the close button hangs off the top-right corner.
     */
    protected static final int RN_MELRATOR_CLOSE_BTN_X__v3a2 = 1681;
    protected static final int RN_MELRATOR_CLOSE_BTN_Y__v3a2 = -70;
    protected static final int RN_MELRATOR_CLOSE_BTN_W__v3a2 = 70;
    protected static final int RN_MELRATOR_CLOSE_BTN_H__v3a2 = 70;

    /**
     * A negative X places the tab column left of the canvas. With a 180 step, the five tabs start
     * at Y 50, 230, 410, 590 and 770, so the last one ends at 906, inside the 945 height.
     */
    protected static final int RN_MELRATOR_TAB_BTN_X__v3a2 = -140;
    protected static final int RN_MELRATOR_TAB_BTN_START_Y__v3a2 = 50;
    protected static final int RN_MELRATOR_TAB_BTN_GAP_Y__v3a2 = 180;
    protected static final int RN_MELRATOR_TAB_BTN_W__v3a2 = 136;
    protected static final int RN_MELRATOR_TAB_BTN_H__v3a2 = 136;

    /**
     * The right column starts at 1684, which is 4 units past the canvas edge.
     */
    protected static final int RN_MELRATOR_RIGHT_MORE_BTN_X__v3a2 = 1684;
    protected static final int RN_MELRATOR_RIGHT_MORE_BTN_Y__v3a2 = 50;
    protected static final int RN_MELRATOR_RIGHT_MORE_BTN_W__v3a2 = 136;
    protected static final int RN_MELRATOR_RIGHT_MORE_BTN_H__v3a2 = 136;

    /**
     * The grid is two columns wide, at X 1684 and 1834, and has rows at Y 230, 380 and 530. A 150
     * step with 136-unit buttons leaves a 14-unit gap between them.
     */
    protected static final int RN_MELRATOR_RIGHT_GRID_START_X__v3a2 = 1684;
    protected static final int RN_MELRATOR_RIGHT_GRID_START_Y__v3a2 = 230;
    protected static final int RN_MELRATOR_RIGHT_GRID_COL_GAP__v3a2 = 150;
    protected static final int RN_MELRATOR_RIGHT_GRID_ROW_GAP__v3a2 = 150;
    protected static final int RN_MELRATOR_RIGHT_GRID_BTN_W__v3a2 = 136;
    protected static final int RN_MELRATOR_RIGHT_GRID_BTN_H__v3a2 = 136;

    /**
     * These alpha values are multiplied into the texture colour. They only have a visible effect
     * because blending is enabled in the draw method.
     */
    protected static final float RN_MELRATOR_TEXBTN_ALPHA_NORMAL__v3a2   = 0.92F;
    protected static final float RN_MELRATOR_TEXBTN_ALPHA_HOVER__v3a2    = 1.00F;
    protected static final float RN_MELRATOR_TEXBTN_ALPHA_DISABLED__v3a2 = 0.40F;
    protected static final float RN_MELRATOR_TEXBTN_ALPHA_SELECTED__v3a2 = 1.00F;

    /**
     * This flag is static, so the expanded or collapsed state of the right buttons survives
     * switching between tab screens. It is reset only when the class is reloaded.
     */
    protected static boolean RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2 = false;

    /**
     * These fields are derived from the screen size by recalculateCanvasBase and are refreshed
     * every tick and every frame. Never cache them across a resize.
     */
    protected float rn_canvas_scale__v3a2;
    protected int rn_canvas_origin_x__v3a2;
    protected int rn_canvas_origin_y__v3a2;
    protected int rn_canvas_draw_w__v3a2;
    protected int rn_canvas_draw_h__v3a2;

    /**
     * The last mouse position, converted to canvas units. Both hover drawing and click hit-testing
     * read it.
     */
    protected int rn_virtual_mouse_x__v3a2;
    protected int rn_virtual_mouse_y__v3a2;

    /**
     * The buttons are rebuilt on each init. Their list order is also the hit-test order, and the
     * first visible, enabled match consumes the click.
     */
    protected final List<RNVirtualButtonBase__v3a2> rn_base_buttons__v3a2 =
            new ArrayList<RNVirtualButtonBase__v3a2>();

    @Override
    public void func_73866_w_() {
        // Canvas and buttons must exist before the subclass hook runs, so subclasses can rely on
        // the scale and the button list in their own init.
        Keyboard.enableRepeatEvents(true);

        recalculateCanvasBase__rn_melrator_v3a2();
        rebuildBaseButtons__rn_melrator_v3a2();

        initCustomGui__rn_melrator_v3a2();
    }

    @Override
    public void func_146281_b() {
        // This undoes the key repeat that was turned on at init, so repeat does not leak into
        // other screens.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Recalculating here as well as during drawing keeps the layout right after a window
        // resize that happens between frames. Visibility is re-read every tick so changes to the
        // runtime config apply while the screen is open.
        recalculateCanvasBase__rn_melrator_v3a2();
        updateRightButtonsVisibility__rn_melrator_v3a2();
        updateCustomGui__rn_melrator_v3a2();
    }

    @Override
    protected void func_73869_a(char rn_typed_char__v3a2, int rn_key_code__v3a2) {
        // Key code 1 is the escape key in LWJGL. The second test also closes the screen on the key
        // bound to the compared key binding, and returning early keeps the parent class from
        // handling the key again.
        if (rn_key_code__v3a2 == 1 || rn_key_code__v3a2 == field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            field_146297_k.func_147108_a(null);
            return;
        }

        super.func_73869_a(rn_typed_char__v3a2, rn_key_code__v3a2);
    }

    @Override
    protected void func_73864_a(int rn_mouse_x__v3a2, int rn_mouse_y__v3a2, int rn_mouse_button__v3a2) {
        // The parent handles normal buttons first. Only a left click (button 0) reaches the canvas
        // buttons.
        super.func_73864_a(rn_mouse_x__v3a2, rn_mouse_y__v3a2, rn_mouse_button__v3a2);

        if (rn_mouse_button__v3a2 != 0) {
            return;
        }

        // The click is converted with the current scale, because the stored virtual mouse may date
        // from the last frame.
        updateVirtualMouseBase__rn_melrator_v3a2(rn_mouse_x__v3a2, rn_mouse_y__v3a2);

        for (RNVirtualButtonBase__v3a2 rn_btn__v3a2 : rn_base_buttons__v3a2) {
            // Hidden and disabled buttons are skipped, which includes the tab of the screen that
            // is open. A click on them falls through to the subclass handler.
            if (!rn_btn__v3a2.rn_visible__v3a2 || !rn_btn__v3a2.rn_enabled__v3a2) {
                continue;
            }

            if (rn_btn__v3a2.isInside__rn_melrator_v3a2(rn_virtual_mouse_x__v3a2, rn_virtual_mouse_y__v3a2)) {
                playClickSoundBase__rn_melrator_v3a2();
                onBaseButtonPressed__rn_melrator_v3a2(rn_btn__v3a2.rn_id__v3a2);
                // A handled click stops here, so the subclass never sees clicks that hit a base
                // button.
                return;
            }
        }

        mouseClickedCustom__rn_melrator_v3a2(rn_mouse_x__v3a2, rn_mouse_y__v3a2, rn_mouse_button__v3a2);
    }

    @Override
    public void func_73863_a(int rn_mouse_x__v3a2, int rn_mouse_y__v3a2, float rn_partial_ticks__v3a2) {
        // The background is drawn in screen space before the canvas transform is pushed.
        func_146276_q_();
        recalculateCanvasBase__rn_melrator_v3a2();
        updateVirtualMouseBase__rn_melrator_v3a2(rn_mouse_x__v3a2, rn_mouse_y__v3a2);

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        // These are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour, with alpha written as-is.
        // This is standard alpha blending, and the button alpha values depend on it.
        OpenGlHelper.func_148821_a(770, 771, 1, 0);

        // Everything between push and pop is drawn in canvas units. The translate is applied
        // first, so the scale does not move the origin.
        GL11.glPushMatrix();
        GL11.glTranslatef((float) rn_canvas_origin_x__v3a2, (float) rn_canvas_origin_y__v3a2, 0.0F);
        GL11.glScalef(rn_canvas_scale__v3a2, rn_canvas_scale__v3a2, 1.0F);

        field_146297_k.func_110434_K().func_110577_a(RN_MELRATOR_TEX_BG__v3a2);
        drawFullTextureVirtualBase__rn_melrator_v3a2(0, 0, RN_MELRATOR_CANVAS_W__v3a2, RN_MELRATOR_CANVAS_H__v3a2);
        // Custom content is drawn over the background but under the base buttons, so the buttons
        // always stay on top.
        drawCustomContent__rn_melrator_v3a2();
        drawBaseButtons__rn_melrator_v3a2();

        GL11.glPopMatrix();

        // The colour is reset because the last textured button may have left a reduced alpha set,
        // which would tint what the parent draws next.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        super.func_73863_a(rn_mouse_x__v3a2, rn_mouse_y__v3a2, rn_partial_ticks__v3a2);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false means opening this screen does not pause the game.
        return false;
    }

    protected void initCustomGui__rn_melrator_v3a2() {
    }

    protected void updateCustomGui__rn_melrator_v3a2() {
    }

    protected void mouseClickedCustom__rn_melrator_v3a2(int rn_mouse_x__v3a2, int rn_mouse_y__v3a2, int rn_mouse_button__v3a2) {
    }

    protected abstract void drawCustomContent__rn_melrator_v3a2();

    protected abstract int getCurrentTabButtonId__rn_melrator_v3a2();

    /**
     * The tab cases only open a new screen when a different class is showing, so clicking the
     * current tab never recreates it.
     */
    protected void onBaseButtonPressed__rn_melrator_v3a2(int rn_button_id__v3a2) {
        switch (rn_button_id__v3a2) {
            case RN_MELRATOR_BTN_CLOSE__v3a2: {
                field_146297_k.func_147108_a(null);
                return;
            }

            case RN_MELRATOR_BTN_TAB_HOME__v3a2: {
                if (!(this instanceof GuiNNTCharSheet)) {
                    field_146297_k.func_147108_a(new GuiNNTCharSheet());
                }
                return;
            }

            case RN_MELRATOR_BTN_TAB_SKILLS__v3a2: {
                if (!(this instanceof GuiNNTSkills)) {
                    field_146297_k.func_147108_a(new GuiNNTSkills());
                }
                return;
            }

            case RN_MELRATOR_BTN_TAB_SAGA__v3a2: {
                if (!(this instanceof GuiNNTSaga)) {
                    field_146297_k.func_147108_a(new GuiNNTSaga());
                }
                return;
            }

            case RN_MELRATOR_BTN_TAB_TREINO__v3a2: {
                if (!(this instanceof GuiNNTTreino)) {
                    field_146297_k.func_147108_a(new GuiNNTTreino());
                }
                return;
            }

            case RN_MELRATOR_BTN_TAB_MAGIA__v3a2: {
                if (!(this instanceof GuiNNTMagia)) {
                    field_146297_k.func_147108_a(new GuiNNTMagia());
                }
                return;
            }

            case RN_MELRATOR_BTN_MORE__v3a2: {
                // The flag is toggled and visibility is applied at once, so the grid appears on
                // the same frame as the click and does not wait for the next tick.
                RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2 = !RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2;
                updateRightButtonsVisibility__rn_melrator_v3a2();
                return;
            }

            case RN_MELRATOR_BTN_DISCORD__v3a2:
            case RN_MELRATOR_BTN_SITE__v3a2:
            case RN_MELRATOR_BTN_GENERIC_1__v3a2:
            case RN_MELRATOR_BTN_GENERIC_2__v3a2:
            case RN_MELRATOR_BTN_GENERIC_3__v3a2:
            case RN_MELRATOR_BTN_GENERIC_4__v3a2: {
                // These buttons carry no client-side action. Only the id is sent, and the server
                // decides what happens.
                requestServerButtonAction__rn_melrator_v3a2(rn_button_id__v3a2);
                return;
            }

            default: {
                return;
            }
        }
    }

    protected void requestServerButtonAction__rn_melrator_v3a2(int rn_button_id__v3a2) {
        MelraTorNetwork.CHANNEL.sendToServer(
                new MelraTorButtonActionRequestMessage(rn_button_id__v3a2)
        );
    }

    /**
     * Any Throwable from the sound system is swallowed, so a missing sound can never break a
     * click.
     */
    protected void playClickSoundBase__rn_melrator_v3a2() {
        try {
            Minecraft.func_71410_x().func_147118_V().func_147682_a(
                    PositionedSoundRecord.func_147674_a(RN_MELRATOR_SFX_CLICK__v3a2, 1.0F)
            );
        } catch (Throwable rn_panic__v3a2) {
            // Reforço silencioso: se o recurso de áudio não estiver disponível no momento, não quebra o menu.
        }
    }

    /**
     * This keeps the canvas uniformly scaled and centred. For a 480x270 screen, both ratios are
     * 0.2857, times 0.66 gives 0.18857, and the canvas draws at 317x178 with its origin at (81,
     * 46).
     */
    protected void recalculateCanvasBase__rn_melrator_v3a2() {
        float rn_scale_w__v3a2 = (float) field_146294_l / (float) RN_MELRATOR_CANVAS_W__v3a2;
        float rn_scale_h__v3a2 = (float) field_146295_m / (float) RN_MELRATOR_CANVAS_H__v3a2;

        float rn_scale_final__v3a2 = Math.min(rn_scale_w__v3a2, rn_scale_h__v3a2);
        rn_scale_final__v3a2 *= RN_MELRATOR_FIT_FACTOR__v3a2;

        // A zero size, for example before the screen is sized, would give scale 0 and a divide by
        // zero when the mouse is mapped. 0.10 is used as a floor instead.
        if (rn_scale_final__v3a2 <= 0.0F) {
            rn_scale_final__v3a2 = 0.10F;
        }

        rn_canvas_scale__v3a2 = rn_scale_final__v3a2;
        // The drawn size is clamped to at least 1 pixel. Only the origin uses it; the GL scale
        // uses the float value.
        rn_canvas_draw_w__v3a2 = Math.max(1, Math.round(RN_MELRATOR_CANVAS_W__v3a2 * rn_scale_final__v3a2));
        rn_canvas_draw_h__v3a2 = Math.max(1, Math.round(RN_MELRATOR_CANVAS_H__v3a2 * rn_scale_final__v3a2));

        // Integer division centres the canvas and rounds down any odd leftover pixel.
        rn_canvas_origin_x__v3a2 = (field_146294_l - rn_canvas_draw_w__v3a2) / 2;
        rn_canvas_origin_y__v3a2 = (field_146295_m - rn_canvas_draw_h__v3a2) / 2;
    }

    /**
     * This is the inverse of the draw transform. In the 480x270 example, mouse (100, 60) maps to
     * ((100-81)/0.18857, (60-46)/0.18857), which rounds to (101, 74). Values outside the canvas go
     * negative or above 1680 and still hit the side buttons.
     */
    protected void updateVirtualMouseBase__rn_melrator_v3a2(int rn_mouse_x__v3a2, int rn_mouse_y__v3a2) {
        float rn_local_x__v3a2 = ((float) rn_mouse_x__v3a2 - (float) rn_canvas_origin_x__v3a2) / rn_canvas_scale__v3a2;
        float rn_local_y__v3a2 = ((float) rn_mouse_y__v3a2 - (float) rn_canvas_origin_y__v3a2) / rn_canvas_scale__v3a2;

        rn_virtual_mouse_x__v3a2 = Math.round(rn_local_x__v3a2);
        rn_virtual_mouse_y__v3a2 = Math.round(rn_local_y__v3a2);
    }

    protected void rebuildBaseButtons__rn_melrator_v3a2() {
        // Clearing first keeps re-init after a resize from adding duplicate buttons.
        rn_base_buttons__v3a2.clear();

        rn_base_buttons__v3a2.add(
                new RNVirtualButtonBase__v3a2(
                        RN_MELRATOR_BTN_CLOSE__v3a2,
                        RN_MELRATOR_CLOSE_BTN_X__v3a2,
                        RN_MELRATOR_CLOSE_BTN_Y__v3a2,
                        RN_MELRATOR_CLOSE_BTN_W__v3a2,
                        RN_MELRATOR_CLOSE_BTN_H__v3a2,
                        RN_MELRATOR_BTN_STYLE_TEXTURE_CLOSE__v3a2
                )
        );

        rn_base_buttons__v3a2.add(
                new RNVirtualButtonBase__v3a2(
                        RN_MELRATOR_BTN_TAB_HOME__v3a2,
                        RN_MELRATOR_TAB_BTN_X__v3a2,
                        RN_MELRATOR_TAB_BTN_START_Y__v3a2,
                        RN_MELRATOR_TAB_BTN_W__v3a2,
                        RN_MELRATOR_TAB_BTN_H__v3a2,
                        RN_MELRATOR_BTN_STYLE_TEXTURE_HOME__v3a2
                )
        );

        rn_base_buttons__v3a2.add(
                new RNVirtualButtonBase__v3a2(
                        RN_MELRATOR_BTN_TAB_SKILLS__v3a2,
                        RN_MELRATOR_TAB_BTN_X__v3a2,
                        RN_MELRATOR_TAB_BTN_START_Y__v3a2 + RN_MELRATOR_TAB_BTN_GAP_Y__v3a2,
                        RN_MELRATOR_TAB_BTN_W__v3a2,
                        RN_MELRATOR_TAB_BTN_H__v3a2,
                        RN_MELRATOR_BTN_STYLE_TEXTURE_SKILLS__v3a2
                )
        );

        rn_base_buttons__v3a2.add(
                new RNVirtualButtonBase__v3a2(
                        RN_MELRATOR_BTN_TAB_SAGA__v3a2,
                        RN_MELRATOR_TAB_BTN_X__v3a2,
                        RN_MELRATOR_TAB_BTN_START_Y__v3a2 + (RN_MELRATOR_TAB_BTN_GAP_Y__v3a2 * 2),
                        RN_MELRATOR_TAB_BTN_W__v3a2,
                        RN_MELRATOR_TAB_BTN_H__v3a2,
                        RN_MELRATOR_BTN_STYLE_TEXTURE_SAGA__v3a2
                )
        );

        rn_base_buttons__v3a2.add(
                new RNVirtualButtonBase__v3a2(
                        RN_MELRATOR_BTN_TAB_TREINO__v3a2,
                        RN_MELRATOR_TAB_BTN_X__v3a2,
                        RN_MELRATOR_TAB_BTN_START_Y__v3a2 + (RN_MELRATOR_TAB_BTN_GAP_Y__v3a2 * 3),
                        RN_MELRATOR_TAB_BTN_W__v3a2,
                        RN_MELRATOR_TAB_BTN_H__v3a2,
                        RN_MELRATOR_BTN_STYLE_TEXTURE_TREINO__v3a2
                )
        );

        rn_base_buttons__v3a2.add(
                new RNVirtualButtonBase__v3a2(
                        RN_MELRATOR_BTN_TAB_MAGIA__v3a2,
                        RN_MELRATOR_TAB_BTN_X__v3a2,
                        RN_MELRATOR_TAB_BTN_START_Y__v3a2 + (RN_MELRATOR_TAB_BTN_GAP_Y__v3a2 * 4),
                        RN_MELRATOR_TAB_BTN_W__v3a2,
                        RN_MELRATOR_TAB_BTN_H__v3a2,
                        RN_MELRATOR_BTN_STYLE_TEXTURE_MAGIA__v3a2
                )
        );

        // The right buttons are only created when the config allows them at init time. Turning the
        // config on later will not add them until the next init.
        if (MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1) {
            rn_base_buttons__v3a2.add(
                    new RNVirtualButtonBase__v3a2(
                            RN_MELRATOR_BTN_MORE__v3a2,
                            RN_MELRATOR_RIGHT_MORE_BTN_X__v3a2,
                            RN_MELRATOR_RIGHT_MORE_BTN_Y__v3a2,
                            RN_MELRATOR_RIGHT_MORE_BTN_W__v3a2,
                            RN_MELRATOR_RIGHT_MORE_BTN_H__v3a2,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_MORE__v3a2
                    )
            );

            rn_base_buttons__v3a2.add(
                    createRightGridButton__rn_melrator_v3a2(
                            RN_MELRATOR_BTN_DISCORD__v3a2,
                            0,
                            0,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_DISCORD__v3a2
                    )
            );

            rn_base_buttons__v3a2.add(
                    createRightGridButton__rn_melrator_v3a2(
                            RN_MELRATOR_BTN_SITE__v3a2,
                            1,
                            0,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_SITE__v3a2
                    )
            );

            rn_base_buttons__v3a2.add(
                    createRightGridButton__rn_melrator_v3a2(
                            RN_MELRATOR_BTN_GENERIC_1__v3a2,
                            0,
                            1,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_1__v3a2
                    )
            );

            rn_base_buttons__v3a2.add(
                    createRightGridButton__rn_melrator_v3a2(
                            RN_MELRATOR_BTN_GENERIC_2__v3a2,
                            1,
                            1,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_2__v3a2
                    )
            );

            rn_base_buttons__v3a2.add(
                    createRightGridButton__rn_melrator_v3a2(
                            RN_MELRATOR_BTN_GENERIC_3__v3a2,
                            0,
                            2,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_3__v3a2
                    )
            );

            rn_base_buttons__v3a2.add(
                    createRightGridButton__rn_melrator_v3a2(
                            RN_MELRATOR_BTN_GENERIC_4__v3a2,
                            1,
                            2,
                            RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_4__v3a2
                    )
            );
        }

        // The button for the open tab is disabled, not hidden. It cannot be clicked, and it is
        // drawn with the selected alpha.
        int rn_current_tab_id__v3a2 = getCurrentTabButtonId__rn_melrator_v3a2();
        for (RNVirtualButtonBase__v3a2 rn_btn__v3a2 : rn_base_buttons__v3a2) {
            if (rn_btn__v3a2.rn_id__v3a2 == rn_current_tab_id__v3a2) {
                rn_btn__v3a2.rn_enabled__v3a2 = false;
            }
        }

        // This runs last, so the right buttons start in the correct state from the very first
        // frame.
        updateRightButtonsVisibility__rn_melrator_v3a2();
    }

    protected RNVirtualButtonBase__v3a2 createRightGridButton__rn_melrator_v3a2(
            int rn_button_id__v3a2,
            int rn_grid_col__v3a2,
            int rn_grid_row__v3a2,
            int rn_style__v3a2
    ) {
        // Column and row are grid indices starting at 0. For example, column 1, row 2 gives (1834,
        // 530).
        int rn_x__v3a2 = RN_MELRATOR_RIGHT_GRID_START_X__v3a2 + (rn_grid_col__v3a2 * RN_MELRATOR_RIGHT_GRID_COL_GAP__v3a2);
        int rn_y__v3a2 = RN_MELRATOR_RIGHT_GRID_START_Y__v3a2 + (rn_grid_row__v3a2 * RN_MELRATOR_RIGHT_GRID_ROW_GAP__v3a2);

        return new RNVirtualButtonBase__v3a2(
                rn_button_id__v3a2,
                rn_x__v3a2,
                rn_y__v3a2,
                RN_MELRATOR_RIGHT_GRID_BTN_W__v3a2,
                RN_MELRATOR_RIGHT_GRID_BTN_H__v3a2,
                rn_style__v3a2
        );
    }

    /**
     * Only the right-hand buttons are touched. Tabs and the close button keep their enabled state,
     * so the disabled current tab stays disabled.
     */
    protected void updateRightButtonsVisibility__rn_melrator_v3a2() {
        for (RNVirtualButtonBase__v3a2 rn_btn__v3a2 : rn_base_buttons__v3a2) {
            switch (rn_btn__v3a2.rn_id__v3a2) {
                case RN_MELRATOR_BTN_MORE__v3a2: {
                    // The MORE button follows only the global switch, not the expanded flag,
                    // because it is the control that toggles the grid.
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1;
                    rn_btn__v3a2.rn_enabled__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1;
                    break;
                }

                case RN_MELRATOR_BTN_DISCORD__v3a2: {
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1
                            && RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2
                            && MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1;
                    // A grid button needs all three conditions to show: the global switch, the
                    // expanded state and its own switch. It is enabled exactly when it is visible.
                    rn_btn__v3a2.rn_enabled__v3a2 = rn_btn__v3a2.rn_visible__v3a2;
                    break;
                }

                case RN_MELRATOR_BTN_SITE__v3a2: {
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1
                            && RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2
                            && MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_SITE_ENABLED__v1a1;
                    rn_btn__v3a2.rn_enabled__v3a2 = rn_btn__v3a2.rn_visible__v3a2;
                    break;
                }

                case RN_MELRATOR_BTN_GENERIC_1__v3a2: {
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1
                            && RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2
                            && MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1;
                    rn_btn__v3a2.rn_enabled__v3a2 = rn_btn__v3a2.rn_visible__v3a2;
                    break;
                }

                case RN_MELRATOR_BTN_GENERIC_2__v3a2: {
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1
                            && RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2
                            && MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1;
                    rn_btn__v3a2.rn_enabled__v3a2 = rn_btn__v3a2.rn_visible__v3a2;
                    break;
                }

                case RN_MELRATOR_BTN_GENERIC_3__v3a2: {
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1
                            && RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2
                            && MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1;
                    rn_btn__v3a2.rn_enabled__v3a2 = rn_btn__v3a2.rn_visible__v3a2;
                    break;
                }

                case RN_MELRATOR_BTN_GENERIC_4__v3a2: {
                    rn_btn__v3a2.rn_visible__v3a2 = MelraTorButtonsRuntimeConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1
                            && RN_MELRATOR_RIGHT_BUTTONS_EXPANDED__v3a2
                            && MelraTorButtonsRuntimeConfig.RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1;
                    rn_btn__v3a2.rn_enabled__v3a2 = rn_btn__v3a2.rn_visible__v3a2;
                    break;
                }

                default:
                    break;
            }
        }
    }

    protected void drawBaseButtons__rn_melrator_v3a2() {
        for (RNVirtualButtonBase__v3a2 rn_btn__v3a2 : rn_base_buttons__v3a2) {
            // Hover is tested against the virtual mouse computed at the start of this frame.
            if (!rn_btn__v3a2.rn_visible__v3a2) {
                continue;
            }

            boolean rn_hover__v3a2 = rn_btn__v3a2.isInside__rn_melrator_v3a2(
                    rn_virtual_mouse_x__v3a2,
                    rn_virtual_mouse_y__v3a2
            );

            drawSingleBaseButton__rn_melrator_v3a2(rn_btn__v3a2, rn_hover__v3a2);
        }
    }

    protected void drawSingleBaseButton__rn_melrator_v3a2(
            RNVirtualButtonBase__v3a2 rn_btn__v3a2,
            boolean rn_hover__v3a2
    ) {
        ResourceLocation rn_texture__v3a2 = null;

        switch (rn_btn__v3a2.rn_style__v3a2) {
            case RN_MELRATOR_BTN_STYLE_TEXTURE_CLOSE__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_CLOSE_BTN__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_HOME__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_TAB_HOME__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_SKILLS__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_TAB_SKILLS__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_SAGA__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_TAB_SAGA__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_TREINO__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_TAB_TREINO__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_MAGIA__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_TAB_MAGIA__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_MORE__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_MORE__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_DISCORD__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_DISCORD__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_SITE__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_SITE__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_1__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_GENERIC_1__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_2__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_GENERIC_2__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_3__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_GENERIC_3__v3a2;
                break;
            }

            case RN_MELRATOR_BTN_STYLE_TEXTURE_GENERIC_4__v3a2: {
                rn_texture__v3a2 = RN_MELRATOR_TEX_BTN_GENERIC_4__v3a2;
                break;
            }

            default:
                break;
        }

        if (rn_texture__v3a2 != null) {
            drawTexturedBaseButton__rn_melrator_v3a2(rn_btn__v3a2, rn_hover__v3a2, rn_texture__v3a2);
        }
    }

    protected void drawTexturedBaseButton__rn_melrator_v3a2(
            RNVirtualButtonBase__v3a2 rn_btn__v3a2,
            boolean rn_hover__v3a2,
            ResourceLocation rn_texture__v3a2
    ) {
        float rn_alpha__v3a2;

        // A disabled button here is the current tab, so it gets the selected alpha. Hover is
        // ignored for it.
        if (!rn_btn__v3a2.rn_enabled__v3a2) {
            rn_alpha__v3a2 = RN_MELRATOR_TEXBTN_ALPHA_SELECTED__v3a2;
        } else if (rn_hover__v3a2) {
            rn_alpha__v3a2 = RN_MELRATOR_TEXBTN_ALPHA_HOVER__v3a2;
        } else {
            rn_alpha__v3a2 = RN_MELRATOR_TEXBTN_ALPHA_NORMAL__v3a2;
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, rn_alpha__v3a2);
        field_146297_k.func_110434_K().func_110577_a(rn_texture__v3a2);
        drawFullTextureVirtualBase__rn_melrator_v3a2(
                rn_btn__v3a2.rn_x__v3a2,
                rn_btn__v3a2.rn_y__v3a2,
                rn_btn__v3a2.rn_w__v3a2,
                rn_btn__v3a2.rn_h__v3a2
        );
        // Full alpha is restored so the next button or content draw is not faded.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * A scale of zero or below falls back to 1. The text is put through the colour palette before
     * drawing, and white is only the base colour for segments without codes.
     */
    protected void drawScaledColoredLineBase__rn_melrator_v3a2(int rn_x__v3a2, int rn_y__v3a2, String rn_text__v3a2, float rn_text_scale__v3a2) {
        if (rn_text_scale__v3a2 <= 0.0F) {
            rn_text_scale__v3a2 = 1.0F;
        }

        String rn_final_text__v3a2 =
                MelraTorTextColorsConfig.applyPaletteToFormattedText__rn_melrator_v1a0(rn_text__v3a2);

        // Scaling around the translated point keeps the text anchored at (x, y), whatever the
        // scale.
        GL11.glPushMatrix();
        GL11.glTranslatef((float) rn_x__v3a2, (float) rn_y__v3a2, 0.0F);
        GL11.glScalef(rn_text_scale__v3a2, rn_text_scale__v3a2, 1.0F);
        field_146289_q.func_78261_a(rn_final_text__v3a2, 0, 0, 0xFFFFFF);
        GL11.glPopMatrix();
    }

    /**
     * This draws one quad with the whole bound texture, UV 0..1, stretched to the given rectangle
     * in the current GL transform. The caller must bind the texture first.
     */
    protected void drawFullTextureVirtualBase__rn_melrator_v3a2(int rn_x__v3a2, int rn_y__v3a2, int rn_w__v3a2, int rn_h__v3a2) {
        Tessellator rn_tess__v3a2 = Tessellator.field_78398_a;
        rn_tess__v3a2.func_78382_b();
        // The vertices go counter-clockwise from the bottom-left, with V=1 at the bottom, so the
        // image is not flipped.
        rn_tess__v3a2.func_78374_a((double) rn_x__v3a2,           (double) (rn_y__v3a2 + rn_h__v3a2), field_73735_i, 0.0D, 1.0D);
        rn_tess__v3a2.func_78374_a((double) (rn_x__v3a2 + rn_w__v3a2), (double) (rn_y__v3a2 + rn_h__v3a2), field_73735_i, 1.0D, 1.0D);
        rn_tess__v3a2.func_78374_a((double) (rn_x__v3a2 + rn_w__v3a2), (double) rn_y__v3a2,               field_73735_i, 1.0D, 0.0D);
        rn_tess__v3a2.func_78374_a((double) rn_x__v3a2,           (double) rn_y__v3a2,               field_73735_i, 0.0D, 0.0D);
        rn_tess__v3a2.func_78381_a();
    }

    /**
     * Position and size are fixed in canvas units. Only the enabled and visible flags change after
     * construction.
     */
    protected static class RNVirtualButtonBase__v3a2 {
        final int rn_id__v3a2;
        final int rn_x__v3a2;
        final int rn_y__v3a2;
        final int rn_w__v3a2;
        final int rn_h__v3a2;
        final int rn_style__v3a2;
        boolean rn_enabled__v3a2 = true;
        boolean rn_visible__v3a2 = true;

        RNVirtualButtonBase__v3a2(int rn_id__v3a2, int rn_x__v3a2, int rn_y__v3a2, int rn_w__v3a2, int rn_h__v3a2, int rn_style__v3a2) {
            this.rn_id__v3a2 = rn_id__v3a2;
            this.rn_x__v3a2 = rn_x__v3a2;
            this.rn_y__v3a2 = rn_y__v3a2;
            this.rn_w__v3a2 = rn_w__v3a2;
            this.rn_h__v3a2 = rn_h__v3a2;
            this.rn_style__v3a2 = rn_style__v3a2;
        }

        /**
         * Both edges are inclusive, so a 136-wide button responds across 137 units, from x through
         * x+w.
         */
        boolean isInside__rn_melrator_v3a2(int rn_mouse_x__v3a2, int rn_mouse_y__v3a2) {
            return rn_mouse_x__v3a2 >= rn_x__v3a2
                    && rn_mouse_x__v3a2 <= (rn_x__v3a2 + rn_w__v3a2)
                    && rn_mouse_y__v3a2 >= rn_y__v3a2
                    && rn_mouse_y__v3a2 <= (rn_y__v3a2 + rn_h__v3a2);
        }
    }
}
