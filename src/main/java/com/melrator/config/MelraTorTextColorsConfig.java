/*
 * Reads the menu text palette from a Forge Configuration file into static fields and rewrites §
 * color codes in formatted strings. loadConfig parses nine legacy color codes and five ARGB ints,
 * and each entry that cannot be read falls back to its built-in default; the file is saved when
 * the Configuration reports changes. The stored values are not used for drawing directly.
 * applyPaletteToFormattedText, mapLegacyCode and the color getters all read
 * MelraTorTextColorsRuntimeConfig, so loaded values reach the screen only after they are copied
 * there or replaced by a packet.
 */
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
     * Colors are packed as 0xAARRGGBB. The disabled default has alpha byte 0x99 (153 of 255),
     * while the others use the full 0xFF.
     */
    public static int TX_BUTTON_ARGB = 0xFFFFFFFF;
    public static int TX_BUTTON_DISABLED_ARGB = 0x99BBBBBB;
    public static int TX_SUBTAB_ARGB = 0xFFFFFFFF;
    public static int TX_SUBTAB_ACTIVE_ARGB = 0xFFFFA7FF;
    public static int TX_ACTION_BUTTON_ARGB = 0xFFFFFFFF;

    /**
     * Holds the Configuration from the latest loadConfig call and is replaced on each call.
     */
    private static Configuration configInstance;

    private MelraTorTextColorsConfig() {
    }

    /**
     * A null file leaves every field at its current value. Entries are read one after another, so
     * if an exception stops the sequence, fields read before it keep their new values and the rest
     * keep their previous ones.
     */
    public static void loadConfig(File configFile) {
        if (configFile == null) {
            return;
        }

        // Created before the try, so the finally block always has an instance to check.
        configInstance = new Configuration(configFile);

        try {
            configInstance.load();

            String legacyCategory = "text_colors.legacy_codes";
            String argbCategory = "text_colors.argb";

            configInstance.addCustomCategoryComment(legacyCategory,
                "Cores legacy do Minecraft (0-9, a-f). Estas cores afetam todos os textos formatados com § no menu.");

            // get returns the stored value, or the given default when the key is absent.
            // sanitizeLegacyCode then applies the same default to anything outside 0-9/a-f, so "g"
            // or "ff" yields 'f'.
            Property primary = configInstance.get(legacyCategory, "primary_text_code", "f");
            primary.comment = "cor dos textos principais, exemplo - Nome das Abas, Nome dos treinos, tudo que vem antes de ':'";
            TX_PRIMARY_CODE = sanitizeLegacyCode(primary.getString(), 'f');

            Property secondary = configInstance.get(legacyCategory, "secondary_text_code", "7");
            secondary.comment = "cor dos textos secundarios, exemplo - Nivel das Skills, Descricao dos Treinos...";
            TX_SECONDARY_CODE = sanitizeLegacyCode(secondary.getString(), '7');

            Property muted = configInstance.get(legacyCategory, "muted_text_code", "8");
            muted.comment = "cor dos subtitulos da saga";
            TX_MUTED_CODE = sanitizeLegacyCode(muted.getString(), '8');

            Property accent = configInstance.get(legacyCategory, "accent_text_code", "d");
            accent.comment = "cor das informacoes, exemplo - Raca: Humano (o 'Humano' usara esta cor)";
            TX_ACCENT_CODE = sanitizeLegacyCode(accent.getString(), 'd');

            Property success = configInstance.get(legacyCategory, "success_text_code", "a");
            success.comment = "cor positiva, exemplo - Missao Disponivel, Skill Disponivel...";
            TX_SUCCESS_CODE = sanitizeLegacyCode(success.getString(), 'a');

            Property info = configInstance.get(legacyCategory, "info_text_code", "b");
            info.comment = "cor dos atributos, exemplo - Dano Fisico: 335 (o '335' usara esta cor)";
            TX_INFO_CODE = sanitizeLegacyCode(info.getString(), 'b');

            Property title = configInstance.get(legacyCategory, "title_text_code", "9");
            title.comment = "cor dos titulos da saga";
            TX_TITLE_CODE = sanitizeLegacyCode(title.getString(), '9');

            Property warningBody = configInstance.get(legacyCategory, "warning_body_text_code", "c");
            warningBody.comment = "cor dos avisos";
            TX_WARN_BODY_CODE = sanitizeLegacyCode(warningBody.getString(), 'c');

            Property warningPrefix = configInstance.get(legacyCategory, "warning_prefix_text_code", "4");
            warningPrefix.comment = "cor do prefixo dos avisos ([!])";
            TX_WARN_PREFIX_CODE = sanitizeLegacyCode(warningPrefix.getString(), '4');

            // Each hex string has an int fallback equal to its string default, e.g. "FFFFA7FF" and
            // 0xFFFFA7FF for the active sub-tab.
            TX_BUTTON_ARGB = parseArgbHex(configInstance.get(argbCategory, "button_text_argb", "FFFFFFFF").getString(), 0xFFFFFFFF);
            TX_BUTTON_DISABLED_ARGB = parseArgbHex(configInstance.get(argbCategory, "button_text_disabled_argb", "99BBBBBB").getString(), 0x99BBBBBB);
            TX_SUBTAB_ARGB = parseArgbHex(configInstance.get(argbCategory, "subtab_text_argb", "FFFFFFFF").getString(), 0xFFFFFFFF);
            TX_SUBTAB_ACTIVE_ARGB = parseArgbHex(configInstance.get(argbCategory, "subtab_text_active_argb", "FFFFA7FF").getString(), 0xFFFFA7FF);
            TX_ACTION_BUTTON_ARGB = parseArgbHex(configInstance.get(argbCategory, "action_button_text_argb", "FFFFFFFF").getString(), 0xFFFFFFFF);
        } catch (Throwable error) {
            // Only the message is logged and the exception does not propagate to the caller; the
            // finally block still runs.
            FMLLog.severe("[MelraTor] Erro ao carregar config de cores do texto: %s", error.getMessage());
        } finally {
            // Saves only when the Configuration reports a change, for example after get adds a
            // missing key, so an unchanged file is not rewritten.
            if (configInstance.hasChanged()) {
                configInstance.save();
            }
        }
    }

    // Rewrites every § color code in the text through the runtime palette.
    public static String applyPaletteToFormattedText(String text) {
        // Null and empty input are returned as they are.
        if (text == null || text.isEmpty()) {
            return text;
        }

        StringBuilder builder = new StringBuilder(text.length());

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // A § needs a following char to form a code; a § at the very end is copied alone. The
            // code char is lower-cased and mapped, and i skips past it. With the default palette,
            // "§FNome" becomes "§fNome", and codes outside the nine mapped ones, such as "§L",
            // come out lower-case as "§l".
            if (ch == '§' && i + 1 < text.length()) {
                char nextRaw = text.charAt(i + 1);
                char newCode = mapLegacyCode(Character.toLowerCase(nextRaw));
                builder.append('§').append(newCode);
                i += 1;
                continue;
            }
            builder.append(ch);
        }

        return builder.toString();
    }

    /**
     * These getters read the runtime palette, not the loadConfig fields above, so they return
     * server values once a packet has been applied.
     */
    public static int getButtonTextColor() {
        return MelraTorTextColorsRuntimeConfig.TX_BUTTON_ARGB;
    }

    public static int getButtonTextDisabledColor() {
        return MelraTorTextColorsRuntimeConfig.TX_BUTTON_DISABLED_ARGB;
    }

    public static int getSubtabTextColor() {
        return MelraTorTextColorsRuntimeConfig.TX_SUBTAB_ARGB;
    }

    public static int getSubtabActiveTextColor() {
        return MelraTorTextColorsRuntimeConfig.TX_SUBTAB_ACTIVE_ARGB;
    }

    public static int getActionButtonTextColor() {
        return MelraTorTextColorsRuntimeConfig.TX_ACTION_BUTTON_ARGB;
    }

    // Codes without a configured replacement are returned unchanged.
    private static char mapLegacyCode(char originalCode) {
        // Mapping goes by the code written in the text. If primary is set to 'e', every §f becomes
        // §e, whatever it was meant for.
        switch (Character.toLowerCase(originalCode)) {
            case 'f':
                return MelraTorTextColorsRuntimeConfig.TX_PRIMARY_CODE;
            case '7':
                return MelraTorTextColorsRuntimeConfig.TX_SECONDARY_CODE;
            case '8':
                return MelraTorTextColorsRuntimeConfig.TX_MUTED_CODE;
            case 'd':
                return MelraTorTextColorsRuntimeConfig.TX_ACCENT_CODE;
            case 'a':
                return MelraTorTextColorsRuntimeConfig.TX_SUCCESS_CODE;
            case 'b':
                return MelraTorTextColorsRuntimeConfig.TX_INFO_CODE;
            case '9':
                return MelraTorTextColorsRuntimeConfig.TX_TITLE_CODE;
            case 'c':
                return MelraTorTextColorsRuntimeConfig.TX_WARN_BODY_CODE;
            case '4':
                return MelraTorTextColorsRuntimeConfig.TX_WARN_PREFIX_CODE;
            default:
                return originalCode;
        }
    }

    /**
     * Trims the value, lower-cases it and drops one leading §, then requires exactly one char in
     * 0-9 or a-f. For example, " §C " gives 'c', while "", "g" or "10" give the fallback.
     */
    private static char sanitizeLegacyCode(String value, char fallback) {
        if (value == null) {
            return fallback;
        }

        String trimmed = value.trim().toLowerCase(Locale.ROOT);
        if (trimmed.startsWith("§")) {
            trimmed = trimmed.substring(1);
        }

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

        String hex = value.trim().toUpperCase(Locale.ROOT);
        if (hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }

        // Length is checked after the prefixes are stripped, so "#FFFFA7FF" passes, but six-digit
        // RGB such as "FFA7FF" falls back.
        if (hex.length() != 8) {
            return fallback;
        }

        try {
            // Parsed as a long because Integer.parseInt rejects values above 0x7FFFFFFF; the cast
            // keeps the low 32 bits. For example, "99BBBBBB" is 2579217339 and becomes
            // -1715749957, the same bits as 0x99BBBBBB. Non-hex digits throw, and the method
            // returns the fallback.
            return (int) Long.parseLong(hex, 16);
        } catch (Throwable ignored) {
            return fallback;
        }
    }
}
