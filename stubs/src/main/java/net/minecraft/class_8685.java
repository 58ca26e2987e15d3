// Stand-in for Minecraft's skin textures (class_8685): named after their player.
package net.minecraft;

public record class_8685(String playerName) {
}
