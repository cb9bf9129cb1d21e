package com.melrator.config;

// Active palette: filled from the local config or from a server packet.
public final class MelraTorTextColorsRuntimeConfig {

    public static char RN_MELRATOR_TX_PRIMARY_CODE__v1a0 = 'f';
    public static char RN_MELRATOR_TX_SECONDARY_CODE__v1a0 = '7';
    public static char RN_MELRATOR_TX_MUTED_CODE__v1a0 = '8';
    public static char RN_MELRATOR_TX_ACCENT_CODE__v1a0 = 'd';
    public static char RN_MELRATOR_TX_SUCCESS_CODE__v1a0 = 'a';
    public static char RN_MELRATOR_TX_INFO_CODE__v1a0 = 'b';
    public static char RN_MELRATOR_TX_TITLE_CODE__v1a0 = '9';
    public static char RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0 = '4';
    public static char RN_MELRATOR_TX_WARN_BODY_CODE__v1a0 = 'c';

    public static int RN_MELRATOR_TX_BUTTON_ARGB__v1a0 = 0xFFFFFFFF;
    public static int RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0 = 0x99BBBBBB;
    public static int RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = 0xFFFFFFFF;
    public static int RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0 = 0xFFFFA7FF;
    public static int RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0 = 0xFFFFFFFF;

    private MelraTorTextColorsRuntimeConfig() {
    }

    /**
     * Must run after MelraTorTextColorsConfig.loadConfig for file values to be visible; a later
     * packet overwrites everything this copies.
     */
    public static void copyFromLocalConfig__rn_melrator_v1a0() {
        RN_MELRATOR_TX_PRIMARY_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_PRIMARY_CODE__v1a0;
        RN_MELRATOR_TX_SECONDARY_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SECONDARY_CODE__v1a0;
        RN_MELRATOR_TX_MUTED_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_MUTED_CODE__v1a0;
        RN_MELRATOR_TX_ACCENT_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_ACCENT_CODE__v1a0;
        RN_MELRATOR_TX_SUCCESS_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SUCCESS_CODE__v1a0;
        RN_MELRATOR_TX_INFO_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_INFO_CODE__v1a0;
        RN_MELRATOR_TX_TITLE_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_TITLE_CODE__v1a0;
        RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0;
        RN_MELRATOR_TX_WARN_BODY_CODE__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_WARN_BODY_CODE__v1a0;
        RN_MELRATOR_TX_BUTTON_ARGB__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_BUTTON_ARGB__v1a0;
        RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0;
        RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SUBTAB_ARGB__v1a0;
        RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0;
        RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0 = MelraTorTextColorsConfig.RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0;
    }

    /**
     * Values are stored as received with no range check, so a code outside 0-9/a-f or any ARGB
     * value is used directly when rendering; arguments follow the same order as the fields.
     */
    public static void applyFromPacket__rn_melrator_v1a0(char primary, char secondary, char muted,
                                       char accent, char success, char info,
                                       char title, char warningPrefix, char warningBody,
                                       int buttonArgb, int buttonDisabledArgb,
                                       int subtabArgb, int subtabActiveArgb,
                                       int actionButtonArgb) {
        RN_MELRATOR_TX_PRIMARY_CODE__v1a0 = primary;
        RN_MELRATOR_TX_SECONDARY_CODE__v1a0 = secondary;
        RN_MELRATOR_TX_MUTED_CODE__v1a0 = muted;
        RN_MELRATOR_TX_ACCENT_CODE__v1a0 = accent;
        RN_MELRATOR_TX_SUCCESS_CODE__v1a0 = success;
        RN_MELRATOR_TX_INFO_CODE__v1a0 = info;
        RN_MELRATOR_TX_TITLE_CODE__v1a0 = title;
        RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0 = warningPrefix;
        RN_MELRATOR_TX_WARN_BODY_CODE__v1a0 = warningBody;
        RN_MELRATOR_TX_BUTTON_ARGB__v1a0 = buttonArgb;
        RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0 = buttonDisabledArgb;
        RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = subtabArgb;
        RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0 = subtabActiveArgb;
        RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0 = actionButtonArgb;
    }
}
