package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class OwoStyleAdapter {
    private OwoStyleAdapter() {}

    /**
     * Returns the same component so calls chain. getMethod finds only a public zIndex(int), and
     * exceptions thrown inside it are swallowed too.
     */
    public static <T> T setZIndex(T component, int zIndex) {
        // Calls zIndex(int) reflectively, so the code does not depend on it at compile time.
        try {
            component.getClass().getMethod("zIndex", int.class).invoke(component, zIndex);
        } catch (ReflectiveOperationException ignored) {
            // zIndex() is not available on this component: silently ignored.
        }
        return component;
    }
}
