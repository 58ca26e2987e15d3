// Stand-in for Minecraft's GameOptions (class_315): hudHidden and the player-list key (Tab).
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public final class_304 field_1907 = new class_304("key.playerlist", class_3675.class_307.field_1668, 258, "key.categories.multiplayer");
}
