/*
 * Passes client.method_22683().method_4490() and the key code to class_3675.method_15987, and
 * returns false instead of failing when the client is null.
 */
package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class InputAdapter {
    private InputAdapter() {
    }

    public static boolean isKeyPressed(class_310 client, int keyCode) {
        if (client == null) {
            return false;
        }
        return class_3675.method_15987(client.method_22683().method_4490(), keyCode);
    }
}
