// Stand-in for the settings library's colours.
package io.github.evmefen.profetsettings;

public final class Skin {

    private Skin() {
    }

    public static int rgb(int rgb) {
        return 0xFF000000 | rgb;
    }
}
