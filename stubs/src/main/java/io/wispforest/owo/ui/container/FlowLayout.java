// Stand-in for owo-lib's FlowLayout: a plain holder.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Sizing;

public record FlowLayout(boolean vertical, Sizing horizontalSizing, Sizing verticalSizing) {
}
