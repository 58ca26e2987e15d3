// Stand-in for Minecraft's GameRenderer (class_757): nothing is rendered here.
package net.minecraft;

public class class_757 {
    public void method_57796() {
    }
}
