/*
 * Sets sounds off, music on and melody 3 in the settings, then plays a round and expects /Mel3.mid
 * to be started. Pausing and resuming must keep that same started player, and leaving the round
 * must close it and clear P.pl.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;

import org.junit.Test;

public class AudioTest extends Host {
    @Test
    public void chosenMelodyLoopsThroughTheRoundWithoutSoundsAndStopsAfter() throws Exception {
        start();
        pick(1);
        pick(0);
        pick(0);
        pick(1);
        assertEquals(0, M.snden);
        press(UP, OK, DOWN, DOWN, OK);
        assertEquals(1, M.snden);
        press(DOWN, OK);
        pick(0);
        assertEquals(1, M.musen);
        press(DOWN, DOWN, OK, DOWN, OK);
        pick(2);
        assertEquals(3, M.mel);
        press(DOWN, DOWN, OK, DOWN, OK, DOWN, DOWN, DOWN, DOWN, OK);
        play(0);
        assertEquals("/Mel3.mid", M.melname);
        // The player is held here because quit clears P.pl, and assertSame then tells a resumed
        // player from a new one.
        Player music = P.pl;
        assertEquals(Player.STARTED, music.getState());
        eat();
        press(M.KEY_POUND);
        shows("pausemenu");
        press(OK);
        shows("play");
        assertSame(music, P.pl);
        assertEquals(Player.STARTED, music.getState());
        quit();
        assertNull(P.pl);
        assertEquals(Player.CLOSED, music.getState());
    }
}
