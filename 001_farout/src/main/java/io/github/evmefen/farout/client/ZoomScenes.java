/*
 * Draws three animated previews of a zoom feature: a fixed scattered field of block and creeper
 * tiles inside a small window, scaled about a crosshair by a simulated magnification. Each scene's
 * render reads Config, gets a looping demo time from Base.time, and passes a target level and a
 * key-held predicate to magnification. That function steps Zoom.spring to a log-magnification u.
 * exp(u) scales the tiles, and u as a fraction of the target's log drives the overlay and readout
 * fades. The scenes draw in a set order: window, tiles, optional overlay, crosshair, clipped
 * readout, then key hints and an off-setting note. TILES is built once and shared by all three
 * scenes.
 */
package io.github.evmefen.farout.client;

import io.github.evmefen.farout.Config;
import io.github.evmefen.profetsettings.Ctx;
import io.github.evmefen.profetsettings.Gfx;
import io.github.evmefen.profetsettings.Preview;
import io.github.evmefen.profetsettings.Skin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.function.DoublePredicate;
import java.util.function.DoubleUnaryOperator;

import net.minecraft.class_1074;
import net.minecraft.class_2246;
import net.minecraft.class_2960;

final class ZoomScenes {

    private ZoomScenes() {
    }

    /** Background colour of the preview window. */
    private static final int FILL = 0xFF1A1816;

    /** Log of √2: one scroll notch multiplies the zoom level by √2. */
    private static final double NOTCH = Math.log(Math.sqrt(2.0));

    /** One block or mob of the field, placed relative to the crosshair. */
    private record Tile(float dx, float dy, float size, int dist, String tex) {
    }

    /**
     * Textures picked at random for every grid tile except the centre one.
     */
    private static final String[] TEX = {
            "bricks", "oak_planks", "stone_bricks", "gold_block",
            "mossy_cobblestone", "lapis_block", "spruce_planks", "copper_block", "emerald_block"
    };

    /**
     * Built once when the class loads, so every frame and every scene shows the same layout.
     */
    private static final Tile[] TILES = field();

    /**
     * The fixed seed makes the layout repeat. Every random draw shifts all later tiles, so adding
     * or reordering a nextInt call reshuffles the whole field.
     */
    private static Tile[] field() {
        List<Tile> out = new ArrayList<>();
        Random r = new Random(26L);
        for (int gy = -5; gy <= 5; gy++) {
            for (int gx = -8; gx <= 8; gx++) {
                // The centre cell is always an oak log at distance 85, the same figure the
                // rangefinder text shows. Every other cell of the 17×11 grid is kept when
                // nextInt(100) is 38 or more, about 62% of cells.
                if (gx == 0 && gy == 0) out.add(new Tile(0, 0, 6, 85, "oak_log"));
                else if (r.nextInt(100) >= 38) {
                    // Cells sit 11 units apart with ±2 jitter. For example, gx=2 with a jitter
                    // draw of 4 gives dx = 22+4−2 = 24. Sizes are 5 to 7 and distances 30 to 419.
                    out.add(new Tile(gx * 11 + r.nextInt(5) - 2, gy * 11 + r.nextInt(5) - 2,
                            5 + r.nextInt(3), 30 + r.nextInt(390), TEX[r.nextInt(TEX.length)]));
                }
            }
        }
        // The creepers are appended after the grid, so they draw on top. They are the only tiles
        // that tiles() can drop by reach.
        out.add(new Tile(-14, -6, 9, 150, "creeper"));
        out.add(new Tile(13, 7, 9, 260, "creeper"));
        out.add(new Tile(-30, 14, 9, 380, "creeper"));
        out.add(new Tile(31, -12, 9, 330, "creeper"));
        return out.toArray(new Tile[0]);
    }

    private static class_2960 tex(String block) {
        return class_2960.method_12829("textures/block/" + block + ".png");
    }

    /** Keyed off-mode note, or null when the setting is on. */
    private static String off(String key, boolean on) {
        return on ? null : class_1074.method_4662("far_out_zoom.preview.off",
                class_1074.method_4662("far_out_zoom.setting." + key));
    }

    // ---- machinery shared by the scenes ------------------------------------------------------

    abstract static class Base extends Preview {

