package com.melrator.example;

import JinRyuu.JRMCore.JRMCoreGuiScreen;

import java.io.File;

/**
 * The example: plays Forge and Minecraft (with the stand-ins of stubs/) just far enough to load the
 * mod on a client, join a singleplayer world with a created JRMC character and open JRMC's
 * character screen, then prints the screen that shows and the text it drew.
 * Argument: the config folder (default run/config).
 */
public final class MelraTorExample {

    public static void main(String[] args) throws Exception {
        File configDir = new File(args.length > 0 ? args[0] : "run/config");
        // true selects the client proxy.
        ExampleHost.loadMod(configDir, true);
        ExampleHost.startSingleplayer("Player");
        // Filled in after the login event and before the screen opens, the same order the tests
        // use.
        ExampleCharacter.create();

        ExampleHost.mc.func_147108_a(new JRMCoreGuiScreen(0));
        // One tick lets the open screen update before it is drawn.
        ExampleHost.tick();

        // Opening JRMC's screen can show another screen in its place (the tests get
        // GuiNNTCharSheet), so the class actually shown is printed.
        System.out.println("Screen: " + ExampleHost.mc.field_71462_r.getClass().getName());
        for (String line : ExampleHost.draw()) {
            System.out.println(line);
        }
    }
}
