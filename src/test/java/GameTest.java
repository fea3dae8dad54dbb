/*
 * Plays rounds of the first mode from one start that all tests share. The tests check the start
 * state, scoring, turning and edge wrapping, and each one begins and ends in the main menu, so the
 * order of the tests does not matter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest extends Host {
    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void normalRoundMovesUpColumnZeroAndScoresFood() throws Exception {
        play(0);
        assertEquals(1, M.mode);
        assertEquals(10, M.nu);
        assertEquals(10, M.speed);
        assertEquals(0, M.xp[0]);
        assertEquals(-1, M.vy);
        int row = M.yp[0];
        until(() -> M.yp[0] != row);
        // Food scores 5 × (speed + length), so with both at 10 the first food gives 100; in this
        // mode neither value grows.
        eat();
        assertEquals(5 * (10 + 10), M.scores);
        assertEquals(10, M.nu);
        assertEquals(10, M.speed);
        assertTrue(M.px >= 0 && M.px < M.xn && M.py >= 0 && M.py < M.yn);
        quit();
    }

    @Test
    public void snakeTurnsOnlyAtRightAngles() throws Exception {
        playWithoutCollision();
        // Moving up, a reverse to down is ignored, and the numeric keys 6, 8, 2 and 4 turn like
        // the arrows.
        press(DOWN);
        assertEquals(0, M.vx);
        assertEquals(-1, M.vy);
        press(M.KEY_NUM6);
        assertEquals(1, M.vx);
        press(LEFT);
        assertEquals(1, M.vx);
        press(M.KEY_NUM8);
        assertEquals(1, M.vy);
        press(M.KEY_NUM2);
        assertEquals(1, M.vy);
        press(M.KEY_NUM4);
        assertEquals(-1, M.vx);
        press(UP);
        assertEquals(-1, M.vy);
        quit();
    }

    @Test
    public void headWrapsAtEachEdge() throws Exception {
        play(0);
        // Going up from row 0, the head wraps to row yn - 1, so the step from its neighbour to the
        // head reads (0, yn - 1).
        crossed(0, M.yn - 1);
        press(LEFT);
        crossed(M.xn - 1, 0);
        press(DOWN);
        until(() -> M.yp[0] == 0);
        crossed(0, 1 - M.yn);
        press(RIGHT);
        until(() -> M.xp[0] == 0);
        crossed(1 - M.xn, 0);
        quit();
    }

    /** Pauses and finds that step in the body, each step of which is one cell; then resumes. */
    static void crossed(int dx, int dy) throws Exception {
        press(M.KEY_POUND);
        shows("pausemenu");
        boolean found = false;
        // Every pair of neighbouring segments must be one cell apart, each axis measured either
        // straight or across the wrap, whichever is shorter.
        for (int i = 0; i < M.nu - 1; i++) {
            int x = M.xp[i] - M.xp[i + 1];
            int y = M.yp[i] - M.yp[i + 1];
            found |= x == dx && y == dy;
            int cells = Math.min(Math.abs(x), M.xn - Math.abs(x))
                    + Math.min(Math.abs(y), M.yn - Math.abs(y));
            assertEquals(1, cells);
        }
        assertTrue(found);
        press(OK);
        shows("play");
    }
}
