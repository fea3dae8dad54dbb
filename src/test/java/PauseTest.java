/*
 * Checks two kinds of pause on one shared start. Time spent in the game's pause menu must not
 * count toward the round clock, and its leave prompt can be cancelled. A pause by the host must
 * stall the snake until startApp resumes on the same canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest extends Host {
    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void pauseMenuResumesWithoutCountingThePauseAndLeavesOnYes() throws Exception {
        play(0);
        long begin = System.currentTimeMillis();
        press(M.key_esc);
        shows("pausemenu");
        Thread.sleep(4000);
        press(OK);
        shows("play");
        Thread.sleep(1000);
        long seconds = (System.currentTimeMillis() - begin) / 1000;
        // About 5 s pass from begin, 4 of them paused, so timex may show at most seconds - 3 whole
        // seconds of play.
        assertTrue(M.timex + " s of " + seconds, M.timex <= seconds - 3);
        press(M.KEY_POUND);
        shows("pausemenu");
        pick(1);
        shows("ascback");
        // OK in ascback cancels back to the pause menu, so the round is left only after the later
        // UP, OK.
        press(OK);
        shows("pausemenu");
        press(OK);
        press(UP, OK);
        shows("mmenu");
    }

    @Test
    public void hostPauseStallsTheRoundAndResumeGoesOn() throws Exception {
        play(0);
        M canvas = M.T;
        MIDletBridge.getMIDletAccess(FW.fw).pauseApp();
        // This wait lets a step already under way finish before the head row is read.
        Thread.sleep(200);
        int row = M.yp[0];
        Thread.sleep(500);
        assertEquals(row, M.yp[0]);
        MIDletBridge.getMIDletAccess(FW.fw).startApp();
        until(() -> M.yp[0] != row);
        assertSame(canvas, M.T);
        assertEquals("play", screen());
        quit();
    }
}
