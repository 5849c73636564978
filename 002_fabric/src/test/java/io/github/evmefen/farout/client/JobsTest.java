/*
 * Exercises the mod against the test client: before each test the game directory becomes a new
 * temporary folder and Config reloads, so every test starts from defaults with no saved file. The
 * tests drive startup through the Fabric entrypoint, click through the settings screen, check that
 * the classes and mixin members named in the resource files resolve, read the preview scenes' text
 * and pixels, and run the spring to rest.
 */
package io.github.evmefen.farout.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.github.evmefen.farout.Config;
import io.github.evmefen.farout.mixin.client.MouseHandlerDemoMixin;
import io.github.evmefen.farout.platform.fabric.FabricEntry;
import io.github.evmefen.farout.platform.fabric.ModMenuEntry;
import io.github.evmefen.profetsettings.Ctx;
import io.github.evmefen.profetsettings.Gfx;
import io.github.evmefen.profetsettings.Preview;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

class JobsTest {

    @TempDir
    Path dir;

    @BeforeEach
    void defaults() {
        // Config is static, so without this reload one test's changes would carry into the next.
        class_310.method_1551().field_1697 = dir.toFile();
        Config.load();
    }

    /** The scene drawn at ms, its clock started by a frame at 0. */
    static class_332 shot(Preview scene, long ms) {
        // A throwaway first frame at time 0 starts the scene's clock, so the second frame shows
        // the scene ms milliseconds in.
        scene.render(new Gfx(new class_332(220, 150, 1)), new Ctx(0, 9), 0, 0, 220, 150);
        class_332 context = new class_332(220, 150, 1);
        scene.render(new Gfx(context), new Ctx(ms, 9), 0, 0, 220, 150);
        return context;
    }

    static JsonObject json(String resource) throws Exception {
        return JsonParser.parseReader(new InputStreamReader(JobsTest.class.getResourceAsStream(resource))).getAsJsonObject();
    }

    @Test
    void startLoadsSavedSettingsOrDefaults() throws Exception {
        Path file = Files.createDirectories(dir.resolve("config")).resolve("far_out_zoom.json");
        // Keys left out of the file, here all but two, keep their defaults.
        Files.writeString(file, "{\"springy\": false, \"maxZoom\": 20}");
        new FabricEntry().onInitializeClient();
        assertFalse(Config.get().springy);
        assertEquals(20, Config.get().maxZoom);
        // Truncated JSON fails to parse, so every setting falls back to its default and springy is
        // true again.
        Files.writeString(file, "{\"springy\": fa");
        new FabricEntry().onInitializeClient();
        assertTrue(Config.get().springy);
    }

    @Test
    void settingsScreenChangesSettingsAndSavesOnClose() throws Exception {
        class_437 parent = new class_437(class_2561.method_30163("parent")) {
        };
        class_437 screen = new ModMenuEntry().getModConfigScreenFactory().create(parent);
        // Setting the screen hands it the client and its 427 × 240 size.
        class_310.method_1551().method_1507(screen);
        // y 110 is row 5, springy, and a left click turns it from true to false.
        screen.method_25402(50, 110, 0);
        class_332 context = new class_332(427, 240, 1);
        screen.method_25394(context, 0, 0, 0);
        assertTrue(context.strings.contains("Springy zoom is off"));
        // Enums cycle both ways; numbers stop at the ends of their range.
        screen.method_25402(50, 26, 1);
        assertEquals(Config.Mode.HYBRID, Config.get().mode);
        // y 126 is row 6, relativeSensitivity; 100 + 10 clamps to 100.
        screen.method_25402(50, 126, 0);
        assertEquals(100, Config.get().relativeSensitivity);
        // 100 - 10 = 90, the value checked in the saved file.
        screen.method_25402(50, 126, 1);
        screen.method_25419();
        assertSame(parent, class_310.method_1551().field_1755);
        String saved = Files.readString(dir.resolve("config/far_out_zoom.json"));
        // Pretty printing writes a space after each colon and writes doubles with a decimal point,
        // which these substrings rely on.
        assertTrue(saved.contains("\"springy\": false") && saved.contains("\"relativeSensitivity\": 90.0"), saved);
    }

    @Test
    void registeredClassesLoadAndMixinMembersMatch() throws Exception {
        JsonObject mod = json("/fabric.mod.json");
        // Class.forName throws if fabric.mod.json names an entrypoint class that does not exist.
        Class.forName(mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString());
        Class.forName(mod.getAsJsonObject("entrypoints").getAsJsonArray("modmenu").get(0).getAsString());
        JsonObject mixins = json("/" + mod.getAsJsonArray("mixins").get(0).getAsString());
        assertEquals(MouseHandlerDemoMixin.class, Class.forName(mixins.get("package").getAsString() + "."
                + mixins.getAsJsonArray("client").get(0).getAsString()));
        // Each @Invoker must match a declared method of class_312 by name and parameter types;
        // every other method is taken as an @Accessor setter whose first parameter has the field's
        // type.
        for (Method m : MouseHandlerDemoMixin.class.getDeclaredMethods()) {
            Invoker invoker = m.getAnnotation(Invoker.class);
            if (invoker != null) class_312.class.getDeclaredMethod(invoker.value(), m.getParameterTypes());
            else assertEquals(m.getParameterTypes()[0], class_312.class.getDeclaredField(m.getAnnotation(Accessor.class).value()).getType());
        }
    }

    @Test
    void zoomedReadsTheLevelAndNotesSpringyOff() {
        assertTrue(shot(new ZoomScenes.Zoomed(), 1400).strings.contains("4.0×"));
        assertTrue(shot(new ZoomScenes.Zoomed(), 2500).strings.contains("8.0×"));
        Config.get().springy = false;
        assertTrue(shot(new ZoomScenes.Zoomed(), 1400).strings.contains("Springy zoom is off"));
    }

    @Test
    void farShowsTheRangefinderAndNotesFarEntitiesOff() {
        assertTrue(shot(new ZoomScenes.Far(), 2500).strings.contains("85 m · Oak Log"));
        Config.get().farEntities = false;
        assertTrue(shot(new ZoomScenes.Far(), 2500).strings.contains("Far entities is off"));
    }

    @Test
    void aimPansByTheRelativeSensitivity() {
        // Compares every pixel: sensitivity 0 must change the picture at 2500 ms.
        int[] full = shot(new ZoomScenes.Aim(), 2500).image.getRGB(0, 0, 220, 150, null, 0, 220);
        Config.get().relativeSensitivity = 0;
        assertFalse(Arrays.equals(full, shot(new ZoomScenes.Aim(), 2500).image.getRGB(0, 0, 220, 150, null, 0, 220)));
    }

    @Test
    void springSettlesAndOnlySpringyOvershoots() {
        for (boolean springy : new boolean[]{true, false}) {
            Config.get().springy = springy;
            double[] s = {0, 0};
            double peak = 0;
            // 500 steps of 8 ms simulate 4 seconds from rest at 0 toward 1.
            for (int i = 0; i < 500; i++) {
                s = Zoom.spring(s[0], s[1], 1, 0.008, true, Config.get());
                peak = Math.max(peak, s[0]);
            }
            assertEquals(1, s[0], 1e-3);
            // Springy must peak above 1.01; critically damped must stay at or below it.
            assertEquals(springy, peak > 1.01, "peak " + peak);
        }
        assertEquals(0, Zoom.smooth(-1));
        assertEquals(1, Zoom.smooth(2));
    }
}
