/*
 * Moves the zoom by a damped spring stepped once per frame, plus clamped easing and interpolation
 * helpers; the caller keeps u and v between frames and feeds each returned pair back in.
 */
package io.github.evmefen.farout.client;

import io.github.evmefen.farout.Config;

/** The zoom's motion: a damped spring on the log-magnification. */
final class Zoom {

    private Zoom() {
    }

    /** Spring rate at zoom speed 1, per second: a press is nine tenths there in half a second. */
    private static final double RATE = 8.0;

    /** Damping ratio of the springy zoom: it overshoots by a few percent. */
    private static final double SPRINGY = 0.7;

    /** One step of dt seconds pulling u (velocity v) toward target; returns {u, v}. */
    static double[] spring(double u, double v, double target, double dt, boolean on, Config cfg) {
        // Angular frequency: zoomSpeed 2 gives 16, which halves the settle time.
        double w = RATE * cfg.zoomSpeed;
        // Only the zoom-in bounces; the release is critically damped, so it never dips below 1×.
        double damping = on && cfg.springy ? SPRINGY : 1.0;
        // Semi-implicit Euler: the velocity first, then the position with the new velocity.
        v += (w * w * (target - u) - 2.0 * damping * w * v) * dt;
        return new double[]{u + v * dt, v};
    }

    /** Smoothstep of x clamped to 0..1. */
    static double smooth(double x) {
        double t = Math.max(0.0, Math.min(1.0, x));
        // smooth(0.25) = 0.0625 × 2.5 = 0.15625; the slope is zero at both ends.
        return t * t * (3.0 - 2.0 * t);
    }

    static double lerp(double t, double a, double b) {
        // t is not clamped, so t outside 0..1 extrapolates past a or b.
        return a + (b - a) * t;
    }
}
