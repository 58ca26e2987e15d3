/*
 * Shares visibility modes as text. Export writes the current server's non-default modes as "UUID
 * MODE" lines under "#" headers. Load fetches such text from the configured paste address and
 * applies it through HighlightedPlayerService, after first resetting to DEFAULT the players that
 * the last successful load set.
 */
package me.dalrodex.highlighter.client.config;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.dalrodex.highlighter.client.HighlighterClient;
import me.dalrodex.highlighter.client.utilities.HighlightedPlayerService;
import me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * The current server's player modes as text: "#" header lines, then "UUID MODE" lines.
 */
@Environment(EnvType.CLIENT)
public final class PastebinPrefixLoader {
    /**
     * UUIDs that the last successful load set, so clearLoadedPrefixes knows which players to
     * reset.
     */
    private static final List<UUID> LOADED_PLAYERS = new ArrayList<>();
    /**
     * Key of the last successful load. It stays null until a load succeeds, and a failed load
     * leaves it unchanged.
     */
    private static String lastConfigKey;

    private PastebinPrefixLoader() {
    }

    public static String exportCurrentConfiguration(String name, String playerName, String serverName) {
        StringBuilder text = new StringBuilder("# Highlighter configuration: " + name + "\n# Player: " + playerName
            + "\n# Server: " + serverName + "\n");
        for (HighlightedPlayer player : HighlighterClient.getServerEntry().getPlayers()) {
            if (player.getVisibilityMode() != HighlightedPlayer.VisibilityMode.DEFAULT) {
                text.append(player.getUuid()).append(' ').append(player.getVisibilityMode()).append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Replaces what the last load applied. A failed fetch or a bad line applies nothing and returns false.
     */
    public static boolean loadConfigurationFromUrl(String pasteKey) {
        // Every line is parsed before any is applied, so a bad line leaves the previous load in
        // effect. A repeated UUID keeps its last mode.
        Map<UUID, HighlightedPlayer.VisibilityMode> modes = new LinkedHashMap<>();
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(HighlighterClient.CONFIG.getPasteUrl() + pasteKey)).build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                throw new IOException("HTTP " + response.statusCode());
            }
            // \R matches any line break, so "\r\n" works too. A "#" marks a comment only when it
            // is the line's first character.
            for (String line : response.body().split("\\R")) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    // Extra fields are ignored. A missing field, a bad UUID or a mode not spelled
                    // exactly as in the enum throws, which fails the whole load.
                    String[] fields = line.trim().split("\\s+");
                    modes.put(UUID.fromString(fields[0]), HighlightedPlayer.VisibilityMode.valueOf(fields[1]));
                }
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("Error loading configuration: " + e));
            return false;
        }
        // Example: reloading from "Alex HIDDEN, Bob IMMUNE" to "Bob HIDDEN" resets both players to
        // DEFAULT, then sets Bob to HIDDEN, which leaves Alex shown.
        clearLoadedPrefixes();
        modes.forEach((uuid, mode) -> HighlightedPlayerService.update(uuid, player -> player.setVisibilityMode(mode)));
        LOADED_PLAYERS.addAll(modes.keySet());
        lastConfigKey = pasteKey;
        return true;
    }

    public static void clearLoadedPrefixes() {
        for (UUID uuid : LOADED_PLAYERS) {
            HighlightedPlayerService.update(uuid, player -> player.setVisibilityMode(HighlightedPlayer.VisibilityMode.DEFAULT));
        }
        LOADED_PLAYERS.clear();
    }

    public static void reloadLastConfig() {
        if (lastConfigKey != null) {
            loadConfigurationFromUrl(lastConfigKey);
        }
    }
}
