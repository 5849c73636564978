/*
 * Declares the single zoom key binding, bound to Z by default, under the mod's own category.
 */
package io.github.evmefen.farout.client;

import net.minecraft.class_304;

final class Keys {

    private Keys() {
    }

    /** Zooms while held (or between taps, by the mode); Z by default, GLFW key code 90. */
    static final class_304 ZOOM = new class_304("key.far_out_zoom.zoom", 90, "key.categories.far_out_zoom");
}
