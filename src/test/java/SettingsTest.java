/*
 * Pushes the settings of both modes past their ends and checks that each value stops at its bound.
 * Top bounds are reached by setting a value one below and pressing RIGHT twice.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest extends Host {
    @Test
    public void settingsOfBothModesKeepTheirBounds() throws Exception {
        start();
        // Нарастающая: the final speed and length never fall below the start ones
        pick(0);
        pick(1);
        pick(1);
        pick(1);
        // From the default 20, eleven LEFT presses stop at 10, the start speed, and go no lower.
        times(11, LEFT);
        assertEquals(10, M.espeed);
        M.espeed = 99;
        times(2, RIGHT);
        assertEquals(100, M.espeed);
        press(DOWN, OK, DOWN, OK, DOWN, OK);
        pick(1);
        times(11, LEFT);
        assertEquals(10, M.enu);
        press(DOWN, OK, DOWN, OK, DOWN, DOWN, DOWN, OK, UP, OK);
        // Обычная: speed 1..100, length 1..1024, collision, time in steps of 15 s from 0
        pick(1);
        times(10, LEFT);
        assertEquals(1, M.cspeed);
        M.cspeed = 99;
        times(2, RIGHT);
        assertEquals(100, M.cspeed);
        press(DOWN, OK, DOWN, OK);
        times(10, LEFT);
        assertEquals(1, M.cnu);
        M.cnu = 1023;
        times(2, RIGHT);
        assertEquals(1024, M.cnu);
        press(DOWN, OK, DOWN, OK);
        pick(1);
        // Row 1 of the collision choice gives kill 0, and the row above it gives -1.
        assertEquals(0, M.kill);
        press(UP, OK);
        assertEquals(-1, M.kill);
        press(DOWN, DOWN, OK, DOWN, OK);
        times(2, RIGHT);
        assertEquals(30, M.dtime);
        times(3, LEFT);
        assertEquals(0, M.dtime);
    }
}
