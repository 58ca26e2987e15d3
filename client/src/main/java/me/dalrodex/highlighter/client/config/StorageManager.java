/*
 * Reads and writes the mod's JSON files under mainConfigPath with one pretty-printing Gson: the
 * settings file, and one file per server, named so it is valid as a file name. Every error is
 * printed and swallowed, so read then returns null and write gives no sign of failure.
 */
package me.dalrodex.highlighter.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's files, as JSON: config.json and one file a server under servers/.
 */
@Environment(EnvType.CLIENT)
public final class StorageManager {
    /**
     * Public and mutable so tests can point it at a temporary folder. Every path is resolved at
     * call time, so a change takes effect on the next read or write.
     */
    public static Path mainConfigPath = FabricLoader.getInstance().getConfigDir().resolve("highlighter");

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private StorageManager() {
    }

    /**
     * Missing or unreadable, config.json is written with the defaults.
     */
    public static ModConfig loadConfig() {
        Path path = mainConfigPath.resolve("config.json");
        ModConfig config = read(path, ModConfig.class);
        if (config == null) {
            config = new ModConfig();
            write(path, config);
        }
        return config;
    }

    public static ServerEntry loadServerEntry(String serverName) {
        ServerEntry entry = read(serverPath(serverName), ServerEntry.class);
        // Unlike loadConfig, this does not write a new entry; the server's file first appears on
        // saveServerEntry.
        return entry != null ? entry : new ServerEntry(serverName);
    }

    public static void saveServerEntry(ServerEntry entry) {
        write(serverPath(entry.getServerName()), entry);
    }

    // Characters not every system takes in a file name, such as the port's colon, become "_".
    private static Path serverPath(String serverName) {
        // Example: "play.example:25565" becomes servers/play.example_25565.json. Names that differ
        // only in replaced characters share one file.
        return mainConfigPath.resolve("servers").resolve(serverName.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }

    private static <T> T read(Path path, Class<T> type) {
        if (!Files.exists(path)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void write(Path path, Object value) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(value));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
