/*
 * Startup loads the saved zoom settings into Config.
 */
package io.github.evmefen.farout;

/** Startup shared by every loader's entry point. */
public final class FarOut {

    private FarOut() {
    }

    public static void init(String loader) {
        Config.load();
    }
}
