// Stand-in for Minecraft's player list entry (class_640).
package net.minecraft;

public record class_640(String name) {
    public class_8685 method_52810() {
        return new class_8685(name);
    }
}
