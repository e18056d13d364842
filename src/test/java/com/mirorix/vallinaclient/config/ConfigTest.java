/*
 * Starts the stub Launcher in a child JVM with a fresh game directory and a chosen config file,
 * then checks the file Config leaves and the log the run printed. Tests share only the static
 * output of the latest run.
 */
package com.mirorix.vallinaclient.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Each start runs the launcher in a JVM of its own, since Config loads once per class loader.
 */
class ConfigTest {
    /**
     * The exact text of a first-start file, Gson's pretty printing of a new ConfigData, so the
     * comparison checks layout too.
     */
    private static final String DEFAULTS = new GsonBuilder().setPrettyPrinting().create().toJson(new ConfigData());

    private static String output;

    /**
     * Starts the game in a new directory under target/, with json as the config file unless it is
     * null, and returns the config folder.
     */
    private static Path start(String json) throws Exception {
        // A new, randomly named directory under the working directory, so every start sees an
        // empty config folder.
        Path gameDir = Files.createTempDirectory(Path.of(""), "game");
        Path config = Files.createDirectories(gameDir.resolve("config"));
        if (json != null) {
            Files.writeString(config.resolve("vanillaclient-features.json"), json);
        }
        // The same java and class path let the child load the mod, its fabric.mod.json and the
        // stubs of this build.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "launcher.Launcher")
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        // Closing standard input gives the Launcher end of input at once, so it clicks nothing and
        // exits after printing the screens.
        process.getOutputStream().close();
        // Reading all output before waitFor keeps the child from blocking on a full pipe; stderr
        // is merged in, so logged warnings land here.
        output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), output);
        return config;
    }

    private static String read(Path config) throws Exception {
        return Files.readString(config.resolve("vanillaclient-features.json"));
    }

    private static JsonObject readObject(Path config) throws Exception {
        return JsonParser.parseString(read(config)).getAsJsonObject();
    }

    @Test
    void firstStartWritesDefaults() throws Exception {
        assertEquals(DEFAULTS, read(start(null)));
    }

    @Test
    void oldFileIsMigratedAndKeepsTheUsersValues() throws Exception {
        // A boolean pumpkinBlur is expected back as 15, the two numbers are kept, and totemOffset,
        // absent from the file, is added as -10.
        JsonObject json = readObject(start("{\"pumpkinBlur\": true, \"gammaMultiplier\": 7, \"armorHudMinDurabilityPercentage\": 0.25}"));
        assertEquals(15, json.get("pumpkinBlur").getAsInt());
        assertEquals(7, json.get("gammaMultiplier").getAsInt());
        assertEquals(0.25f, json.get("armorHudMinDurabilityPercentage").getAsFloat());
        assertEquals(-10, json.get("totemOffset").getAsInt());
    }

    @Test
    void brokenFileIsBackedUpAndReplacedByDefaults() throws Exception {
        Path config = start("{");
        assertEquals(DEFAULTS, read(config));
        try (var files = Files.list(config)) {
            Path backup = files.filter(p -> p.getFileName().toString().matches("vanillaclient-features_old_\\d+\\.json"))
                    .findFirst().orElseThrow();
            assertEquals("{", Files.readString(backup));
        }
        // Logged before Mod Menu's list shows, so the client entrypoint loaded the config.
        assertTrue(output.indexOf("WARN vanillaclient-features - Config file in") >= 0
                && output.indexOf("WARN") < output.indexOf("== Mods"), output);
    }

    @Test
    void wrongAndOutdatedValuesTakeTheirDefaults() throws Exception {
        // Only pumpkinBlur 3 survives; the quoted boolean, the zero totemSize and the 0.2
        // percentage are each replaced.
        JsonObject json = readObject(start("{\"pumpkinBlur\": 3, \"signGui\": \"true\", \"totemSize\": 0, \"armorHudMinDurabilityPercentage\": 0.2}"));
        assertEquals(3, json.get("pumpkinBlur").getAsInt());
        assertEquals(false, json.get("signGui").getAsBoolean());
        assertEquals(1.0f, json.get("totemSize").getAsFloat());
        assertEquals(0.1f, json.get("armorHudMinDurabilityPercentage").getAsFloat());
    }

    @Test
    void fileIsLeftAsItIsWhenNothingChanges() throws Exception {
        // A JSON null leaves the file untouched, yet the printed config screen shows
        // gammaMultiplier: 15, so loading still filled in values.
        assertEquals("null", read(start("null")));
        assertTrue(output.contains("gammaMultiplier: 15"), output);
        String complete = new Gson().toJson(new ConfigData());
        // Compact Gson output is kept byte for byte, not rewritten in pretty form.
        assertEquals(complete, read(start(complete)));
    }
}
