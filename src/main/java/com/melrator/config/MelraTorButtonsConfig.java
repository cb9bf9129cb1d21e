/*
 * Reads the right-side button settings from a Forge Configuration file into public static fields.
 * There is one master switch, two link buttons with an enable flag and URL each, and four command
 * buttons with an enable flag and command each. Each field keeps its initializer until loadConfig
 * runs with a non-null file. Other code reads the fields directly; for example,
 * MelraTorButtonsRuntimeConfig copies them.
 */
package com.melrator.config;

import cpw.mods.fml.common.FMLLog;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class MelraTorButtonsConfig {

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
	public static String BTN_GENERIC_3_COMMAND = "/loja";

	public static boolean BTN_GENERIC_4_ENABLED = true;
	public static String BTN_GENERIC_4_COMMAND = "/spawn";

	/**
	 * Replaced on each loadConfig call with a non-null file and only used inside that call; null
	 * before the first such call.
	 */
	private static Configuration configInstance;

	private MelraTorButtonsConfig() {
	}

	public static void loadConfig(File cfgFile) {
		// A null file leaves every field at its current value and creates no Configuration.
		if (cfgFile == null) return;

		configInstance = new Configuration(cfgFile);

		try {
			configInstance.load();

			// Configuration splits category names on dots, so the last two categories are written
			// as subsections of the first.
			final String CAT_GENERAL = "right_side_buttons";
			final String CAT_LINKS = "right_side_buttons.links";
			final String CAT_COMMANDS = "right_side_buttons.commands";

			// When a key is absent, get adds it with the default, which marks the config as
			// changed so the finally block saves it. getBoolean(true) falls back to true when the
			// stored text is not a boolean.
			RIGHT_BUTTONS_ENABLED = configInstance
					.get(CAT_GENERAL,
							"enable_right_side_buttons",
							true)
					.getBoolean(true);

			BTN_DISCORD_ENABLED = configInstance
					.get(CAT_LINKS,
							"enable_discord_button",
							true)
					.getBoolean(true);

			BTN_DISCORD_URL = configInstance
					.get(CAT_LINKS,
							"discord_button_url",
							"https://discord.gg/seu-servidor")
					.getString();

			BTN_SITE_ENABLED = configInstance
					.get(CAT_LINKS,
							"enable_site_button",
							true)
					.getBoolean(true);

			BTN_SITE_URL = configInstance
					.get(CAT_LINKS,
							"site_button_url",
							"https://seusite.com")
					.getString();

			BTN_GENERIC_1_ENABLED = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_1",
							true)
					.getBoolean(true);

			BTN_GENERIC_1_COMMAND = configInstance
					.get(CAT_COMMANDS,
							"generic_button_1_command",
							"/warps")
					.getString();

			BTN_GENERIC_2_ENABLED = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_2",
							true)
					.getBoolean(true);

			BTN_GENERIC_2_COMMAND = configInstance
					.get(CAT_COMMANDS,
							"generic_button_2_command",
							"/modos")
					.getString();

			BTN_GENERIC_3_ENABLED = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_3",
							true)
					.getBoolean(true);

			BTN_GENERIC_3_COMMAND = configInstance
					.get(CAT_COMMANDS,
							"generic_button_3_command",
							"/loja")
					.getString();

			BTN_GENERIC_4_ENABLED = configInstance
					.get(CAT_COMMANDS,
							"enable_generic_button_4",
							true)
					.getBoolean(true);

			BTN_GENERIC_4_COMMAND = configInstance
					.get(CAT_COMMANDS,
							"generic_button_4_command",
							"/spawn")
					.getString();

		} catch (Throwable error) {
			// If loading stops partway, fields assigned before the error keep their new values,
			// and the rest keep whatever they held before.
			FMLLog.severe("[MelraTor] Erro ao carregar config dos botões direitos: %s", error.getMessage());
		} finally {
			// This runs even after a failure, so keys added before the error are still written to
			// disk. configInstance cannot be null here because it is assigned before the try.
			if (configInstance.hasChanged()) configInstance.save();
		}
	}
}
