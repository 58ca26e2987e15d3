// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1657(int id, String name, double x) {
        super(id, name, x);
    }
}
