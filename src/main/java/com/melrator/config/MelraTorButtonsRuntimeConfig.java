/*
 * Keeps a second, writable set of button settings with the same fields as MelraTorButtonsConfig.
 * copyFromLocalConfig fills it from that class, and applyFromPacket overwrites it with values
 * passed in. Whichever of the two runs last decides the values, so a local copy made after a
 * packet replaces the packet's values.
 */
package com.melrator.config;

public final class MelraTorButtonsRuntimeConfig {

	public static boolean RIGHT_BUTTONS_ENABLED = true;

	public static boolean BTN_DISCORD_ENABLED = true;
	public static String BTN_DISCORD_URL = "https://discord.gg/seu-servidor";

	public static boolean BTN_SITE_ENABLED = true;
	public static String BTN_SITE_URL = "https://seusite.com";

	public static boolean BTN_GENERIC_1_ENABLED = true;
	public static String BTN_GENERIC_1_COMMAND = "/warps";

	public static boolean BTN_GENERIC_2_ENABLED = true;
	public static String BTN_GENERIC_2_COMMAND = "/modos";

	public static boolean BTN_GENERIC_3_ENABLED = true;
	/**
	 * These two defaults differ from MelraTorButtonsConfig's, so they are the values seen until
	 * copyFromLocalConfig or applyFromPacket runs.
	 */
	public static String BTN_GENERIC_3_COMMAND = "/treinos";

	public static boolean BTN_GENERIC_4_ENABLED = true;
	public static String BTN_GENERIC_4_COMMAND = "/profile";

	private MelraTorButtonsRuntimeConfig() {
	}

	/**
	 * Copia os valores carregados do config local para estes campos.
	 */
	public static void copyFromLocalConfig() {
		// This is a one-time snapshot: later changes in MelraTorButtonsConfig are not followed. If
		// it runs before loadConfig, it copies that class's initializers.
		RIGHT_BUTTONS_ENABLED = MelraTorButtonsConfig.RIGHT_BUTTONS_ENABLED;

		BTN_DISCORD_ENABLED = MelraTorButtonsConfig.BTN_DISCORD_ENABLED;
		BTN_DISCORD_URL = MelraTorButtonsConfig.BTN_DISCORD_URL;

		BTN_SITE_ENABLED = MelraTorButtonsConfig.BTN_SITE_ENABLED;
		BTN_SITE_URL = MelraTorButtonsConfig.BTN_SITE_URL;

		BTN_GENERIC_1_ENABLED = MelraTorButtonsConfig.BTN_GENERIC_1_ENABLED;
		BTN_GENERIC_1_COMMAND = MelraTorButtonsConfig.BTN_GENERIC_1_COMMAND;

		BTN_GENERIC_2_ENABLED = MelraTorButtonsConfig.BTN_GENERIC_2_ENABLED;
		BTN_GENERIC_2_COMMAND = MelraTorButtonsConfig.BTN_GENERIC_2_COMMAND;

		BTN_GENERIC_3_ENABLED = MelraTorButtonsConfig.BTN_GENERIC_3_ENABLED;
		BTN_GENERIC_3_COMMAND = MelraTorButtonsConfig.BTN_GENERIC_3_COMMAND;

		BTN_GENERIC_4_ENABLED = MelraTorButtonsConfig.BTN_GENERIC_4_ENABLED;
		BTN_GENERIC_4_COMMAND = MelraTorButtonsConfig.BTN_GENERIC_4_COMMAND;
	}

	/**
	 * Each argument is stored in the matching field with no null or format check, so a null URL or
	 * command is kept as it is. The thirteen parameters alternate boolean and String after the
	 * first, so callers must keep this exact order.
	 */
	public static void applyFromPacket(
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
		RIGHT_BUTTONS_ENABLED = rightEnabled;

		BTN_DISCORD_ENABLED = discordEnabled;
		BTN_DISCORD_URL = discordUrl;

		BTN_SITE_ENABLED = siteEnabled;
		BTN_SITE_URL = siteUrl;

		BTN_GENERIC_1_ENABLED = generic1Enabled;
		BTN_GENERIC_1_COMMAND = generic1Command;

		BTN_GENERIC_2_ENABLED = generic2Enabled;
		BTN_GENERIC_2_COMMAND = generic2Command;

		BTN_GENERIC_3_ENABLED = generic3Enabled;
		BTN_GENERIC_3_COMMAND = generic3Command;

		BTN_GENERIC_4_ENABLED = generic4Enabled;
		BTN_GENERIC_4_COMMAND = generic4Command;
	}
}
