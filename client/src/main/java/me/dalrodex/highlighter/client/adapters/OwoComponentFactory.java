/*
 * Static factory that forwards each call to owo-lib's Components to build buttons, checkboxes,
 * labels and text boxes from class_2561 text and Sizing values. Each method returns exactly what
 * Components creates, so callers only import this class.
 */
package me.dalrodex.highlighter.client.adapters;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.CheckboxComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.core.Sizing;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class OwoComponentFactory {
    private OwoComponentFactory() {
    }

    /**
     * onPress is handed to Components.button as given, and it receives the pressed
     * ButtonComponent.
     */
    public static ButtonComponent button(class_2561 text, Consumer<ButtonComponent> onPress) {
        return Components.button(text, onPress);
    }

    public static CheckboxComponent checkbox(class_2561 text) {
        return Components.checkbox(text);
    }

    public static LabelComponent label(class_2561 text) {
        return Components.label(text);
    }

    public static TextBoxComponent textBox(Sizing horizontalSizing) {
        return Components.textBox(horizontalSizing);
    }

    /**
     * Differs from the one-argument overload only in also passing the starting string to
     * Components.textBox.
     */
    public static TextBoxComponent textBox(Sizing horizontalSizing, String text) {
        return Components.textBox(horizontalSizing, text);
    }
}
