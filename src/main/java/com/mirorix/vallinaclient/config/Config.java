/*
 * Keeps one shared ConfigData, read from a pretty-printed JSON file in the Fabric config directory
 * when the class is first initialised. Loading parses the file into a Gson tree. It then rewrites
 * legacy values and fills absent or mistyped keys through the put-default helpers, binds the tree
 * to ConfigData, and writes it back if anything changed. An unparseable file is moved aside to a
 * timestamped backup and replaced with defaults, while other I/O failures fall back to in-memory
 * defaults. save writes a given instance and makes it the shared one, and load hands that shared
 * instance out.
 */
package com.mirorix.vallinaclient.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.mirorix.vallinaclient.VanillaClientFeatures;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    /**
     * Resolved once at class initialisation; the backup file from a failed parse is placed beside
     * it in the same directory.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("vanillaclient-features.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Declared after CONFIG_PATH and GSON because static fields initialise in textual order and
     * loadOrCreate uses both. It is volatile so a save on one thread is seen by load on another.
     */
    private static volatile ConfigData configData = loadOrCreate();

    private static ConfigData loadOrCreate() {
        try {
            // On first run the parent directory must be created here, because the buffered writer
            // in save does not create missing directories.
            if (!Files.exists(CONFIG_PATH)) {
                Files.createDirectories(CONFIG_PATH.getParent());
                ConfigData defaults = new ConfigData();
                save(defaults);
                return defaults;
            }

            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                JsonElement root = JsonParser.parseReader(reader);
                // Non-short-circuit | makes applyMissingDefaults run even when a legacy option was
                // already migrated; both edit root in place before it is bound.
                boolean migrated = migrateLegacyOptions(root) | applyMissingDefaults(root);
                // An empty file parses to JsonNull, which neither helper touches, and fromJson
                // then returns null, so the checks below give defaults without writing the file.
                ConfigData data = GSON.fromJson(root, ConfigData.class);
                // The file is rewritten only when a helper changed something, so an up-to-date
                // file is left untouched; save also makes data the shared instance.
                if (migrated && data != null) {
                    save(data);
                }
                return data != null ? data : new ConfigData();
            } catch (JsonSyntaxException | JsonIOException e) {
                // The backup name carries the current Unix time in seconds; if the move fails, the
                // IOException reaches the outer handler and defaults are returned unsaved.
                Path backup = CONFIG_PATH.resolveSibling("vanillaclient-features_old_" + Instant.now().getEpochSecond() + ".json");
                Files.move(CONFIG_PATH, backup);
                VanillaClientFeatures.LOGGER.warn("Config file in {} is invalid; replaced with defaults. Backup at {}.", CONFIG_PATH, backup);
                ConfigData defaults = new ConfigData();
                save(defaults);
                return defaults;
            }
        } catch (IOException e) {
            VanillaClientFeatures.LOGGER.error("Could not load or create config file.", e);
            return new ConfigData();
        }
    }

    /**
     * Replaces the whole file. On an IOException it only logs, so callers see no failure and the
     * shared instance is not replaced, since that assignment follows the completed write.
     */
    public static void save(ConfigData config) {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(config, writer);
            configData = config;
        } catch (IOException e) {
            VanillaClientFeatures.LOGGER.error("Could not save config file.", e);
        }
    }

    /**
     * Returns the shared instance itself rather than a copy, so changes made to it are seen by
     * every caller; the fallback covers a null shared value.
     */
    public static ConfigData load() {
        return configData != null ? configData : new ConfigData();
    }

    /**
     * Turns a boolean pumpkinBlur into the integer field: true becomes 15 and false becomes 1, the
     * two ends of its 1 to 15 range. Numeric values and non-object roots are left alone and report
     * no change.
     */
    private static boolean migrateLegacyOptions(JsonElement root) {
        if (root instanceof JsonObject object) {
            JsonElement pumpkinBlur = object.get("pumpkinBlur");
            if (pumpkinBlur instanceof JsonPrimitive primitive && primitive.isBoolean()) {
                object.addProperty("pumpkinBlur", primitive.getAsBoolean() ? 15 : 1);
                return true;
            }
        }

        return false;
    }

    /**
     * Each entry repairs one key and leaves a well-typed value alone; the compound |= still calls
     * every helper after one has returned true.
     */
    private static boolean applyMissingDefaults(JsonElement root) {
        if (root instanceof JsonObject object) {
            boolean migrated = false;
            migrated |= putDefaultIntIfMissing(object, "totemOffset", -10);
            // A stored zero or negative size counts as unset, so totemSize 0 becomes 1.0 and
            // totemPopSize -1 becomes 2.0.
            migrated |= putDefaultFloatIfMissingOrZero(object, "totemSize", 1.0f);
            migrated |= putDefaultFloatIfMissingOrZero(object, "totemPopSize", 2.0f);
            migrated |= putDefaultBooleanIfMissing(object, "totemPopAnimation", true);
            // A stored 0.2, within 0.0001, is rewritten to 0.1, while a chosen value such as 0.25
            // is kept.
            migrated |= putDefaultFloatIfMissingOrValue(object, "armorHudMinDurabilityPercentage", 0.2f, 0.1f);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsEnabled", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsRenderHeads", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsAlwaysShowXp", true);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsHeadSizeMultiplier", 5);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsShowPlayerNames", 0);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsMaxPlayerMarkerDistance", 0);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsShowCompass", true);
            // Stored in the JSON as the decimal 16777215, since the tree holds plain numbers.
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsCompassColor", 0xFFFFFF);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsCompassShadow", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsUseCoordinatesNotation", false);
            migrated |= putDefaultBooleanIfMissing(object, "locatorHeadsEnableTeamBorder", false);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsTeamBorderThickness", 2);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsBorderStyle", 0);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsStaticBorderColor", 0xFFFFFF);
            migrated |= putDefaultIntIfMissing(object, "locatorHeadsPlayerFilterMode", 0);
            // An empty string counts as present, so a list the user cleared stays cleared.
            migrated |= putDefaultStringIfMissing(object, "locatorHeadsIncludedPlayers", "");
            migrated |= putDefaultStringIfMissing(object, "locatorHeadsExcludedPlayers", "");
            migrated |= putDefaultBooleanIfMissing(object, "locatorLodestonesEnabled", true);
            migrated |= putDefaultIntIfMissing(object, "locatorLodestonesTabDisplay", 0);
            migrated |= putDefaultBooleanIfMissing(object, "locatorLodestonesTabShowsNames", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorLodestonesShowRecoveryCompasses", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorLodestonesShowBundledCompasses", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorLodestonesShowInSpectator", true);
            migrated |= putDefaultBooleanIfMissing(object, "locatorLodestonesColorCustomization", true);
            migrated |= putDefaultStringIfMissing(object, "locatorLodestonesLodestoneColor", "random");
            migrated |= putDefaultStringIfMissing(object, "locatorLodestonesRecoveryColor", "bce0eb");
            migrated |= putDefaultBooleanIfMissing(object, "localLocatorEnabled", false);
            migrated |= putDefaultBooleanIfMissing(object, "useLessOverlay", false);
            migrated |= putDefaultBooleanIfMissing(object, "scoreboardRendering", false);
            migrated |= putDefaultBooleanIfMissing(object, "signGui", false);
            migrated |= putDefaultBooleanIfMissing(object, "fakeNightVision", true);
            migrated |= putDefaultBooleanIfMissing(object, "noRenderEatingParticles", true);
            migrated |= putDefaultBooleanIfMissing(object, "firstPersonEffectParticles", true);
            migrated |= putDefaultBooleanIfMissing(object, "renderEdgeChunks", true);
            migrated |= putDefaultBooleanIfMissing(object, "disableRedstoneParticle", true);
            migrated |= putDefaultBooleanIfMissing(object, "advancedCrosshair", true);
            migrated |= putDefaultBooleanIfMissing(object, "atmosphericFog", true);
            migrated |= putDefaultBooleanIfMissing(object, "noRenderBlockParticles", false);
            return migrated;
        }

        return false;
    }

    /**
     * Keeps a value only if it is a number above zero; a missing key, a string, a boolean, JSON
     * null or 0 is replaced.
     */
    private static boolean putDefaultFloatIfMissingOrZero(JsonObject object, String key, float defaultValue) {
        JsonElement value = object.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber() && primitive.getAsFloat() > 0) {
            return false;
        }

        object.addProperty(key, defaultValue);
        return true;
    }

    /**
     * Replaces the value when it is missing, not a number, or within 0.0001 of oldValue; any other
     * number is kept as the user's choice.
     */
    private static boolean putDefaultFloatIfMissingOrValue(JsonObject object, String key, float oldValue, float defaultValue) {
        JsonElement value = object.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber()
                && Math.abs(primitive.getAsFloat() - oldValue) > 0.0001f) {
            return false;
        }

        object.addProperty(key, defaultValue);
        return true;
    }

    /**
     * Only a real JSON boolean is kept; the string "true" or a number such as 1 is overwritten
     * with the default.
     */
    private static boolean putDefaultBooleanIfMissing(JsonObject object, String key, boolean defaultValue) {
        JsonElement value = object.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isBoolean()) {
            return false;
        }

        object.addProperty(key, defaultValue);
        return true;
    }

    /**
     * Any string is kept, the empty one included; a number such as 5 or a boolean is replaced by
     * the default.
     */
    private static boolean putDefaultStringIfMissing(JsonObject object, String key, String defaultValue) {
        JsonElement value = object.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isString()) {
            return false;
        }

        object.addProperty(key, defaultValue);
        return true;
    }

    private static boolean putDefaultIntIfMissingOrZero(JsonObject object, String key, int defaultValue) {
        JsonElement value = object.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber() && primitive.getAsInt() > 0) {
            return false;
        }

        object.addProperty(key, defaultValue);
        return true;
    }

    /**
     * Any number is accepted as stored, zero and negatives included, unlike the float OrZero
     * variant; only missing or non-numeric values are replaced.
     */
    private static boolean putDefaultIntIfMissing(JsonObject object, String key, int defaultValue) {
        JsonElement value = object.get(key);
        if (value instanceof JsonPrimitive primitive && primitive.isNumber()) {
            return false;
        }

        object.addProperty(key, defaultValue);
        return true;
    }
}