        /** Demo clock, restarted whenever one of the zoom settings changes. */
        float time(Ctx ctx, float period) {
            Config cfg = Config.get();
            // Hashing the twelve zoom fields gives clock a key that changes with any of them,
            // which restarts the demo. The period wraps the time.
            return clock(ctx, Objects.hash(cfg.mode, cfg.defaultZoom, cfg.maxZoom, cfg.scrollZoom,
                    cfg.zoomSpeed, cfg.springy, cfg.relativeSensitivity, cfg.overlay,
                    cfg.showMagnification, cfg.rangefinder, cfg.farEntities, cfg.clearHaze), period);
        }

        /**
         * Current log-magnification, integrated in 8 ms steps from the same spring the real
         * zoom uses, so a level change arrives with momentum instead of snapping.
         */
        static double magnification(float time, DoubleUnaryOperator level, DoublePredicate active) {
            Config cfg = Config.get();
            // u is the log-magnification, v its velocity, and t the simulated milliseconds. The
            // spring is re-simulated from rest on every call, so the cost is time/8 steps, for
            // example 550 steps at 4400 ms.
            double u = 0.0, v = 0.0, t = 0.0;
            while (t < time) {
                boolean on = active.test(t);
                // While the key is inactive the target is log 1 = 0, so releasing springs back to
                // 1×. Each step passes 8 ms as 0.008 seconds.
                double[] s = Zoom.spring(u, v, on ? Math.log(level.applyAsDouble(t)) : 0.0,
                        8.0 / 1000.0, on, cfg);
                u = s[0];
                v = s[1];
                t += 8.0;
            }
            return u;
        }

        static void window(Gfx arg, int wx, int wy, int ww, int wh) {
            // A recessed frame two pixels outside the window, then the background fill.
            arg.recessed(wx - 2, wy - 2, ww + 4, wh + 4);
            arg.rect(wx, wy, ww, wh, FILL);
        }

        /**
         * Draws the field scaled by {@code m} around the window centre, washed out by distance.
         */
        static void tiles(Gfx arg, int wx, int wy, int ww, int wh, double m, float pan,
                          boolean farMobs, boolean haze) {
            float cx = wx + ww / 2f;
            float cy = wy + wh / 2f;
            arg.clip(wx, wy, ww, wh);
            // With haze clearing, the distance wash thins as the magnification grows.
            double hazeScale = haze ? Math.sqrt(Math.max(1.0, m)) : 1.0;
            // At 1× the reach of 96 hides all four creepers, whose distances are 150 to 380. With
            // far entities on, m=4 raises the reach to 384 and shows them all.
            double reach = 96.0 * (farMobs ? Math.max(1.0, m) : 1.0);
            for (Tile t : TILES) {
                boolean mob = t.tex.equals("creeper");
                if (mob && t.dist > reach) continue;
                float size = (float) (t.size * m);
                // Offsets scale with m about the centre, the horizontal pan is added, and half the
                // scaled size is subtracted so the tile centres on its point.
                float x = cx + (float) (t.dx * m) + pan - size / 2;
                float y = cy + (float) (t.dy * m) - size / 2;
                // Tiles wholly outside the window are skipped before any drawing.
                if (x + size < wx || x > wx + ww || y + size < wy || y > wy + wh) continue;

                arg.push();
                // Translate first and then scale, so the blits and the wash rect are given in
                // unscaled tile units.
                arg.translate(x, y);
                arg.scale((float) m, (float) m);
                if (mob) {
                    // The creeper's face from its entity texture.
                    arg.blit(class_2960.method_12829("textures/entity/creeper/creeper.png"),
                            0, 0, 8, 8, (int) t.size, (int) t.size, 8, 8, 64, 32);
                } else {
                    arg.blit(tex(t.tex), 0, 0, 0, 0, (int) t.size, (int) t.size, 16, 16, 16, 16);
                }
                // Capped at 0.8 alpha. A tile at distance 260 reaches the cap at m=1. With haze
                // clearing at m=4 it gets 0.5, which is alpha 127.
                double wash = Math.min(0.8, t.dist / (260.0 * hazeScale));
                arg.rectF(0, 0, t.size, t.size, ((int) (wash * 255.0) << 24) | 0x9aa4ad);
                arg.pop();
            }
            arg.unclip();
        }

