// Stand-in for Minecraft's InputUtil (class_3675): there is no keyboard here.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public static boolean method_15987(long window, int code) {
        return false;
    }

    public enum class_307 {
        field_1668
    }
}
