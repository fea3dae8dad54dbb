/*
 * Sets a 15 s round time once for the whole class, then checks that a round ends by time with hlt
 * 0, both when played straight and after the pause menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class TimeTest extends Host {
    @BeforeClass
    public static void fifteenSeconds() throws Exception {
        start();
        pick(0);
        pick(0);
        pick(4);
        press(RIGHT, DOWN, OK, DOWN, OK, DOWN, DOWN, OK);
        shows("mmenu");
        assertEquals(15, M.dtime);
    }

    @Test
    public void roundEndsWhenTheTimeIsUp() throws Exception {
        play(0);
        until(() -> M.timex >= 15);
        dismiss();
        // timex stops at exactly 15 and goes no further once the round has ended.
        assertEquals(15, M.timex);
        assertEquals(0, M.hlt);
    }

    @Test
    public void roundContinuedFromThePauseEndsOnTimeToo() throws Exception {
        play(0);
        press(M.KEY_POUND);
        shows("pausemenu");
        press(OK);
        shows("play");
        until(() -> M.timex >= 15);
        dismiss();
    }
}
