/*
 * Checks how hider settings and per-player modes decide whether a player is drawn. This includes
 * that a HIDDEN mode still applies with the hider off and after a rejoin.
 */
package me.dalrodex.highlighter.client;

import static me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer.VisibilityMode.HIDDEN;
import static me.dalrodex.highlighter.client.utilities.data.HighlightedPlayer.VisibilityMode.IMMUNE;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HidingTest extends ClientTestBase {
    @Test
    void hiddenPlayerIsHiddenEvenWithTheHiderOff() throws Exception {
        useConfig("{\"playerHiderEnabled\": false}");
        setMode("Alex", HIDDEN);
        assertFalse(rendered("Alex"));
        assertTrue(rendered("Bob"));
    }

    @Test
    void allHidesEveryOtherPlayerButTheImmuneOne() throws Exception {
        // ALL would hide Bob too, but his IMMUNE mode keeps him drawn.
        useConfig("{\"playerHiderMode\": \"ALL\"}");
        setMode("Bob", IMMUNE);
        // Steve is the local player, so even a HIDDEN mode leaves him drawn.
        setMode("Steve", HIDDEN);
        assertFalse(rendered("Alex"));
        assertTrue(rendered("Bob"));
        assertTrue(rendered("Steve"));
    }

    @Test
    void radiusHidesOnlyPlayersWithinIt() throws Exception {
        useConfig("{\"playerHiderMode\": \"RADIUS\", \"playerHiderRadius\": 10}");
        // With a radius of 10, Alex at 5 blocks falls inside and is hidden; Bob at 40 does not.
        assertFalse(rendered("Alex"));
        assertTrue(rendered("Bob"));
    }

    @Test
    void hiddenPlayerStaysHiddenAfterRejoining() {
        setMode("Alex", HIDDEN);
        client.disconnect();
        client.join("play.example:25565", "Alex@5", "Bob@40");
        assertFalse(rendered("Alex"));
    }
}
