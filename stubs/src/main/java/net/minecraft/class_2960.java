// Stand-in for the game's Identifier: a namespace and a path.
package net.minecraft;

public class class_2960 {

    private final String namespace;
    private final String path;

    /**
     * Unlike the game's Identifier, no check on the characters.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    // Parses "namespace:path"; without a colon the namespace is minecraft.
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id)
                : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }
}
