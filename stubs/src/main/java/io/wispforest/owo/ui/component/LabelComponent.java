// Stand-in for owo-lib's LabelComponent: a plain holder.
package io.wispforest.owo.ui.component;

import net.minecraft.class_2561;

public record LabelComponent(class_2561 text) {
}
