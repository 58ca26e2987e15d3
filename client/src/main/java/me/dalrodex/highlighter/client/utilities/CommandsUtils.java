/*
 * Registers a client-side "highlighter oconfig" command tree whose branches save the current
 * configuration to a local file, load one from a paste key, unload the loaded prefixes, or reload
 * the last configuration. The save and load executors delegate to the private helpers below, which
 * export or fetch through PastebinPrefixLoader and write or check CONFIG.txt under
 * StorageManager.mainConfigPath. Every branch first needs HighlighterClient.isLoaded to be true,
 * and save and load also need a server entry. Each executor returns 1 on success and 0 on failure,
 * after sending feedback or an error to the command source.
 */
package me.dalrodex.highlighter.client.utilities;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import me.dalrodex.highlighter.client.HighlighterClient;
import me.dalrodex.highlighter.client.config.PastebinPrefixLoader;
import me.dalrodex.highlighter.client.config.ServerEntry;
import me.dalrodex.highlighter.client.config.StorageManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class CommandsUtils {

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Brigadier matches literal children before the "url" argument, so typing save, unload or
        // reload never reaches the "url" branch as a paste key.
        dispatcher.register(ClientCommandManager.literal("highlighter")
                .then(ClientCommandManager.literal("oconfig")
                        .then(ClientCommandManager.literal("save").then(ClientCommandManager.argument("name", StringArgumentType.word()).executes(context -> {
                            // StringArgumentType.word() accepts a single unquoted token, so a name
                            // with spaces such as "my config" fails to parse and never reaches
                            // this code.
                            String name = StringArgumentType.getString(context, "name");
                            // When the preconditions fail, saveConfig posts no message of its own,
                            // so this generic error is the only feedback the player gets.
                            if (!saveConfig(name)) {
                                context.getSource().sendError(class_2561.method_43470("Configuration not saved"));
                                // Brigadier takes the returned int as the command result, so 0
                                // marks a failed run and 1 a success.
                                return 0;
                            }
                            context.getSource().sendFeedback(class_2561.method_43470("Configuration saved as " + name));
                            return 1;
                        })))

                        // Loads a configuration from the paste with the given key
                        .then(ClientCommandManager.argument("url", StringArgumentType.word()).executes(context -> {
                            // Despite the argument name, the value is passed on as a paste key,
                            // not as a full address.
                            String pasteKey = StringArgumentType.getString(context, "url");
                            if (!loadConfig(pasteKey)) {
                                context.getSource().sendError(class_2561.method_43470("Configuration not loaded"));
                                return 0;
                            }
                            context.getSource().sendFeedback(class_2561.method_43470("Configuration loaded"));
                            return 1;
                        }))

                        .then(ClientCommandManager.literal("unload").executes(context -> {
                            // Unload and reload share this guard, so neither does anything before
                            // the client is loaded.
                            if (!HighlighterClient.isLoaded) {
                                context.getSource().sendError(class_2561.method_43470("Highlighter is not loaded."));
                                return 0;
                            }
                            PastebinPrefixLoader.clearLoadedPrefixes();
                            context.getSource().sendFeedback(class_2561.method_43470("Highlighter unloaded."));
                            return 1;
                        }))

                        .then(ClientCommandManager.literal("reload").executes(context -> {
                            if (!HighlighterClient.isLoaded) {
                                context.getSource().sendError(class_2561.method_43470("Highlighter is not loaded."));
                                return 0;
                            }
                            // Re-applies whichever configuration PastebinPrefixLoader last loaded;
                            // no key is taken from the command here.
                            PastebinPrefixLoader.reloadLastConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("Highlighter configuration reloaded."));
                            return 1;
                        })))
        );
    }

    /**
     * Saves nothing and returns false unless the client is loaded and has a server entry; the
     * export is tagged with the player and server names.
     */
    private static boolean saveConfig(String name) {
        // The server entry is required because its server name is written into the exported text.
        if (!HighlighterClient.isLoaded || HighlighterClient.getServerEntry() == null) {
            return false;
        }
        ServerEntry serverEntry = HighlighterClient.getServerEntry();
        String playerName = class_310.method_1551().method_1548().method_1676();
        String config = PastebinPrefixLoader.exportCurrentConfiguration(name, playerName, serverEntry.getServerName());

        // The file name is fixed, so every save overwrites the same CONFIG.txt; the chosen name
        // only appears inside the exported content.
        File file = StorageManager.mainConfigPath.resolve("CONFIG.txt").toFile();
        // Try-with-resources closes the writer even when write throws; FileWriter(File) encodes
        // the text with the platform default charset.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(config);
        }
        catch (IOException e) {
            // After this local message, the false result also makes the command send
            // "Configuration not saved", so the player sees two messages.
            e.printStackTrace();
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("Error saving configuration: " + e.getMessage()));
            return false;
        }
        class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("Configuration saved to " + file.getAbsolutePath()));
        return true;
    }

    /**
     * Same preconditions as saving; loading is also refused unless CONFIG.txt already exists, even
     * though the content comes from the paste. Returns false when nothing was applied.
     */
    private static boolean loadConfig(String pasteKey) {
        // Uses the same gate as saveConfig, so a load is refused before the client is loaded or
        // when no server entry is set.
        if (!HighlighterClient.isLoaded || HighlighterClient.getServerEntry() == null) {
            return false;
        }
        File file = StorageManager.mainConfigPath.resolve("CONFIG.txt").toFile();
        // Only the file's existence is checked here; its content is never read by this method.
        if (!file.exists()) {
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("Configuration file not found: " + file.getAbsolutePath()));
            return false;
        }
        // When the paste load fails, no local message is posted here; the command reports the
        // failure instead.
        if (!PastebinPrefixLoader.loadConfigurationFromUrl(pasteKey)) {
            return false;
        }
        // The message names the local CONFIG.txt path, not the paste key that supplied the data.
        class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("Configuration loaded from " + file.getAbsolutePath()));
        return true;
    }
}
