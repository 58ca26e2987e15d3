// Stand-in for Minecraft's Framebuffer (class_276): nothing is rendered here.
package net.minecraft;

public class class_276 {
    public void method_1235(boolean setViewport) {
    }
}
