/*
 * Wires the mod into the Fabric client: at start it loads the settings into CONFIG, registers the
 * client commands and a force-show key that is polled every tick, and sets up HiddenPlayerManager.
 * Connection events keep the per-world state. A join loads that server's saved ServerEntry and
 * sets isLoaded, and a disconnect drops both and clears HiddenPlayerManager's transient state.
 */
package me.dalrodex.highlighter.client;

import me.dalrodex.highlighter.client.adapters.KeyBindingAdapter;
import me.dalrodex.highlighter.client.config.ModConfig;
import me.dalrodex.highlighter.client.config.ServerEntry;
import me.dalrodex.highlighter.client.config.StorageManager;
import me.dalrodex.highlighter.client.utilities.CommandsUtils;
import me.dalrodex.highlighter.client.utilities.HiddenPlayerManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * The client entrypoint; holds the settings and, in a world, its server's entry.
 */
@Environment(EnvType.CLIENT)
public class HighlighterClient implements ClientModInitializer {
    /** GLFW's code for the H key. */
    private static final int FORCE_SHOW_DEFAULT_KEY = 72;

    /**
     * Null until onInitializeClient runs. It is read from config.json only when loadConfig is
     * called, so later edits to the file have no effect until the next call, which is what the
     * tests do.
     */
    public static ModConfig CONFIG;
    /** True while in a world, from JOIN to DISCONNECT. */
    public static boolean isLoaded = false;
    /**
     * Null outside a world, because DISCONNECT clears it. Each JOIN replaces it with the entry
     * loaded for that server's name.
     */
    private static ServerEntry serverEntry;

    public static ServerEntry getServerEntry() {
        return serverEntry;
    }

    @Override
    public void onInitializeClient() {
        CONFIG = StorageManager.loadConfig();
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> CommandsUtils.register(dispatcher));
        HiddenPlayerManager.initialize();

        class_304 forceShowKey = KeyBindingHelper.registerKeyBinding(KeyBindingAdapter.create("key.highlighter.force_show",
            class_3675.class_307.field_1668, FORCE_SHOW_DEFAULT_KEY, "category.highlighter", class_2960.method_60655("highlighter", "main")));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs the toggle once for every true that method_1436 returns, so one tick can toggle
            // more than once, and an even count leaves the state unchanged.
            while (forceShowKey.method_1436()) {
                HiddenPlayerManager.toggleForceShowAllPlayers();
            }
        });

        // Singleplayer has no server info, so its players are kept under one fixed name.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            serverEntry = StorageManager.loadServerEntry(client.method_1558() != null ? client.method_1558().field_3761 : "singleplayer");
            isLoaded = true;
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            serverEntry = null;
            isLoaded = false;
            HiddenPlayerManager.clearTransientState();
        });
    }
}
