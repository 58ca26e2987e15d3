/*
 * Static pass-throughs on a class_4265. getScroll returns the double from method_25341, and
 * restoreScroll hands a saved double back to method_25307.
 */
package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4265;

@Environment(EnvType.CLIENT)
public final class ListWidgetCompat {
    private ListWidgetCompat() {
    }

    public static double getScroll(class_4265<?> listWidget) {
        return listWidget.method_25341();
    }

    public static void restoreScroll(class_4265<?> listWidget, double scrollAmount) {
        listWidget.method_25307(scrollAmount);
    }
}
