package com.melrator.client.hook;

import JinRyuu.JRMCore.JRMCoreH;

import com.melrator.client.gui.GuiNNTCharSheet;
import com.melrator.client.gui.GuiMelraTorBase;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.GuiOpenEvent;

/**
 * NNT character sheet hook.
 * <p>
 * NNT atstāj JRMC maģijas/kaušanās GUI logus to oriģinālajā ekrānā.
 * Vienīgais JRMC logs, kuru aizstājam, ir galvenais rakstura loga ekrāns.
 */
@SideOnly(Side.CLIENT)
public class MelraTorGuiOpenHook {

    /**
     * Matched by exact runtime class name, so subclasses of these screens, including NNT's own
     * proxy screens, are never replaced here.
     */
    private static final String JRM_MAIN_GUI_CLASS = "JinRyuu.JRMCore.JRMCoreGuiScreen";
    private static final String JRM_ALT_GUI_CLASS = "JinRyuu.JRMCore.JRMCoreGuiScreen2";
    private static final String JRM_ALT_SCM_GUI_CLASS = "JinRyuu.JRMCore.JRMCoreGuiSCM";

    /**
     * Character creation counts as finished only when JRMCoreH.Accepted equals exactly this value.
     */
    private static final byte ACCEPTED_CREATED = 1;

    // JRMC guiID vērtības, kuru logus atstājam oriģinālos.
    private static final int JRM_GUI_TECHNIQUES = 12;
    private static final int JRM_GUI_TECH_CREATE = 13;
    private static final int JRM_GUI_TECH_LEARN = 15;
    private static final int JRM_GUI_TRAINING = 17;
    private static final int JRM_GUI_CONCENTRATION = 18;
    private static final int JRM_GUI_AIRBOXING = 10002;

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        // The replacement screen is put back into event.gui, so a null event or a null screen
        // leaves nothing to swap.
        if (event == null || event.gui == null) {
            return;
        }

        // Ja NNT pats atver savu GUI, nepieskaramies tam.
        if (event.gui instanceof GuiMelraTorBase) {
            // Without this guard, opening the NNT sheet would fire the hook again and could
            // replace it over and over.
            return;
        }

        GuiScreen incomingGui = event.gui;

        // Šeit aizstājam tikai galveno JRMC rakstura logu.
        if (!isJrmMainGui(incomingGui)) {
            return;
        }

        // Mini-game and technique screens share the main JRMC classes and differ only by guiID, so
        // the class check alone would also swap them.
        if (mustKeepSpecificOriginalJrmGui(incomingGui)) {
            return;
        }

        // Ja spēlētājam vēl nav izveidots raksturs, JRMC atver rakstura izveides ekrānu.
        // Šajā gadījumā atstājam oriģinālo JRMC ekrānu.
        if (mustKeepOriginalJrmGui()) {
            return;
        }

        // Atstājam JRMC datus un efektu loģiku nemainītu, tikai nomainām vizuālo ekrānu.
        event.gui = new GuiNNTCharSheet();
    }

    /**
     * Pārbauda, vai GUI ir viena no JRM galvenajām GUI klasēm.
     */
    private boolean isJrmMainGui(GuiScreen gui) {
        if (gui == null) {
            return false;
        }

        String className = gui.getClass().getName();
        return JRM_MAIN_GUI_CLASS.equals(className)
                || JRM_ALT_GUI_CLASS.equals(className)
                || JRM_ALT_SCM_GUI_CLASS.equals(className);
    }

    /**
     * Šeit pārbaudām loga guiID, lai JRM paliktu savā oriģinālajā ekrānā:
     * 17 = treniņš, 18 = koncentrācija, 10002 = airboxing,
     * 12 = tehniku saraksts, 13 = tehnikas izveide, 15 = tehnikas apguve.
     */
    private boolean mustKeepSpecificOriginalJrmGui(GuiScreen gui) {
        // An unreadable guiID becomes Integer.MIN_VALUE, which matches no kept ID, so such screens
        // are still replaced.
        int guiId = readGuiIdReflective(gui);
        return guiId == JRM_GUI_TRAINING
                || guiId == JRM_GUI_CONCENTRATION
                || guiId == JRM_GUI_AIRBOXING
                || guiId == JRM_GUI_TECHNIQUES
                || guiId == JRM_GUI_TECH_CREATE
                || guiId == JRM_GUI_TECH_LEARN;
    }

    private int readGuiIdReflective(GuiScreen gui) {
        if (gui == null) {
            // Integer.MIN_VALUE is the "unknown" marker and must never equal a real guiID
            // constant.
            return Integer.MIN_VALUE;
        }

        Field guiIdField = findFieldRecursive(gui.getClass(), "guiID");
        if (guiIdField == null) {
            return Integer.MIN_VALUE;
        }

        try {
            guiIdField.setAccessible(true);
            Object value = guiIdField.get(gui);
            if (!(value instanceof Number)) {
                return Integer.MIN_VALUE;
            }
            return ((Number) value).intValue();
        } catch (Throwable ignored) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Declared fields are tried first so private fields are found; the walk then goes up
     * superclasses until null.
     */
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

    /**
     * Atgriež true, ja spēlētāja vēl nav vai viņam vēl NAV izveidots raksturs.
     * Tad atstājam oriģinālo JRMC ekrānu.
     */
    private boolean mustKeepOriginalJrmGui() {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) {
            // With no client player there is no character data to check, so the original screen
            // stays.
            return true;
        }

        return !isCharacterAlreadyCreated();
    }

    private boolean isCharacterAlreadyCreated() {
        // Nolasām tikai klienta pusē glabātos JRMC datus.
        try {
            // Fields read directly from JRMCoreH can throw if that class fails to load; that case
            // counts as not created.
            if (JRMCoreH.Accepted != ACCEPTED_CREATED) {
                return false;
            }
        } catch (Throwable ignored) {
            return false;
        }

        try {
            // A character exists only when accepted and Pwrtyp is above zero; zero or negative
            // means none.
            if (JRMCoreH.Pwrtyp > 0) {
                return true;
            }
        } catch (Throwable ignored) {
            return false;
        }

        return false;
    }
}
