/*
 * Changes sound and the pause key, then checks that OK on the full-reset prompt changes nothing,
 * while UP, OK restores sound 1 and pause key -11.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResetTest extends Host {
    @Test
    public void fullResetAsksThenRestoresTheDefaults() throws Exception {
        start();
        soundOffAndPauseKey(42);
        press(DOWN, OK);
        shows("ascreset");
        press(OK);
        shows("params");
        assertEquals(0, M.snden);
        assertEquals(42, M.key_esc);
        press(OK);
        shows("ascreset");
        press(UP, OK);
        shows("params");
        assertEquals(1, M.snden);
        assertEquals(-11, M.key_esc);
    }
}
