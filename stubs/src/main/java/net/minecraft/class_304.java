// Stand-in for the game's KeyBinding: a named key bound to a key code.
package net.minecraft;

public class class_304 {

    private final int code;

    /**
     * The name and category are dropped here.
     */
    public class_304(String translationKey, int code, String category) {
        this.code = code;
    }

    // The bound key's name; a letter key's GLFW code is its capital letter.
    public class_2561 method_16007() {
        return class_2561.method_30163(String.valueOf((char) code));
    }
}
