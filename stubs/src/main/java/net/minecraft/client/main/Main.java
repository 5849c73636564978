// Stand-in for the game's start, doing the loader's and Mod Menu's part: runs the mods' client entrypoints, opens their config screens, then takes commands from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class Main {

    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        for (String name : entrypoints("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (String name : entrypoints("modmenu")) {
            // Every config screen opens at start over the one before; Mod Menu opens one only when
            // the player picks the mod.
            client.method_1507(((ModMenuApi) create(name)).getModConfigScreenFactory().create(client.field_1755));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            class_437 screen = client.field_1755;
            if (w[0].equals("wait")) {
                Thread.sleep(Long.parseLong(w[1]));
            } else if (screen == null) {
                System.out.println("no screen is open: " + line);
            } else if (w[0].equals("click")) {
                screen.method_25402(Double.parseDouble(w[1]), Double.parseDouble(w[2]),
                        w.length > 3 ? Integer.parseInt(w[3]) : 0);
            } else if (w[0].equals("esc")) {
                screen.method_25419();
            } else if (w[0].equals("shot")) {
                class_332 frame = frame(screen);
                ImageIO.write(frame.image, "png", new File(w[1]));
                frame.strings.forEach(System.out::println);
            }
            // The game draws a frame after every input, so the screen sees each change as it happens.
            if (client.field_1755 != null) frame(client.field_1755);
        }
    }

    // The fabric.mod.json of every mod on the classpath.
    public static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        return mods;
    }

    private static List<String> entrypoints(String kind) throws IOException {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            // Entries must be plain strings here; Fabric also takes objects naming an adapter and
            // a value.
            for (JsonElement e : entrypoints.getAsJsonArray(kind)) names.add(e.getAsString());
        }
        return names;
    }

    private static Object create(String name) throws ReflectiveOperationException {
        // Only a class with a no-argument constructor works here; Fabric's default adapter also
        // accepts Class::member references.
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    // The screen drawn at GUI scale 2, the mouse off the window.
    private static class_332 frame(class_437 screen) {
        class_332 context = new class_332(screen.field_22789, screen.field_22790, 2);
        screen.method_25394(context, -1, -1, 0f);
        return context;
    }
}
