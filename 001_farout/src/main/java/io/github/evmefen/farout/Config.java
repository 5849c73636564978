/*
 * Keeps one shared Config that load replaces from far_out_zoom.json in the game directory's config
 * folder and save writes back as pretty-printed JSON. Gson maps the public fields by name, so each
 * field name is also its JSON key and the key the settings screen looks up by reflection.
 */
package io.github.evmefen.farout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

/** The zoom settings, kept as JSON in the game directory's config folder. */
public final class Config {

    public enum Mode {
        HOLD, TOGGLE, HYBRID
    }

    public enum Overlay {
        NONE, VIGNETTE, SPYGLASS
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Starts as the defaults, so get never returns null, even before load runs.
     */
    private static Config current = new Config();

    public Mode mode = Mode.HOLD;
    public double defaultZoom = 4.0;
    public double maxZoom = 50.0;
    public boolean scrollZoom = true;
    public double zoomSpeed = 1.0;
    public boolean springy = true;
    /** Percent, 0 to 100. */
    public double relativeSensitivity = 100.0;
    public Overlay overlay = Overlay.VIGNETTE;
    public boolean showMagnification = true;
    public boolean rangefinder = true;
    public boolean farEntities = true;
    public boolean clearHaze = true;

    public static Config get() {
        return current;
    }

    private static Path file() {
        return class_310.method_1551().field_1697.toPath().resolve("config/far_out_zoom.json");
    }

    /** Reads the saved settings; a missing or unreadable file gives the defaults. */
    public static void load() {
        try (Reader in = Files.newBufferedReader(file())) {
            Config read = GSON.fromJson(in, Config.class);
            // Gson builds through the no-argument constructor, so keys absent from the file keep
            // their defaults; an empty file reads as null and gives all defaults.
            current = read != null ? read : new Config();
        } catch (IOException | JsonParseException e) {
            // A syntax error anywhere discards the whole file, so {"springy": fa gives every
            // default.
            current = new Config();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(current));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
