/*
 * Non-instantiable, client-only class with no members besides its private constructor.
 */
package me.dalrodex.highlighter.client.adapters;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class OwoMouseAdapter {
    private OwoMouseAdapter() {
    }
}
