/*
 * Holds the palette that drawing actually uses, as mutable static fields that start at the same
 * defaults as MelraTorTextColorsConfig. copyFromLocalConfig fills them from the local config
 * fields, and applyFromPacket replaces them with fourteen explicit values; whichever runs last
 * decides the colors. With the defaults, each of the nine legacy codes maps to itself, so text
 * keeps its original colors until one of these runs.
 */
package com.melrator.config;

// Active palette: filled from the local config or from a server packet.
public final class MelraTorTextColorsRuntimeConfig {

    public static char TX_PRIMARY_CODE = 'f';
    public static char TX_SECONDARY_CODE = '7';
    public static char TX_MUTED_CODE = '8';
    public static char TX_ACCENT_CODE = 'd';
    public static char TX_SUCCESS_CODE = 'a';
    public static char TX_INFO_CODE = 'b';
    public static char TX_TITLE_CODE = '9';
    public static char TX_WARN_PREFIX_CODE = '4';
    public static char TX_WARN_BODY_CODE = 'c';

    /**
     * These ARGB ints are returned by the MelraTorTextColorsConfig getters, and the legacy codes
     * above are read by its mapLegacyCode.
     */
    public static int TX_BUTTON_ARGB = 0xFFFFFFFF;
    public static int TX_BUTTON_DISABLED_ARGB = 0x99BBBBBB;
    public static int TX_SUBTAB_ARGB = 0xFFFFFFFF;
    public static int TX_SUBTAB_ACTIVE_ARGB = 0xFFFFA7FF;
    public static int TX_ACTION_BUTTON_ARGB = 0xFFFFFFFF;

    private MelraTorTextColorsRuntimeConfig() {
    }

    /**
     * Must run after MelraTorTextColorsConfig.loadConfig for file values to be visible; a later
     * packet overwrites everything this copies.
     */
    public static void copyFromLocalConfig() {
        // Copies values field by field, so later changes to the local fields are not seen here
        // until this runs again.
        TX_PRIMARY_CODE = MelraTorTextColorsConfig.TX_PRIMARY_CODE;
        TX_SECONDARY_CODE = MelraTorTextColorsConfig.TX_SECONDARY_CODE;
        TX_MUTED_CODE = MelraTorTextColorsConfig.TX_MUTED_CODE;
        TX_ACCENT_CODE = MelraTorTextColorsConfig.TX_ACCENT_CODE;
        TX_SUCCESS_CODE = MelraTorTextColorsConfig.TX_SUCCESS_CODE;
        TX_INFO_CODE = MelraTorTextColorsConfig.TX_INFO_CODE;
        TX_TITLE_CODE = MelraTorTextColorsConfig.TX_TITLE_CODE;
        TX_WARN_PREFIX_CODE = MelraTorTextColorsConfig.TX_WARN_PREFIX_CODE;
        TX_WARN_BODY_CODE = MelraTorTextColorsConfig.TX_WARN_BODY_CODE;
        TX_BUTTON_ARGB = MelraTorTextColorsConfig.TX_BUTTON_ARGB;
        TX_BUTTON_DISABLED_ARGB = MelraTorTextColorsConfig.TX_BUTTON_DISABLED_ARGB;
        TX_SUBTAB_ARGB = MelraTorTextColorsConfig.TX_SUBTAB_ARGB;
        TX_SUBTAB_ACTIVE_ARGB = MelraTorTextColorsConfig.TX_SUBTAB_ACTIVE_ARGB;
        TX_ACTION_BUTTON_ARGB = MelraTorTextColorsConfig.TX_ACTION_BUTTON_ARGB;
    }

    /**
     * Assigns each argument directly to its field. The nine chars should already be legacy codes,
     * because mapLegacyCode puts them straight after § in the text. The argument order follows the
     * field order, with warningPrefix before warningBody.
     */
    public static void applyFromPacket(char primary, char secondary, char muted,
                                       char accent, char success, char info,
                                       char title, char warningPrefix, char warningBody,
                                       int buttonArgb, int buttonDisabledArgb,
                                       int subtabArgb, int subtabActiveArgb,
                                       int actionButtonArgb) {
        TX_PRIMARY_CODE = primary;
        TX_SECONDARY_CODE = secondary;
        TX_MUTED_CODE = muted;
        TX_ACCENT_CODE = accent;
        TX_SUCCESS_CODE = success;
        TX_INFO_CODE = info;
        TX_TITLE_CODE = title;
        TX_WARN_PREFIX_CODE = warningPrefix;
        TX_WARN_BODY_CODE = warningBody;
        TX_BUTTON_ARGB = buttonArgb;
        TX_BUTTON_DISABLED_ARGB = buttonDisabledArgb;
        TX_SUBTAB_ARGB = subtabArgb;
        TX_SUBTAB_ACTIVE_ARGB = subtabActiveArgb;
        TX_ACTION_BUTTON_ARGB = actionButtonArgb;
    }
}
