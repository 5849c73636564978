// Stand-in for the game's client: its instance, the open screen, the text renderer and the game directory.
package net.minecraft;

import java.io.File;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    // The game directory; not final here, so tests can point it elsewhere.
    public File field_1697 = new File(".");
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // The old screen isn't notified here, unlike in the game's client.
        field_1755 = screen;
        // An 854 × 480 window at GUI scale 2.
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
