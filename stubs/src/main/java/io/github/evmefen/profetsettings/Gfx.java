// Stand-in for the settings library's drawing helper: paints through the game's draw context.
package io.github.evmefen.profetsettings;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class Gfx {

    // Every face is drawn with the game's font here.
    public enum Face {
        FIVE
    }

    private final class_332 context;
    private final class_327 font = class_310.method_1551().field_1772;

    public Gfx(class_332 context) {
        this.context = context;
    }

    public static class_2960 id(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public void rect(int x, int y, int w, int h, int colour) {
        context.method_25294(x, y, x + w, y + h, colour);
    }

    public void rectF(float x, float y, float w, float h, int colour) {
        push();
        translate(x, y);
        scale(w, h);
        rect(0, 0, 1, 1, colour);
        pop();
    }

    // A sunken frame: dark along the top and left, light along the bottom and right.
    public void recessed(int x, int y, int w, int h) {
        rect(x, y, w, h, 0xFF0B0A09);
        rect(x + 1, y + 1, w - 1, h - 1, 0xFF5A5650);
        rect(x + 1, y + 1, w - 2, h - 2, 0xFF2A2724);
    }

    public void clip(int x, int y, int w, int h) {
        context.method_44379(x, y, x + w, y + h);
    }

    public void unclip() {
        context.method_44380();
    }

    public void push() {
        context.method_51448().method_22903();
    }

    public void pop() {
        context.method_51448().method_22909();
    }

    public void translate(float x, float y) {
        context.method_51448().method_46416(x, y, 0f);
    }

    public void scale(float x, float y) {
        context.method_51448().method_22905(x, y, 1f);
    }

    public void blit(class_2960 texture, int x, int y, int u, int v, int w, int h,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        context.method_25293(texture, x, y, w, h, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
    }

    public void sprite(class_2960 sprite, int x, int y, int w, int h) {
        context.method_52706(sprite, x, y, w, h);
    }

    public int vanillaWidth(String s) {
        return font.method_1727(s);
    }

    public void vanillaF(String s, float x, float y, int colour, boolean shadow) {
        text(Face.FIVE, s, x, y, font.field_2000, colour, shadow);
    }

    public float width(Face face, String s, float fs) {
        return vanillaWidth(s) * fs / font.field_2000;
    }

    public void text(Face face, String s, float x, float y, float fs, int colour, boolean shadow) {
        push();
        translate(x, y);
        scale(fs / font.field_2000, fs / font.field_2000);
        context.method_51433(font, s, 0, 0, colour, shadow);
        pop();
    }

    // The size at which s fits in maxWidth, no larger than fs and no smaller than minScale × fs.
    public float fit(Face face, String s, float fs, float maxWidth, float minScale) {
        float w = width(face, s, fs);
        return w <= maxWidth ? fs : Math.max(fs * minScale, fs * maxWidth / w);
    }

    // A key cap centred on x showing the bound key's name; held down, it sinks a pixel and darkens.
    public void binding(class_304 key, float x, float y, float fs, boolean down) {
        String name = key.method_16007().getString();
        int w = Math.round(width(Face.FIVE, name, fs)) + 10;
        int h = Math.round(fs) + 6;
        int left = Math.round(x) - w / 2;
        int top = Math.round(y) + (down ? 1 : 0);
        rect(left, top, w, h, 0xFF000000);
        rect(left + 1, top + 1, w - 2, h - 2, down ? 0xFF8B8B8B : 0xFFC6C6C6);
        text(Face.FIVE, name, left + 5, top + 3, fs, down ? 0xFFFFFFFF : 0xFF3F3F3F, false);
    }
}
