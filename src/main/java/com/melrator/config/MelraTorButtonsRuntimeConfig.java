package com.melrator.config;

/**
 * Values the menu actually uses at runtime: first filled from the local config, then overwritten
 * by whatever the server sends at login.
 */
public final class MelraTorButtonsRuntimeConfig {

	public static boolean RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1 = true;

	public static boolean RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_DISCORD_URL__v1a1 = "https://discord.gg/seu-servidor";

	public static boolean RN_MELRATOR_BTN_SITE_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_SITE_URL__v1a1 = "https://seusite.com";

	public static boolean RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_GENERIC_1_COMMAND__v1a1 = "/warps";

	public static boolean RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_GENERIC_2_COMMAND__v1a1 = "/modos";

	public static boolean RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1 = "/treinos";

	public static boolean RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = "/profile";

	private MelraTorButtonsRuntimeConfig() {
	}

	/**
	 * Copia os valores carregados do config local para estes campos.
	 */
	public static void copyFromLocalConfig__rn_melrator_v1a1() {
		RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1;

		RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1;
		RN_MELRATOR_BTN_DISCORD_URL__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_DISCORD_URL__v1a1;

		RN_MELRATOR_BTN_SITE_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_SITE_ENABLED__v1a1;
		RN_MELRATOR_BTN_SITE_URL__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_SITE_URL__v1a1;

		RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1;
		RN_MELRATOR_BTN_GENERIC_1_COMMAND__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_1_COMMAND__v1a1;

		RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1;
		RN_MELRATOR_BTN_GENERIC_2_COMMAND__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_2_COMMAND__v1a1;

		RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1;
		RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1;

		RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1;
		RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = MelraTorButtonsConfig.RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1;
	}

	/**
	 * Takes the values exactly as received; strings are not checked for null or emptiness here, so
	 * the actions that use them must cope with both.
	 */
	public static void applyFromPacket__rn_melrator_v1a1(
			boolean rightEnabled,
			boolean discordEnabled,
			String discordUrl,
			boolean siteEnabled,
			String siteUrl,
			boolean generic1Enabled,
			String generic1Command,
			boolean generic2Enabled,
			String generic2Command,
			boolean generic3Enabled,
			String generic3Command,
			boolean generic4Enabled,
			String generic4Command
	) {
		RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1 = rightEnabled;

		RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1 = discordEnabled;
		RN_MELRATOR_BTN_DISCORD_URL__v1a1 = discordUrl;

		RN_MELRATOR_BTN_SITE_ENABLED__v1a1 = siteEnabled;
		RN_MELRATOR_BTN_SITE_URL__v1a1 = siteUrl;

		RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1 = generic1Enabled;
		RN_MELRATOR_BTN_GENERIC_1_COMMAND__v1a1 = generic1Command;

		RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1 = generic2Enabled;
		RN_MELRATOR_BTN_GENERIC_2_COMMAND__v1a1 = generic2Command;

		RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1 = generic3Enabled;
		RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1 = generic3Command;

		RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1 = generic4Enabled;
		RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = generic4Command;
	}
}
