// Stand-in for Minecraft's player head drawer (class_7532).
package net.minecraft;

public final class class_7532 {
    private class_7532() {
    }

    public static void method_52722(class_332 context, class_8685 textures, int x, int y, int size) {
        context.drawn.add("[head " + textures.playerName() + "]");
    }
}