        static void crosshair(Gfx arg, int cx, int cy) {
            // Translucent dark 3-pixel arms act as a shadow under the 1-pixel light arms drawn
            // after them. The centre pixel stays empty.
            arg.rect(cx - 6, cy - 1, 6, 3, 0x66000000);
            arg.rect(cx + 1, cy - 1, 6, 3, 0x66000000);
            arg.rect(cx - 1, cy - 6, 3, 6, 0x66000000);
            arg.rect(cx - 1, cy + 1, 3, 6, 0x66000000);
            arg.rect(cx - 5, cy, 4, 1, 0xFFE8E8E8);
            arg.rect(cx + 2, cy, 4, 1, 0xFFE8E8E8);
            arg.rect(cx, cy - 5, 1, 4, 0xFFE8E8E8);
            arg.rect(cx, cy + 2, 1, 4, 0xFFE8E8E8);
        }

        /** The zoom readout and rangefinder, fading in as the zoom engages. */
        static void readout(Gfx arg, int cx, int cy, double level, double progress, boolean longSight) {
            Config cfg = Config.get();
            // Progress 0.05 maps to smooth(0) and 0.65 maps to smooth(1), so the readout appears
            // only after the zoom is under way.
            int alpha = (int) (255 * Zoom.smooth((progress - 0.05) / 0.6));
            // Skips drawing when the text would be nearly invisible.
            if (alpha < 8) return;
            int y = cy + 9;
            // The backdrop is sized at 10 pixels per shown line plus 2.
            int lines = (cfg.showMagnification ? 1 : 0) + (longSight && cfg.rangefinder ? 1 : 0);
            if (lines > 0) arg.rect(cx - 40, y - 2, 80, lines * 10 + 2, (alpha / 3) << 24);
            if (cfg.showMagnification) {
                // Below 10× one decimal is shown, so 2.83 gives "2.8". From 10× up the value is
                // rounded, so 11.3 gives "11".
                String s = level < 10 ? String.format(Locale.ROOT, "%.1f", level)
                        : String.format(Locale.ROOT, "%d", Math.round(level));
                s += "×";
                arg.vanillaF(s, cx - arg.vanillaWidth(s) / 2f, y, (alpha << 24) | 0xFFFFFF, true);
                y += 10;
            }
            if (longSight && cfg.rangefinder) {
                String s = "85 m · " + class_2246.field_10431.method_9518().getString();
                // The range line uses seven eighths of the magnification text's alpha.
                arg.vanillaF(s, cx - arg.vanillaWidth(s) / 2f, y, (alpha * 7 / 8) << 24 | 0xD8D8D8, true);
            }
        }

        /** Draws the configured zoom overlay, eased in with the zoom progress. */
        static void overlay(Gfx arg, int wx, int wy, int ww, int wh, double progress) {
            double eased = Zoom.smooth(progress);
            switch (Config.get().overlay) {
                case VIGNETTE -> {
                    // Eighteen 1-pixel bands run in from each edge. At full zoom the outer band
                    // has alpha of about 153 (0.6·255), and the alpha falls quadratically toward
                    // the inner band.
                    for (int i = 0; i < 18; i++) {
                        // Quadratic feather.
                        int alpha = (int) (eased * 0.6 * 255 * Math.pow(1.0f - i / 18.0f, 2.0));
                        int c = alpha << 24;
                        arg.rect(wx, wy + i, ww, 1, c);
                        arg.rect(wx, wy + wh - 1 - i, ww, 1, c);
                        arg.rect(wx + i, wy, 1, wh, c);
                        arg.rect(wx + ww - 1 - i, wy, 1, wh, c);
                    }
                }
                case SPYGLASS -> {
                    arg.clip(wx, wy, ww, wh);
                    // The scope's side is the window height times a value interpolated by eased
                    // between 2.4 and 1.125, so the scope size changes as the zoom engages.
                    float side = (float) (wh * Zoom.lerp(eased, 2.4, 1.125));
                    float sx = wx + (ww - side) / 2;
                    float sy = wy + (wh - side) / 2;
                    arg.push();
                    arg.translate(sx, sy);
                    // The scope texture is 256 square, so it is scaled to the computed side.
                    arg.scale(side / 256f, side / 256f);
                    arg.blit(class_2960.method_12829("textures/misc/spyglass_scope.png"),
                            0, 0, 0, 0, 256, 256, 256, 256, 256, 256);
                    arg.pop();
                    // Black bars fill the side strips the square scope leaves uncovered when it is
                    // narrower than the window.
                    int left = Math.max(0, Math.round(sx) - wx);
                    int right = Math.max(0, (wx + ww) - Math.round(sx + side));
                    if (left > 0) arg.rect(wx, wy, left, wh, 0xFF000000);
                    if (right > 0) arg.rect(wx + ww - right, wy, right, wh, 0xFF000000);
                    arg.unclip();
                }
                default -> {
                }
            }
        }

