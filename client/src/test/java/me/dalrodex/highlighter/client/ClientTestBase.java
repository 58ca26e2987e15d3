/*
 * Gives every test a joined world and helpers to drive it. JUnit makes a new temporary folder for
 * each test, which becomes mainConfigPath, so the settings start from their defaults. Commands run
 * through the active dispatcher against a source that records messages in said, and rendered asks
 * a fresh class_898 whether a named player would be drawn.
 */
package me.dalrodex.highlighter.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.dalrodex.highlighter.client.config.StorageManager;
import me.dalrodex.highlighter.client.utilities.HighlightedPlayerService;
import me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_742;
import net.minecraft.class_898;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod once through the stand-in loader, then has the local player Steve join a server
 * with Alex 5 and Bob 40 blocks away, the mod's files in a temporary folder.
 */
abstract class ClientTestBase {
    @TempDir
    Path configDir;
    class_310 client;
    /** Feedback, and errors prefixed "error: ", sent to the command source. */
    final List<String> said = new ArrayList<>();
    private final FabricClientCommandSource source = new FabricClientCommandSource() {
        @Override
        public void sendFeedback(class_2561 message) {
            said.add(message.method_10851());
        }

        @Override
        public void sendError(class_2561 message) {
            said.add("error: " + message.method_10851());
        }
    };

    @BeforeEach
    void joinServer() throws Exception {
        StorageManager.mainConfigPath = configDir;
        // When method_1551 already returns a client it is reused, so a new one is built only when
        // it returns null.
        client = class_310.method_1551() != null ? class_310.method_1551() : new class_310("Steve");
        FabricLoader.getInstance().launch();
        // Reloaded after the path change. The new folder has no config.json, so the defaults are
        // loaded and written into it.
        HighlighterClient.CONFIG = StorageManager.loadConfig();
        client.join("play.example:25565", "Alex@5", "Bob@40");
    }

    @AfterEach
    void disconnect() {
        client.disconnect();
    }

    /**
     * Overwrites the whole file, so a second call does not keep fields that the first call set.
     */
    void useConfig(String json) throws IOException {
        Files.writeString(configDir.resolve("config.json"), json);
        HighlighterClient.CONFIG = StorageManager.loadConfig();
    }

    /**
     * Returns the command's result. An unknown or incomplete command throws CommandSyntaxException
     * instead of reporting through said.
     */
    int run(String command) throws CommandSyntaxException {
        return ClientCommandManager.getActiveDispatcher().execute(command, source);
    }

    class_742 player(String name) {
        // Throws NoSuchElementException when no player in the world has that name.
        return client.field_1687.method_18456().stream().filter(player -> player.name.equals(name)).findFirst().orElseThrow();
    }

    UUID uuid(String name) {
        return player(name).method_5667();
    }

    void setMode(String name, HighlightedPlayer.VisibilityMode mode) {
        HighlightedPlayerService.update(uuid(name), player -> player.setVisibilityMode(mode));
    }

    boolean rendered(String name) {
        return new class_898().method_3950(player(name), new class_4604(), player(name).x, 0, 0);
    }
}
