/*
 * Pins an inherited screen to the guiID passed to the constructor, with guiIDprev 17 and
 * guiIDprev3 equal to that target, by rewriting these fields around overridden screen callbacks.
 * The base constructor receives 10, then the target state is forced at once. Any int is accepted
 * as the target; nothing limits it to the two constants.
 */
package com.melrator.client.jrmc;

import JinRyuu.JRMCore.JRMCoreGuiScreen;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

/**
 * JRM minispēles logs, kas vienmēr atrodas izvēlētajā guiID stāvoklī:
 * 18 = koncentrācija
 * 10002 = airboxing
 */
@SideOnly(Side.CLIENT)
public class MelraTorJrmcMiniGameProxyGui extends JRMCoreGuiScreen {

    public static final int MINIGAME_GUI_CONCENTRATION = 18;
    public static final int MINIGAME_GUI_AIRBOXING = 10002;

    private final int targetGuiId;

    public MelraTorJrmcMiniGameProxyGui(int guiId) {
        super(10);
        this.targetGuiId = guiId;
        forceTargetGuiState();
    }

    @Override
    public void func_73866_w_() {
        // Unlike the other two callbacks, the state is forced only after the base call, so the
        // base code runs first with the current field values.
        super.func_73866_w_();
        forceTargetGuiState();
    }

    @Override
    public void func_73876_c() {
        forceTargetGuiState();
        super.func_73876_c();
        forceTargetGuiState();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        forceTargetGuiState();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        forceTargetGuiState();
    }

    private void forceTargetGuiState() {
        guiID = targetGuiId;
        guiIDprev = 17;
        guiIDprev2 = 0;
        guiIDprev3 = targetGuiId;
    }
}
