package me.dalrodex.highlighter.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The settings in config.json; a missing field keeps its default.
 */
@Environment(EnvType.CLIENT)
public class ModConfig {
    private boolean playerHiderEnabled = true;
    private PlayerHiderMode playerHiderMode = PlayerHiderMode.MANUAL;
    /** In blocks. */
    private int playerHiderRadius = 32;
    /** A paste's key is appended to this address to fetch its raw text. */
    private String pasteUrl = "https://pastebin.com/raw/";

    public boolean isPlayerHiderEnabled() {
        return playerHiderEnabled;
    }

    public PlayerHiderMode getPlayerHiderMode() {
        return playerHiderMode;
    }

    public int getPlayerHiderRadius() {
        return playerHiderRadius;
    }

    public String getPasteUrl() {
        return pasteUrl;
    }

    @Environment(EnvType.CLIENT)
    public enum PlayerHiderMode {
        MANUAL,
        RADIUS,
        ALL
    }
}