        /** Off-mode note along the bottom of the scene; nothing when {@code s} is null. */
        static void note(Gfx arg, Ctx ctx, int x, int y, int w, int h, String s) {
            if (s == null) return;
            // The note is fitted to the scene width less 8 pixels, centred, and placed 12 pixels
            // above the bottom.
            float fs = arg.fit(Gfx.Face.FIVE, s, ctx.sz.fs, w - 8, 0.55f);
            arg.text(Gfx.Face.FIVE, s, x + (w - arg.width(Gfx.Face.FIVE, s, fs)) / 2f, y + h - 12, fs, 0xFFF0A566, true);
        }

        /** Note for the first setting that is off, from key/value pairs in order. */
        static String firstOff(Object... kv) {
            // The pairs are read in order, so the first listed setting that is off wins. A
            // trailing key without a value is ignored. Each value must be a Boolean, or the cast
            // fails.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (!(boolean) kv[i + 1]) return off((String) kv[i], false);
            }
            return null;
        }

        static int[] box(int x, int y, int w) {
            // The window is at most 164 wide and 100 high, centred, and 8 pixels below the top.
            // For example, w=200 gives ww=164 at x+18.
            int ww = Math.min(w - 20, 164), wh = 100;
            return new int[]{x + (w - ww) / 2, y + 8, ww, wh};
        }
    }

    // ---- the three scenes --------------------------------------------------------------------

    /** Press, scroll twice, release: the default zoom and its scroll steps. */
    static final class Zoomed extends Base {
        private static final float PERIOD = 4400f;
        /**
         * Milliseconds within the 4400 ms loop: key press, the two scroll notches, and release.
         */
        private static final float PRESS = 500f, S1 = 1500f, S2 = 1900f, END = 3000f;

        @Override
        public void render(Gfx arg, Ctx ctx, int x, int y, int w, int h) {
            float time = time(ctx, PERIOD);
            Config cfg = Config.get();
            int[] b = box(x, y, w);

            // The starting level is at least 1.25, so the demo always visibly zooms.
            double base = Math.max(1.25, cfg.defaultZoom), ceiling = cfg.maxZoom;
            DoubleUnaryOperator level = t -> {
                int n = !cfg.scrollZoom ? 0 : (t >= S2 ? 2 : t >= S1 ? 1 : 0);
                // For example, a default of 4 with a maximum of 8 steps through 4, 5.66 and 8 as
                // the notches arrive.
                return Math.max(1.25, Math.min(ceiling, base * Math.exp(n * NOTCH)));
            };
            double u = magnification(time, level, t -> t >= PRESS && t < END);
            double m = Math.exp(u);
            // Progress is u over the current target's log. The 0.05 floor guards the division.
            double p = u <= 0 ? 0.0 : Math.min(1.0, u / Math.max(Math.log(level.applyAsDouble(time)), 0.05));

            window(arg, b[0], b[1], b[2], b[3]);
            tiles(arg, b[0], b[1], b[2], b[3], m, 0, true, true);
            overlay(arg, b[0], b[1], b[2], b[3], p);
            int cx = b[0] + b[2] / 2, cy = b[1] + b[3] / 2;
            crosshair(arg, cx, cy);
            arg.clip(b[0], b[1], b[2], b[3]);
            readout(arg, cx, cy, level.applyAsDouble(time), p, false);
            arg.unclip();

            // HOLD keeps the key down for the whole zoom. TOGGLE and HYBRID show short taps at
            // press and at release.
            boolean down = switch (cfg.mode) {
                case HOLD -> time >= PRESS && time < END;
                case TOGGLE -> (time >= PRESS && time < PRESS + 160) || (time >= END && time < END + 160);
                case HYBRID -> (time >= PRESS && time < PRESS + 140) || (time >= END && time < END + 160);
            };
            arg.binding(Keys.ZOOM, x + w / 2f, y + h - 26, ctx.sz.fs, down);
            note(arg, ctx, x, y, w, h, firstOff("springy", cfg.springy, "scrollZoom", cfg.scrollZoom));
            // The clicks the key would not show.
            if (cfg.scrollZoom && ((time >= S1 - 60 && time < S1 + 120) || (time >= S2 - 60 && time < S2 + 120))) {
                arg.sprite(Gfx.id("profet_settings", "mouse_wheel"), x + w / 2 + 28, y + h - 26, 16, 16);
            }
        }
    }

    /** A 4× zoom showing far entities, haze clearing and the rangefinder. */
    static final class Far extends Base {
        private static final float PERIOD = 4000f;
        private static final float PRESS = 500f, END = 3500f;

        @Override
        public void render(Gfx arg, Ctx ctx, int x, int y, int w, int h) {
            float time = time(ctx, PERIOD);
            Config cfg = Config.get();
            int[] b = box(x, y, w);

            double u = magnification(time, t -> 4.0, t -> t >= PRESS && t < END);
            double m = Math.exp(u);
            // Progress is the fraction of log 4 reached, used only for the readout fade.
            double p = Math.min(1.0, u / Math.log(4.0));

            window(arg, b[0], b[1], b[2], b[3]);
            // Passing the two settings through lets the scene show creepers and haze change when
            // they are toggled.
            tiles(arg, b[0], b[1], b[2], b[3], m, 0, cfg.farEntities, cfg.clearHaze);
            int cx = b[0] + b[2] / 2, cy = b[1] + b[3] / 2;
            crosshair(arg, cx, cy);
            arg.clip(b[0], b[1], b[2], b[3]);
            readout(arg, cx, cy, 4.0, p, true);
            arg.unclip();

            arg.binding(Keys.ZOOM, x + w / 2f, y + h - 26, ctx.sz.fs, time >= PRESS && time < END);
            note(arg, ctx, x, y, w, h, firstOff("farEntities", cfg.farEntities, "clearHaze", cfg.clearHaze,
                    "rangefinder", cfg.rangefinder, "showMagnification", cfg.showMagnification));
        }
    }

    /** An 8× zoom with the mouse panning, scaled by the relative sensitivity. */
    static final class Aim extends Base {
        private static final float PERIOD = 4400f;
        private static final float PRESS = 300f, END = 4000f;

        @Override
        public void render(Gfx arg, Ctx ctx, int x, int y, int w, int h) {
            float time = time(ctx, PERIOD);
            Config cfg = Config.get();
            int[] b = box(x, y, w);

            double u = magnification(time, t -> 8.0, t -> t >= PRESS && t < END);
            double m = Math.exp(u);
            // The mouse swing ramps up over 1000 to 1900 ms, holds until 2800 ms, then ramps back
            // down over 800 ms.
            float strength = time < 1000 ? 0 : time < 1000 + 900 ? step(time, 1000, 900)
                    : time < 2800 ? 1 : 1 - step(time, 2800, 800);
            float mouse = strength * 28;
            // For example, a sensitivity of 100 at m=8 gives scale 1/8, so at full swing pan =
            // −28·0.8·8/8 = −22.4 pixels. A sensitivity of 0 gives −179.2 pixels.
            double scale = Math.pow(Math.max(1.0, m), -cfg.relativeSensitivity / 100.0);
            float pan = (float) (-mouse * 0.8 * m * scale);

            window(arg, b[0], b[1], b[2], b[3]);
            tiles(arg, b[0], b[1], b[2], b[3], m, pan, true, true);
            int cx = b[0] + b[2] / 2, cy = b[1] + b[3] / 2;
            crosshair(arg, cx, cy);
            arg.clip(b[0], b[1], b[2], b[3]);
            readout(arg, cx, cy, 8.0, Math.min(1.0, u / Math.log(8.0)), false);
            arg.unclip();

            int ty = y + h - 22;
            // A track under the cursor, which moves up to 28 pixels from 20 pixels left of centre.
            arg.rect(cx - 40, ty + 7, 80, 1, Skin.rgb(0x4A4A4F));
            cursor(arg, Math.round(cx - 20 + mouse), ty);
        }
    }
}
