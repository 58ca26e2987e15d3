/*
 * Tests the oconfig subcommands end to end against that server, whose address is written into
 * pasteUrl before each test. The handler reads paste when a request arrives, so a test can change
 * it between commands. Any key but "shared" gets the server's 404, which counts as a failed load.
 */
package me.dalrodex.highlighter.client;

import static me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer.VisibilityMode.HIDDEN;
import static me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer.VisibilityMode.IMMUNE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.dalrodex.highlighter.client.utilities.HiddenPlayerManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The paste site is a server on the loopback address that serves the paste "shared".
 */
class CommandsTest extends ClientTestBase {
    private HttpServer pasteServer;
    private String paste;

    @BeforeEach
    void servePaste() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress reports back for the URL.
        pasteServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pasteServer.createContext("/raw/shared", exchange -> {
            byte[] body = paste.getBytes(StandardCharsets.UTF_8);
            // The length is the count of UTF-8 bytes, not of characters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pasteServer.start();
        InetSocketAddress address = pasteServer.getAddress();
        useConfig("{\"pasteUrl\": \"http://" + address.getHostString() + ":" + address.getPort() + "/raw/\"}");
    }

    @AfterEach
    void stopPasteServer() {
        pasteServer.stop(0);
    }

    @Test
    void saveListsTheHiddenAndTheImmunePlayer() throws Exception {
        setMode("Alex", HIDDEN);
        setMode("Bob", IMMUNE);
        // The command returns 1 and writes CONFIG.txt into the config folder, whatever name is
        // given.
        assertEquals(1, run("highlighter oconfig save mine"));
        String saved = Files.readString(configDir.resolve("CONFIG.txt"));
        assertTrue(saved.contains(uuid("Alex") + " HIDDEN"));
        assertTrue(saved.contains(uuid("Bob") + " IMMUNE"));
        assertEquals(List.of("Configuration saved as mine"), said);
    }

    @Test
    void loadReloadAndUnloadApplyThePaste() throws Exception {
        run("highlighter oconfig save mine");
        // The "\r\n" after Alex's line checks that any line break separates entries, and the
        // leading "#" line must be skipped.
        paste = "# shared\n" + uuid("Alex") + " HIDDEN\r\n" + uuid("Bob") + " IMMUNE\n";
        run("highlighter oconfig shared");
        assertFalse(rendered("Alex"));
        assertTrue(HiddenPlayerManager.isHideImmune(uuid("Bob")));

        // A paste that cannot be fetched applies nothing and is not the one reloaded.
        run("highlighter oconfig missing");
        assertFalse(rendered("Alex"));

        // reload refetches "shared", the last key that loaded, which now holds only Bob HIDDEN.
        // Alex goes back to DEFAULT and is drawn, and Bob is hidden.
        paste = uuid("Bob") + " HIDDEN\n";
        run("highlighter oconfig reload");
        assertTrue(rendered("Alex"));
        assertFalse(rendered("Bob"));

        // unload resets Bob, the only player the last load set.
        run("highlighter oconfig unload");
        assertTrue(rendered("Bob"));
    }

    @Test
    void saveAndUnloadWhileNotLoadedFail() throws Exception {
        run("highlighter oconfig save mine");
        paste = uuid("Alex") + " HIDDEN\n";
        run("highlighter oconfig shared");
        client.disconnect();
        // Both commands are refused and return 0 outside a world. The earlier load is therefore
        // not reset, and Alex is still hidden after rejoining.
        assertEquals(0, run("highlighter oconfig save other"));
        assertEquals(0, run("highlighter oconfig unload"));
        assertEquals("error: Highlighter is not loaded.", said.get(said.size() - 1));
        client.join("play.example:25565", "Alex@5", "Bob@40");
        assertFalse(rendered("Alex"));
    }
}
