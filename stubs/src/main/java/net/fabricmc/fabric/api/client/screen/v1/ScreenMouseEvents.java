// Stand-in for Fabric API's ScreenMouseEvents: one event per screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    private static final Map<class_437, Event<BeforeMouseClick>> BEFORE_MOUSE_CLICK = new WeakHashMap<>();

    private ScreenMouseEvents() {
    }

    /**
     * A null screen gets an event here, while Fabric API rejects a null screen.
     */
    public static Event<BeforeMouseClick> beforeMouseClick(class_437 screen) {
        return BEFORE_MOUSE_CLICK.computeIfAbsent(screen, key -> new Event<>(listeners -> (target, mouseX, mouseY, button) ->
            listeners.forEach(listener -> listener.beforeMouseClick(target, mouseX, mouseY, button))));
    }

    @FunctionalInterface
    public interface BeforeMouseClick {
        void beforeMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }
}
