// Stand-in for the settings library's preview: a scene drawn beside a setting, with its own clock.
package io.github.evmefen.profetsettings;

public abstract class Preview {

    private Integer key;
    private long since;

    public abstract void render(Gfx gfx, Ctx ctx, int x, int y, int w, int h);

    // Milliseconds since the key last changed (or was first seen), modulo the period.
    protected float clock(Ctx ctx, int key, float period) {
        if (this.key == null || this.key != key) {
            this.key = key;
            since = ctx.time;
        }
        return (ctx.time - since) % period;
    }

    // 0 before start, 1 after start + length, eased in between.
    protected static float step(float t, float start, float length) {
        float x = Math.max(0f, Math.min(1f, (t - start) / length));
        return x * x * (3 - 2 * x);
    }

    // A white arrow pointer edged in black, its tip at (x, y).
    protected static void cursor(Gfx gfx, int x, int y) {
        for (int i = 0; i < 10; i++) gfx.rect(x, y + i, i + 1, 1, 0xFF000000);
        for (int i = 2; i < 9; i++) gfx.rect(x + 1, y + i, i - 1, 1, 0xFFFFFFFF);
    }
}
