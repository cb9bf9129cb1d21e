package com.melrator;

import com.melrator.example.ExampleCharacter;
import com.melrator.example.ExampleHost;
import com.melrator.license.MelraTorLicenseGuard;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;

import org.junit.Before;
import org.junit.BeforeClass;

/** Loads the mod once per test class (each class runs in its own JVM), as a client, through the example's host. */
public abstract class MelraTorTestBase {

    protected static File configDir;

    /**
     * Runs once per class. The proxy and the other static wiring from loading stay in place for
     * every test in it.
     */
    @BeforeClass
    public static void loadMod() throws Exception {
        configDir = Files.createTempDirectory("melrator").toFile();
        ExampleHost.loadMod(configDir, true);
    }

    /** Each test joins a new singleplayer world with a freshly created character. */
    @Before
    public void joinWorld() {
        // Reset before joining, because joining posts the login event that the guard reacts to.
        MelraTorLicenseGuard.reset();
        ExampleHost.startSingleplayer("Tester");
        // The character is filled in after the login, as in the example.
        ExampleCharacter.create();
    }

    protected static GuiScreen open(GuiScreen screen) {
        ExampleHost.mc.func_147108_a(screen);
        // Returns the screen actually open, which can differ from the one passed in.
        return ExampleHost.mc.field_71462_r;
    }

    protected static GuiScreen screen() {
        return ExampleHost.mc.field_71462_r;
    }

    /** The text drawn by one frame, joined by new lines. */
    protected static String frame() {
        StringBuilder out = new StringBuilder();
        for (String line : ExampleHost.draw()) {
            // Every line ends in '\n', so tests can match a whole line with contains(line + "\n").
            out.append(line).append('\n');
        }
        return out.toString();
    }

    protected static List<String> chat() {
        return ExampleHost.player.chat;
    }

    protected static List<String> commands() {
        return ExampleHost.serverPlayer.field_71135_a.commands;
    }
}
