/*
 * Static factory that forwards to owo-lib's Containers to create vertical and horizontal
 * FlowLayouts and a vertical ScrollContainer. Each call passes the width and height Sizing values
 * through unchanged.
 */
package me.dalrodex.highlighter.client.adapters;

import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Sizing;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class OwoContainerFactory {
    private OwoContainerFactory() {
    }

    public static FlowLayout verticalFlow(Sizing horizontalSizing, Sizing verticalSizing) {
        return Containers.verticalFlow(horizontalSizing, verticalSizing);
    }

    public static FlowLayout horizontalFlow(Sizing horizontalSizing, Sizing verticalSizing) {
        return Containers.horizontalFlow(horizontalSizing, verticalSizing);
    }

    /**
     * The result is typed on FlowLayout because the single child passed in is a FlowLayout.
     */
    public static ScrollContainer<FlowLayout> verticalScroll(Sizing horizontalSizing, Sizing verticalSizing, FlowLayout child) {
        return Containers.verticalScroll(horizontalSizing, verticalSizing, child);
    }
}
