// Stand-in for the game's Block: only its translated name.
package net.minecraft;

public class class_2248 {

    private final String translationKey;

    public class_2248(String translationKey) {
        this.translationKey = translationKey;
    }

    public class_2561 method_9518() {
        return class_2561.method_43471(translationKey);
    }
}
