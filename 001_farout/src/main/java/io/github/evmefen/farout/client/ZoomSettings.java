/*
 * A settings screen whose rows each name a public Config field: drawing reads every field by
 * reflection, and a click writes the row's next value straight into the live Config. The clicked
 * row becomes the selection, and its preview scene draws to the right of the list. Closing saves
 * the settings to disk, then reopens the parent screen.
 */
package io.github.evmefen.farout.client;

import io.github.evmefen.farout.Config;
import io.github.evmefen.profetsettings.Ctx;
import io.github.evmefen.profetsettings.Gfx;
import io.github.evmefen.profetsettings.Preview;

import java.lang.reflect.Field;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** The settings screen: the settings in a list, the preview of the last clicked one beside it. */
public final class ZoomSettings extends class_437 {

    /**
     * Row i spans y 24 + 16i to 38 + 16i and x 10 to 210; drawing and click hit-testing both use
     * these, so change them together.
     */
    private static final int TOP = 24, ROW = 16, LIST_X = 10, LIST_W = 200;

    /** One setting: its Config field, the scene that shows it and, for numbers, the range and step. */
    private record Row(String key, Preview scene, double min, double max, double step) {
    }

    private final class_437 parent;
    private final Row[] rows;
    private Row selected;

    private ZoomSettings(class_437 parent) {
        super(class_2561.method_43471("far_out_zoom.title"));
        this.parent = parent;
        Preview zoomed = new ZoomScenes.Zoomed(), far = new ZoomScenes.Far(), aim = new ZoomScenes.Aim();
        // The array order sets each row's y; min, max and step are read only for numeric fields,
        // so booleans and enums pass zeros.
        rows = new Row[]{
                new Row("mode", zoomed, 0, 0, 0),
                new Row("defaultZoom", zoomed, 1.5, 16, 0.5),
                new Row("maxZoom", zoomed, 2, 100, 2),
                new Row("scrollZoom", zoomed, 0, 0, 0),
                new Row("zoomSpeed", zoomed, 0.25, 3, 0.25),
                new Row("springy", zoomed, 0, 0, 0),
                new Row("relativeSensitivity", aim, 0, 100, 10),
                new Row("overlay", zoomed, 0, 0, 0),
                new Row("showMagnification", far, 0, 0, 0),
                new Row("rangefinder", far, 0, 0, 0),
                new Row("farEntities", far, 0, 0, 0),
                new Row("clearHaze", far, 0, 0, 0),
        };
        selected = rows[0];
    }

    public static class_437 screen(class_437 parent) {
        return new ZoomSettings(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        Gfx gfx = new Gfx(context);
        gfx.rect(0, 0, field_22789, field_22790, 0xFF101010);
        String title = field_22785.getString();
        gfx.vanillaF(title, (field_22789 - gfx.vanillaWidth(title)) / 2f, 8, 0xFFFFFFFF, true);
        for (int i = 0; i < rows.length; i++) {
            int y = TOP + i * ROW;
            if (rows[i] == selected) gfx.rect(LIST_X, y, LIST_W, ROW - 2, 0x40FFFFFF);
            gfx.vanillaF(class_1074.method_4662("far_out_zoom.setting." + rows[i].key), LIST_X + 4, y + 3, 0xFFE0E0E0, false);
            // String.valueOf shows doubles as 4.0 and enums by constant name.
            String value = String.valueOf(value(rows[i], null));
            gfx.vanillaF(value, LIST_X + LIST_W - 4 - gfx.vanillaWidth(value), y + 3, 0xFFFFFFA0, false);
        }
        int x = LIST_X + LIST_W + 8;
        // The preview takes the width right of the list less an 8 px margin, and 150 px of height;
        // the wall-clock time lets its scene animate from frame to frame.
        selected.scene.render(gfx, new Ctx(System.currentTimeMillis(), 9f), x, TOP, field_22789 - x - 8, 150);
    }

    /** Left click: the row's next value; right click: the previous one. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Floor, not truncation, so a click just above TOP gives -1 and is rejected; at y 110,
        // (110 - 24) / 16 = 5.375 picks row 5, springy.
        int i = (int) Math.floor((mouseY - TOP) / ROW);
        // Only the left (0) and right (1) buttons act; a rejected click keeps the selection.
        if (button > 1 || mouseX < LIST_X || mouseX >= LIST_X + LIST_W || i < 0 || i >= rows.length) return false;
        selected = rows[i];
        int dir = button == 0 ? 1 : -1;
        Object value = value(selected, null);
        // Booleans flip, enums cycle, numbers step within their range.
        if (value instanceof Boolean b) {
            value = !b;
        } else if (value instanceof Enum<?> e) {
            Object[] all = e.getDeclaringClass().getEnumConstants();
            // floorMod wraps both ways: HOLD, ordinal 0, right-clicked gives floorMod(-1, 3) = 2,
            // HYBRID.
            value = all[Math.floorMod(e.ordinal() + dir, all.length)];
        } else {
            // Any other field must be a double; the result is clamped, not snapped to the step, so
            // relativeSensitivity at 100 plus 10 stays 100.
            value = Math.max(selected.min, Math.min(selected.max, (double) value + dir * selected.step));
        }
        value(selected, value);
        return true;
    }

    /** Saves the settings and goes back to the screen that opened this one. */
    @Override
    public void method_25419() {
        // Saves before leaving; a write failure throws UncheckedIOException and the screen stays
        // open.
        Config.save();
        field_22787.method_1507(parent);
    }

    /** The row's value, after setting it to {@code value} unless that is null. */
    private static Object value(Row row, Object value) {
        try {
            // getField sees only public fields, so a row key with no matching public field ends in
            // IllegalStateException.
            Field f = Config.class.getField(row.key);
            if (value != null) f.set(Config.get(), value);
            return f.get(Config.get());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
