// Stand-in for the game's mouse handler: the members the project's mixin targets.
package net.minecraft;

public class class_312 {

    private double accumulatedDX;
    private double accumulatedDY;

    /**
     * Empty bodies, unlike the game's handler.
     */
    private void onScroll(long window, double horizontal, double vertical) {
    }

    private void turnPlayer() {
    }
}
