/*
 * Checks behaviour that exists only because onInitializeClient and the mixin hooked into the
 * client. Commands answer straight away, and packets, ticks, key presses and HUD drawing are
 * driven by calling the client's own methods.
 */
package me.dalrodex.highlighter.client;

import static me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer.VisibilityMode.HIDDEN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_8143;
import net.minecraft.class_9779;

import org.junit.jupiter.api.Test;

class StartTest extends ClientTestBase {
    @Test
    void startRegistersTheCommand() throws Exception {
        assertEquals(1, run("highlighter oconfig unload"));
        assertEquals(List.of("Highlighter unloaded."), said);
    }

    @Test
    void hiddenAttackerIsShownFor100Ticks() {
        setMode("Alex", HIDDEN);
        int alex = player("Alex").method_5628();
        // The packet carries the local player's id and Alex's id twice. Calling method_49034 with
        // it runs the mixin's hook.
        client.method_1562().method_49034(new class_8143(client.field_1724.method_5628(), alex, alex));
        // Alex is still drawn after 99 ticks and hidden after the 100th, so the reveal lasts
        // exactly 100 ticks.
        for (int tick = 0; tick < 99; tick++) {
            client.method_1574();
        }
        assertTrue(rendered("Alex"));
        client.method_1574();
        assertFalse(rendered("Alex"));
    }

    @Test
    void hudDrawsOnlyWhileThePlayerListKeyIsHeld() {
        setMode("Alex", HIDDEN);
        assertEquals(List.of(), hud(false));
        assertEquals(List.of("Hidden players: 1", "Mode: Manual", "Status: Active", "[head Alex]"), hud(true));
    }

    @Test
    void forceShowKeyTogglesOnEachPress() throws Exception {
        useConfig("{\"playerHiderMode\": \"ALL\"}");
        // The first registered binding is taken to be the mod's force-show key.
        class_304 forceShowKey = KeyBindingHelper.REGISTERED.get(0);
        // The next tick's loop consumes each press, so two press-and-tick pairs toggle showing on
        // and back off.
        forceShowKey.press();
        client.method_1574();
        assertTrue(rendered("Alex") && rendered("Bob"));
        forceShowKey.press();
        client.method_1574();
        assertFalse(rendered("Alex") || rendered("Bob"));
    }

    private List<String> hud(boolean playerListKeyHeld) {
        client.field_1690.field_1907.setPressed(playerListKeyHeld);
        class_332 context = new class_332();
        client.field_1705.method_1753(context, new class_9779() {
        });
        return context.drawn;
    }
}
