/*
 * Static factory that builds a class_304 from an id, a class_3675.class_307 type, an integer code
 * and the legacyCategoryKey string, so callers never call the constructor directly.
 */
package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public final class KeyBindingAdapter {
    private KeyBindingAdapter() {
    }

    public static class_304 create(String id, class_3675.class_307 type, int code, String legacyCategoryKey, class_2960 categoryId) {
        return new class_304(id, type, code, legacyCategoryKey);
    }
}
