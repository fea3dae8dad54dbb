/*
 * Plays a round with a snake longer than a column, so that going up the head wraps onto its own
 * tail. Collision on must end the round, and collision off must let it go on.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CollisionTest extends Host {
    @Test
    public void headMeetingTheBodyEndsTheRoundOnlyWithCollisionOn() throws Exception {
        start();
        pick(0);
        pick(0);
        // longer than a column: going up, the head wraps onto the tail
        pick(2);
        while (M.cnu <= M.sy / 8) {
            press(RIGHT);
        }
        press(DOWN, OK, UP, UP, OK);
        shows("play");
        until(() -> M.hlt == 1);
        until(Host::idle);
        // A round ended by collision leaves the head cell red, so the pixel just inside its
        // top-left corner must be 0xFF0000.
        assertEquals(0xFF0000, pixel(M.xp[0] * M.cx + 1, M.yp[0] * M.cy + 1));
        dismiss();
        playWithoutCollision();
        int row = M.yp[0];
        until(() -> M.yp[0] != row);
        Thread.sleep(500);
        assertEquals(0, M.hlt);
        assertEquals("play", screen());
        quit();
    }
}
