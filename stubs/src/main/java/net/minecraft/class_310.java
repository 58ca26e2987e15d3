// Stand-in for Minecraft's client (class_310): its state, and the joining, disconnecting and ticking
// that the stand-in client drives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public final class_329 field_1705 = new class_329();
    private final class_320 session;
    private class_634 networkHandler;
    private class_642 serverInfo;

    public class_310(String username) {
        session = new class_320(username);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * This gives a new window on each call, where Minecraft keeps a single one.
     */
    public class_1041 method_22683() {
        return new class_1041();
    }

    /**
     * This gives a new framebuffer on each call, where Minecraft keeps its main one.
     */
    public class_276 method_1522() {
        return new class_276();
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_320 method_1548() {
        return session;
    }

    public class_642 method_1558() {
        return serverInfo;
    }

    /**
     * Joins the server at the address (null: singleplayer) with the local player at x = 0 and the
     * others given as NAME@DISTANCE along x, then fires JOIN.
     */
    public void join(String address, String... others) {
        List<class_742> players = new ArrayList<>();
        field_1724 = new class_746(1, session.method_1676(), 0);
        players.add(field_1724);
        for (String other : others) {
            String[] nameAndDistance = other.split("@");
            players.add(new class_742(players.size() + 1, nameAndDistance[0], Double.parseDouble(nameAndDistance[1])));
        }
        field_1687 = new class_638(players);
        networkHandler = new class_634();
        serverInfo = address == null ? null : new class_642(address);
        ClientCommandManager.registerCommands();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new PacketSender() {
        }, this);
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1724 = null;
        field_1687 = null;
        networkHandler = null;
        serverInfo = null;
    }

    /** One client tick. */
    public void method_1574() {
        // Only END_CLIENT_TICK fires here; Minecraft's tick also updates the game, and Fabric API
        // fires START_CLIENT_TICK before it.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
