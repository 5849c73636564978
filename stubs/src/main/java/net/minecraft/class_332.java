// Stand-in for the game's DrawContext: paints into a BufferedImage and keeps the strings it drew, in order.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {

    // Textures aren't loaded here: a blank see-through grey square stands in for each.
    private static final int PLACEHOLDER = 0x809A9A9A;

    public final BufferedImage image;
    public final List<String> strings = new ArrayList<>();
    private final Graphics2D g;
    private final AffineTransform base;
    private final class_4587 matrices = new class_4587();

    // A width × height GUI, each GUI pixel scale × scale pixels of the image.
    public class_332(int width, int height, int scale) {
        image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_RGB);
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setFont(class_327.FONT);
        base = g.getTransform();
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        paint(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        method_25294(x, y, x + width, y + height, PLACEHOLDER);
    }

    public void method_52706(class_2960 texture, int x, int y, int width, int height) {
        method_25294(x, y, x + width, y + height, PLACEHOLDER);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        // The shadow is the colour at a quarter brightness, one pixel down and right.
        if (shadow) paint((color & 0xFCFCFC) >> 2 | color & 0xFF000000).drawString(text, x + 1, y + 8);
        paint(color).drawString(text, x, y + 7);
        return x + textRenderer.method_1727(text);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        g.setTransform(base);
        // A second clip replaces the first here; the game's DrawContext keeps a stack and
        // intersects them.
        g.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        // Drops all clipping, where the game returns to the clip before.
        g.setClip(null);
    }

    private Graphics2D paint(int argb) {
        g.setTransform(base);
        g.transform(matrices.top());
        g.setColor(new Color(argb, true));
        return g;
    }
}
