// Stand-in for owo-lib's ScrollContainer: a plain holder.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Sizing;

public record ScrollContainer<C>(Sizing horizontalSizing, Sizing verticalSizing, C child) {
}
