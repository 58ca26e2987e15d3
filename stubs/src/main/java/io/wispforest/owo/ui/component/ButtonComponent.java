// Stand-in for owo-lib's ButtonComponent: a plain holder.
package io.wispforest.owo.ui.component;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public record ButtonComponent(class_2561 text, Consumer<ButtonComponent> onPress) {
}
