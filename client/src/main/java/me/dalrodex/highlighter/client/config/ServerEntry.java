/*
 * Keeps one server's players by UUID. getOrCreatePlayer adds a player without saving, while
 * persistPlayer stores one and writes the whole entry, so within this class only persistPlayer
 * reaches disk.
 */
package me.dalrodex.highlighter.client.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * One server's entry: its players' settings, saved by StorageManager under the server's name.
 */
@Environment(EnvType.CLIENT)
public class ServerEntry {
    private final String serverName;
    private boolean enabled = true;
    /**
     * LinkedHashMap keeps first-insertion order, which getPlayers' live view and the exported text
     * follow. Putting an existing UUID again keeps its place.
     */
    private final Map<UUID, HighlightedPlayer> players = new LinkedHashMap<>();

    public ServerEntry(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Collection<HighlightedPlayer> getPlayers() {
        return players.values();
    }

    public HighlightedPlayer findPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public HighlightedPlayer getOrCreatePlayer(UUID uuid) {
        // A new player starts in DEFAULT mode, and the same UUID always returns the same object.
        return players.computeIfAbsent(uuid, HighlightedPlayer::new);
    }

    /**
     * Also writes the whole entry to disk.
     */
    public void persistPlayer(HighlightedPlayer player) {
        players.put(player.getUuid(), player);
        StorageManager.saveServerEntry(this);
    }
}
