// Stand-in for Minecraft's chat HUD (class_338): each message is printed as a chat line.
package net.minecraft;

public class class_338 {
    public void method_1812(class_2561 message) {
        System.out.println("[CHAT] " + message.method_10851());
    }
}
