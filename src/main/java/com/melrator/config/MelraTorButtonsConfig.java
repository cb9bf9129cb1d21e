package com.melrator.config;

import cpw.mods.fml.common.FMLLog;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * Values read from the local config file. The defaults on the fields and the defaults passed to
 * get() must be kept in step, because fields stay at their initial values if loading fails.
 */
public final class MelraTorButtonsConfig {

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
	public static String RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1 = "/loja";

	public static boolean RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1 = true;
	public static String RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = "/spawn";

	private static Configuration configInstance;

	private MelraTorButtonsConfig() {
	}

	/**
	 * A null file leaves every field at its previous value and keeps the earlier Configuration
	 * instance.
	 */
	public static void loadConfig__rn_melrator_v1a1(File cfgFile) {
		if (cfgFile == null) return;

		configInstance = new Configuration(cfgFile);

		try {
			configInstance.load();

			// Nested category names use dots, so the links and commands groups appear under
			// right_side_buttons in the file.
			final String CAT_GENERAL = "right_side_buttons";
			final String CAT_LINKS = "right_side_buttons.links";
			final String CAT_COMMANDS = "right_side_buttons.commands";

			RN_MELRATOR_RIGHT_BUTTONS_ENABLED__v1a1 = configInstance
					.get(CAT_GENERAL,
							"enable_right_side_buttons",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_DISCORD_ENABLED__v1a1 = configInstance
					.get(CAT_LINKS,
							"enable_discord_button",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_DISCORD_URL__v1a1 = configInstance
					.get(CAT_LINKS,
							"discord_button_url",
							"https://discord.gg/seu-servidor")
					.getString();

			RN_MELRATOR_BTN_SITE_ENABLED__v1a1 = configInstance
					.get(CAT_LINKS,
							"enable_site_button",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_SITE_URL__v1a1 = configInstance
					.get(CAT_LINKS,
							"site_button_url",
							"https://seusite.com")
					.getString();

			RN_MELRATOR_BTN_GENERIC_1_ENABLED__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_1",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_GENERIC_1_COMMAND__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"generic_button_1_command",
							"/warps")
					.getString();

			RN_MELRATOR_BTN_GENERIC_2_ENABLED__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_2",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_GENERIC_2_COMMAND__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"generic_button_2_command",
							"/modos")
					.getString();

			RN_MELRATOR_BTN_GENERIC_3_ENABLED__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_3",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_GENERIC_3_COMMAND__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"generic_button_3_command",
							"/loja")
					.getString();

			RN_MELRATOR_BTN_GENERIC_4_ENABLED__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_4",
							true)
					.getBoolean(true);

			RN_MELRATOR_BTN_GENERIC_4_COMMAND__v1a1 = configInstance
					.get(CAT_COMMANDS,
							"generic_button_4_command",
							"/spawn")
					.getString();

		} catch (Throwable error) {
			FMLLog.severe("[MelraTor] Erro ao carregar config dos botões direitos: %s", error.getMessage());
		} finally {
			// Saving here writes any missing keys with their defaults, so a new or partial file is
			// completed even after an error.
			if (configInstance.hasChanged()) configInstance.save();
		}
	}
}
