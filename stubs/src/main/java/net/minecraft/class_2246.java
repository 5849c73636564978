// Stand-in for the game's Blocks: the one block the project names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10431 = new class_2248("block.minecraft.oak_log");
}
