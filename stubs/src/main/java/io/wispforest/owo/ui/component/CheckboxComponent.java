// Stand-in for owo-lib's CheckboxComponent: a plain holder.
package io.wispforest.owo.ui.component;

import net.minecraft.class_2561;

public record CheckboxComponent(class_2561 text) {
}
