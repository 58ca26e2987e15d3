// Stand-in client: loads the mods on the classpath as Fabric would, joins the server "localhost"
// with the local player and the players named on the command line (NAME@DISTANCE), then plays the
// lines read from standard input (see README.md). End of input disconnects.
package net.minecraft.client.main;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4604;
import net.minecraft.class_742;
import net.minecraft.class_8143;
import net.minecraft.class_898;
import net.minecraft.class_9779;

public final class Main {
    private Main() {
    }

    /**
     * The arguments here are NAME@DISTANCE players, not Minecraft's launch options such as
     * --username.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310("Player");
        FabricLoader.getInstance().launch();
        client.join("localhost", args);
        for (class_742 player : client.field_1687.method_18456()) {
            System.out.println(player.name + " " + player.method_5667() + " at " + player.x + " blocks");
        }
        FabricClientCommandSource source = new FabricClientCommandSource() {
            @Override
            public void sendFeedback(class_2561 message) {
                client.field_1705.method_1743().method_1812(message);
            }

            @Override
            public void sendError(class_2561 message) {
                // Fabric API shows errors in red; here they get an [error] prefix instead.
                sendFeedback(class_2561.method_43470("[error] " + message.method_10851()));
            }
        };
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split(" ");
            if (line.startsWith("/")) {
                try {
                    // Every slash line goes to this dispatcher, so an unknown command becomes an
                    // error; Fabric API would pass it on to the server.
                    ClientCommandManager.getActiveDispatcher().execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    source.sendError(class_2561.method_43470(e.getMessage()));
                }
            } else if (words[0].equals("render")) {
                for (class_742 player : client.field_1687.method_18456()) {
                    if (player != client.field_1724) {
                        boolean rendered = new class_898().method_3950(player, new class_4604(), player.x, 0, 0);
                        System.out.println(player.name + ": " + (rendered ? "rendered" : "hidden"));
                    }
                }
            } else if (words[0].equals("tab")) {
                class_332 context = new class_332();
                client.field_1690.field_1907.setPressed(true);
                client.field_1705.method_1753(context, new class_9779() {
                });
                client.field_1690.field_1907.setPressed(false);
                System.out.println(context.drawn.isEmpty() ? "(nothing drawn)" : String.join("\n", context.drawn));
            } else if (words[0].equals("hit") && words.length == 2) {
                for (class_742 player : client.field_1687.method_18456()) {
                    if (player.name.equals(words[1])) {
                        client.method_1562().method_49034(new class_8143(client.field_1724.method_5628(), player.method_5628(), player.method_5628()));
                    }
                }
            } else if (words[0].equals("tick") && words.length == 2 && words[1].matches("\\d{1,9}")) {
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    client.method_1574();
                }
            } else if (words[0].equals("key")) {
                KeyBindingHelper.REGISTERED.forEach(class_304::press);
            } else if (!line.isBlank()) {
                System.out.println("Input: /COMMAND, render, tab, hit NAME, tick N or key");
            }
        }
        client.disconnect();
    }
}
