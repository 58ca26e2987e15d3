package me.dalrodex.highlighter.client.utilities.data;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One player's settings on one server.
 */
@Environment(EnvType.CLIENT)
public class HighlightedPlayer {
    private final UUID uuid;
    private VisibilityMode visibilityMode = VisibilityMode.DEFAULT;

    public HighlightedPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public VisibilityMode getVisibilityMode() {
        return visibilityMode;
    }

    public void setVisibilityMode(VisibilityMode visibilityMode) {
        this.visibilityMode = visibilityMode;
    }

    /**
     * DEFAULT leaves the player to the hider mode; HIDDEN always hides it, IMMUNE never does.
     */
    @Environment(EnvType.CLIENT)
    public enum VisibilityMode {
        DEFAULT,
        HIDDEN,
        IMMUNE
    }
}
