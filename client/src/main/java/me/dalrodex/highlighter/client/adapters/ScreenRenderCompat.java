/*
 * Runs client.field_1773.method_57796() and then method_1235(false) on client.method_1522(), in
 * that order. A null client skips both calls.
 */
package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ScreenRenderCompat {
    private ScreenRenderCompat() {
    }

    public static void renderBlur(class_310 client) {
        if (client == null) {
            return;
        }
        client.field_1773.method_57796();
        client.method_1522().method_1235(false);
    }
}
