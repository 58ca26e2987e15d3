// Stand-in for Minecraft's ClientPlayerEntity (class_746).
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(int id, String name, double x) {
        super(id, name, x);
    }
}
