// Stand-in for the settings library's frame context: the frame's time and the sizes it draws at.
package io.github.evmefen.profetsettings;

public final class Ctx {

    public static final class Sz {
        public final float fs;

        Sz(float fs) {
            this.fs = fs;
        }
    }

    // Milliseconds.
    public final long time;
    public final Sz sz;

    public Ctx(long time, float fs) {
        this.time = time;
        this.sz = new Sz(fs);
    }
}
