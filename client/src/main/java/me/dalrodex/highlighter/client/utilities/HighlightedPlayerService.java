/*
 * Routes highlighted-player lookups and saves through the server entry the client currently
 * reports, so callers need not check for one. With no active entry, lookups return null, saves do
 * nothing, and creation gives a player that nothing here stores.
 */
package me.dalrodex.highlighter.client.utilities;

import java.util.UUID;
import java.util.function.Consumer;

import me.dalrodex.highlighter.client.HighlighterClient;
import me.dalrodex.highlighter.client.config.ServerEntry;
import me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Коллекция помощников для работы с {@link HighlightedPlayer} в рамках текущего
 * {@link ServerEntry}. Без активного сервера игроки не сохраняются.
 */
@Environment(EnvType.CLIENT)
public final class HighlightedPlayerService {

    private HighlightedPlayerService() {
    }

    public static HighlightedPlayer getOrCreate(UUID uuid) {
        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        if (serverEntry != null) {
            return serverEntry.getOrCreatePlayer(uuid);
        }
        // Без сервера возвращается несохраняемый экземпляр
        return new HighlightedPlayer(uuid);
    }

    /**
     * Unlike getOrCreate, this creates nothing and returns null when no server entry is active.
     */
    public static HighlightedPlayer find(UUID uuid) {
        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        if (serverEntry == null) {
            return null;
        }
        return serverEntry.findPlayer(uuid);
    }

    public static void persist(HighlightedPlayer player) {
        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        if (serverEntry == null) {
            return;
        }
        serverEntry.persistPlayer(player);
    }

    /**
     * The updater runs before persist, so its changes are what gets saved. Without an active
     * server, the changes remain only on the returned instance.
     */
    public static HighlightedPlayer update(UUID uuid, Consumer<HighlightedPlayer> updater) {
        HighlightedPlayer player = getOrCreate(uuid);
        updater.accept(player);
        persist(player);
        return player;
    }
}
