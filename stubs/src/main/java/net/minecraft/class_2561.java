// Stand-in for the game's Text: a literal or a translated string.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_30163(String text) {
        return () -> text;
    }

    static class_2561 method_43471(String key) {
        return () -> class_1074.method_4662(key);
    }
}
