// Stand-in for Minecraft's Session (class_320).
package net.minecraft;

public record class_320(String username) {
    public String method_1676() {
        return username;
    }
}
