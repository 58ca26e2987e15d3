// Stand-in for owo-lib's TextBoxComponent: a plain holder.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Sizing;

public record TextBoxComponent(Sizing horizontalSizing, String text) {
}
