package com.melrator.config;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.util.Locale;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public final class MelraTorTextColorsConfig {

    /**
     * Values from the local config file, filled by loadConfig; the renderer reads
     * MelraTorTextColorsRuntimeConfig instead.
     */
    public static char RN_MELRATOR_TX_PRIMARY_CODE__v1a0 = 'f';
    public static char RN_MELRATOR_TX_SECONDARY_CODE__v1a0 = '7';
    public static char RN_MELRATOR_TX_MUTED_CODE__v1a0 = '8';
    public static char RN_MELRATOR_TX_ACCENT_CODE__v1a0 = 'd';
    public static char RN_MELRATOR_TX_SUCCESS_CODE__v1a0 = 'a';
    public static char RN_MELRATOR_TX_INFO_CODE__v1a0 = 'b';
    public static char RN_MELRATOR_TX_TITLE_CODE__v1a0 = '9';
    public static char RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0 = '4';
    public static char RN_MELRATOR_TX_WARN_BODY_CODE__v1a0 = 'c';

    /**
     * ARGB as alpha in the top byte: 0x99BBBBBB is a gray at alpha 0x99 = 153 of 255.
     */
    public static int RN_MELRATOR_TX_BUTTON_ARGB__v1a0 = 0xFFFFFFFF;
    public static int RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0 = 0x99BBBBBB;
    public static int RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = 0xFFFFFFFF;
    public static int RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0 = 0xFFFFA7FF;
    public static int RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0 = 0xFFFFFFFF;

    private static Configuration configInstance;

    private MelraTorTextColorsConfig() {
    }

    /**
     * A null file leaves every field and the stored Configuration unchanged.
     */
    public static void loadConfig__rn_melrator_v1a0(File configFile) {
        if (configFile == null) {
            return;
        }

        configInstance = new Configuration(configFile);

        try {
            configInstance.load();

            String legacyCategory = "text_colors.legacy_codes";
            String argbCategory = "text_colors.argb";

            configInstance.addCustomCategoryComment(legacyCategory,
                "Cores legacy do Minecraft (0-9, a-f). Estas cores afetam todos os textos formatados com § no menu.");

            Property primary = configInstance.get(legacyCategory, "primary_text_code", "f");
            primary.comment = "cor dos textos principais, exemplo - Nome das Abas, Nome dos treinos, tudo que vem antes de ':'";
            RN_MELRATOR_TX_PRIMARY_CODE__v1a0 = sanitizeLegacyCode(primary.getString(), 'f');

            Property secondary = configInstance.get(legacyCategory, "secondary_text_code", "7");
            secondary.comment = "cor dos textos secundarios, exemplo - Nivel das Skills, Descricao dos Treinos...";
            RN_MELRATOR_TX_SECONDARY_CODE__v1a0 = sanitizeLegacyCode(secondary.getString(), '7');

            Property muted = configInstance.get(legacyCategory, "muted_text_code", "8");
            muted.comment = "cor dos subtitulos da saga";
            RN_MELRATOR_TX_MUTED_CODE__v1a0 = sanitizeLegacyCode(muted.getString(), '8');

            Property accent = configInstance.get(legacyCategory, "accent_text_code", "d");
            accent.comment = "cor das informacoes, exemplo - Raca: Humano (o 'Humano' usara esta cor)";
            RN_MELRATOR_TX_ACCENT_CODE__v1a0 = sanitizeLegacyCode(accent.getString(), 'd');

            Property success = configInstance.get(legacyCategory, "success_text_code", "a");
            success.comment = "cor positiva, exemplo - Missao Disponivel, Skill Disponivel...";
            RN_MELRATOR_TX_SUCCESS_CODE__v1a0 = sanitizeLegacyCode(success.getString(), 'a');

            Property info = configInstance.get(legacyCategory, "info_text_code", "b");
            info.comment = "cor dos atributos, exemplo - Dano Fisico: 335 (o '335' usara esta cor)";
            RN_MELRATOR_TX_INFO_CODE__v1a0 = sanitizeLegacyCode(info.getString(), 'b');

            Property title = configInstance.get(legacyCategory, "title_text_code", "9");
            title.comment = "cor dos titulos da saga";
            RN_MELRATOR_TX_TITLE_CODE__v1a0 = sanitizeLegacyCode(title.getString(), '9');

            Property warningBody = configInstance.get(legacyCategory, "warning_body_text_code", "c");
            warningBody.comment = "cor dos avisos";
            RN_MELRATOR_TX_WARN_BODY_CODE__v1a0 = sanitizeLegacyCode(warningBody.getString(), 'c');

            Property warningPrefix = configInstance.get(legacyCategory, "warning_prefix_text_code", "4");
            warningPrefix.comment = "cor do prefixo dos avisos ([!])";
            RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0 = sanitizeLegacyCode(warningPrefix.getString(), '4');

            RN_MELRATOR_TX_BUTTON_ARGB__v1a0 = parseArgbHex(configInstance.get(argbCategory, "button_text_argb", "FFFFFFFF").getString(), 0xFFFFFFFF);
            RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0 = parseArgbHex(configInstance.get(argbCategory, "button_text_disabled_argb", "99BBBBBB").getString(), 0x99BBBBBB);
            RN_MELRATOR_TX_SUBTAB_ARGB__v1a0 = parseArgbHex(configInstance.get(argbCategory, "subtab_text_argb", "FFFFFFFF").getString(), 0xFFFFFFFF);
            RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0 = parseArgbHex(configInstance.get(argbCategory, "subtab_text_active_argb", "FFFFA7FF").getString(), 0xFFFFA7FF);
            RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0 = parseArgbHex(configInstance.get(argbCategory, "action_button_text_argb", "FFFFFFFF").getString(), 0xFFFFFFFF);
        } catch (Throwable error) {
            // Any failure is only logged; fields not reached keep their previous values, so a
            // partial load leaves a mix of new and old colors.
            FMLLog.severe("[MelraTor] Erro ao carregar config de cores do texto: %s", error.getMessage());
        } finally {
            // The finally runs even after a failed load, so a file whose properties were just
            // created with defaults is still written out; any value that failed to parse has
            // already fallen back to its default.
            if (configInstance.hasChanged()) {
                configInstance.save();
            }
        }
    }

    // Rewrites every § color code in the text through the runtime palette.
    public static String applyPaletteToFormattedText__rn_melrator_v1a0(String text) {
        // Null and empty strings are returned as given, not replaced with an empty result.
        if (text == null || text.isEmpty()) {
            return text;
        }

        // Output length equals input length because each replacement swaps one code char for one
        // code char.
        StringBuilder builder = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // A trailing § with no following character is copied as is by the plain append below.
            if (ch == '§' && i + 1 < text.length()) {
                char nextRaw = text.charAt(i + 1);
                // The code after § is lower-cased before mapping, so "§F" comes out as "§" plus
                // the mapped code for 'f'; formatting codes such as 'l' or 'r' pass through
                // unchanged.
                char newCode = mapLegacyCode(Character.toLowerCase(nextRaw));
                builder.append('§').append(newCode);
                // Skips the code character already emitted, so it is never read again as a
                // possible §.
                i += 1;
                continue;
            }
            builder.append(ch);
        }

        return builder.toString();
    }

    /**
     * The color getters also read the runtime palette, which may hold server-sent values rather
     * than the local file.
     */
    public static int getButtonTextColor__rn_melrator_v1a0() {
        return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_BUTTON_ARGB__v1a0;
    }

    public static int getButtonTextDisabledColor__rn_melrator_v1a0() {
        return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_BUTTON_DISABLED_ARGB__v1a0;
    }

    public static int getSubtabTextColor__rn_melrator_v1a0() {
        return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_SUBTAB_ARGB__v1a0;
    }

    public static int getSubtabActiveTextColor__rn_melrator_v1a0() {
        return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_SUBTAB_ACTIVE_ARGB__v1a0;
    }

    public static int getActionButtonTextColor__rn_melrator_v1a0() {
        return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_ACTION_BUTTON_ARGB__v1a0;
    }

    // Codes without a configured replacement are returned unchanged.
    private static char mapLegacyCode(char originalCode) {
        // Mapping reads the runtime palette, not the fields of this class, so loaded values only
        // take effect after they are copied or sent there.
        switch (Character.toLowerCase(originalCode)) {
            case 'f':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_PRIMARY_CODE__v1a0;
            case '7':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_SECONDARY_CODE__v1a0;
            case '8':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_MUTED_CODE__v1a0;
            case 'd':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_ACCENT_CODE__v1a0;
            case 'a':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_SUCCESS_CODE__v1a0;
            case 'b':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_INFO_CODE__v1a0;
            case '9':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_TITLE_CODE__v1a0;
            case 'c':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_WARN_BODY_CODE__v1a0;
            case '4':
                return MelraTorTextColorsRuntimeConfig.RN_MELRATOR_TX_WARN_PREFIX_CODE__v1a0;
            default:
                return originalCode;
        }
    }

    private static char sanitizeLegacyCode(String value, char fallback) {
        if (value == null) {
            return fallback;
        }

        // Lower-casing with Locale.ROOT keeps 'A'..'F' matching regardless of the system locale; a
        // leading § is tolerated, so "§F" yields 'f'.
        String trimmed = value.trim().toLowerCase(Locale.ROOT);
        if (trimmed.startsWith("§")) {
            trimmed = trimmed.substring(1);
        }

        // Empty, multi-character or blank values fall back rather than being truncated.
        if (trimmed.length() != 1) {
            return fallback;
        }

        char code = trimmed.charAt(0);
        if ((code >= '0' && code <= '9') || (code >= 'a' && code <= 'f')) {
            return code;
        }

        return fallback;
    }

    // Accepts 8 hex digits, optionally prefixed by "0x" and/or "#".
    private static int parseArgbHex(String value, int fallback) {
        if (value == null) {
            return fallback;
        }

        // Both prefixes may appear together only in the order "0x#"; "#0x" leaves a 10-character
        // string and falls back.
        String hex = value.trim().toUpperCase(Locale.ROOT);
        if (hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }

        // Exactly 8 digits are required, so a 6-digit RGB value such as "FFA7FF" falls back
        // instead of getting an implied alpha.
        if (hex.length() != 8) {
            return fallback;
        }

        try {
            // Parsed as long because values with the top bit set, like FFFFFFFF = 4294967295,
            // overflow int; the cast keeps the low 32 bits, giving -1.
            long valueLong = Long.parseLong(hex, 16);
            return (int) valueLong;
        } catch (Throwable ignored) {
            return fallback;
        }
    }
}
