// Stand-in for owo-lib's Components factory.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public final class Components {
    private Components() {
    }

    public static ButtonComponent button(class_2561 text, Consumer<ButtonComponent> onPress) {
        return new ButtonComponent(text, onPress);
    }

    public static CheckboxComponent checkbox(class_2561 text) {
        return new CheckboxComponent(text);
    }

    public static LabelComponent label(class_2561 text) {
        return new LabelComponent(text);
    }

    public static TextBoxComponent textBox(Sizing horizontalSizing) {
        return new TextBoxComponent(horizontalSizing, "");
    }

    public static TextBoxComponent textBox(Sizing horizontalSizing, String text) {
        return new TextBoxComponent(horizontalSizing, text);
    }
}
