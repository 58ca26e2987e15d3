/*
 * Registers callbacks on Fabric's per-screen beforeMouseClick event through its own functional
 * interface, which takes the screen, mouse coordinates and button index.
 */
package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class ScreenMouseAdapter {
    private ScreenMouseAdapter() {
    }

    public static void registerBeforeMouseClick(class_437 screen, BeforeMouseClickHandler handler) {
        // handler::handle adapts the interface to the listener type that ScreenMouseEvents expects
        // for this screen.
        ScreenMouseEvents.beforeMouseClick(screen).register(handler::handle);
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    public interface BeforeMouseClickHandler {
        void handle(class_437 screen, double mouseX, double mouseY, int button);
    }
}
