// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742).
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(int id, String name, double x) {
        super(id, name, x);
    }
}
