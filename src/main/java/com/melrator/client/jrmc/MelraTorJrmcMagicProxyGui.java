/*
 * Keeps an inherited screen pinned to guiID 13, with guiIDprev 12 and a chosen slot 0–3 written
 * into EnAttNum, by reapplying that state before and after each of three overridden screen
 * callbacks. The base constructor receives 12, then the state is forced at once. A slot outside
 * 0–3 leaves every inherited field as the base class sets it. Several int fields are zeroed by
 * name through reflection that walks up the class hierarchy, so a name found nowhere is skipped
 * silently.
 */
package com.melrator.client.jrmc;

import JinRyuu.JRMCore.JRMCoreGuiScreen;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;

/**
 * JRM maģijas logs, kas vienmēr atrodas izvēlētā slota izveides stāvoklī:
 * 12 = maģiju saraksts
 * 13 = konkrētas maģijas izveide
 */
@SideOnly(Side.CLIENT)
public class MelraTorJrmcMagicProxyGui extends JRMCoreGuiScreen {

    public static final int MAGIC_GUI_TECH_LIST = 12;
    public static final int MAGIC_GUI_TECH_CREATE = 13;

    private final int targetSlot;

    public MelraTorJrmcMagicProxyGui(int slot) {
        super(MAGIC_GUI_TECH_LIST);
        this.targetSlot = slot;
        forceMagicGuiState();
    }

    @Override
    public void func_73866_w_() {
        // Forcing before the base call makes it run against the pinned state; forcing again
        // afterwards overwrites any change the base call made to these fields.
        forceMagicGuiState();
        super.func_73866_w_();
        forceMagicGuiState();
    }

    @Override
    public void func_73876_c() {
        forceMagicGuiState();
        super.func_73876_c();
        forceMagicGuiState();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        forceMagicGuiState();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        forceMagicGuiState();
    }

    private void forceMagicGuiState() {
        // Any slot below 0 or above 3, such as -1 or 4, returns here, so nothing is forced.
        if (targetSlot < 0 || targetSlot > 3) {
            return;
        }

        EnAttNum = (byte) targetSlot;
        guiID = MAGIC_GUI_TECH_CREATE;
        guiIDprev = MAGIC_GUI_TECH_LIST;
        guiIDprev2 = 0;
        guiIDprev3 = MAGIC_GUI_TECH_CREATE;

        setIntField("attViwPg", 0);
        setIntField("attCrtPg", 0);
        setIntField("ipg", 0);
        setIntField("lp", 0);
        setIntField("text", 0);
    }

    private void setIntField(String fieldName, int value) {
        // The search starts from the runtime class, so a field declared in a subclass is found
        // first; if setting the value fails, the error is swallowed and the field keeps its old
        // value.
        Field field = findFieldRecursive(this.getClass(), fieldName);
        if (field == null) {
            return;
        }
        try {
            field.setAccessible(true);
            field.setInt(this, value);
        } catch (Throwable ignored) {
        }
    }

    private Field findFieldRecursive(Class<?> startClass, String fieldName) {
        Class<?> cursorClass = startClass;
        while (cursorClass != null) {
            try {
                return cursorClass.getDeclaredField(fieldName);
            } catch (Throwable ignored) {
                try {
                    return cursorClass.getField(fieldName);
                } catch (Throwable ignoredAgain) {
                    cursorClass = cursorClass.getSuperclass();
                }
            }
        }
        return null;
    }
}
