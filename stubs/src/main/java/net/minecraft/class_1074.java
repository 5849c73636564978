// Stand-in for the game's I18n: English text from the game's lang file and those of the mods found through fabric.mod.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

public class class_1074 {

    private static Map<String, Object> lang;

    // The key's text with the args formatted in; a missing key gives the key.
    public static String method_4662(String key, Object... args) {
        String text = (String) lang().get(key);
        // A bad format throws here; the game's I18n returns a format-error string instead.
        return text == null ? key : String.format(text, args);
    }

    private static synchronized Map<String, Object> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            try {
                load("minecraft");
                for (JsonObject mod : Main.mods()) load(mod.get("id").getAsString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return lang;
    }

    private static void load(String namespace) throws IOException {
        // Only English here, unlike the game's chosen language.
        URL url = class_1074.class.getResource("/assets/" + namespace + "/lang/en_us.json");
        if (url == null) return;
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            lang.putAll(new Gson().fromJson(in, Map.class));
        }
    }
}
