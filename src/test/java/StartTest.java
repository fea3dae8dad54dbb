/*
 * Starts the game and checks that it opens on the main menu, takes its screen size from the
 * canvas, and holds the default keys and settings. These are compared as arrays, so a mismatch
 * shows every value.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends Host {
    @Test
    public void startShowsTheMainMenuWithTheDefaults() throws Exception {
        start();
        assertEquals("mmenu", screen());
        assertEquals(M.T.getWidth(), M.sx);
        assertEquals(M.T.getHeight(), M.sy);
        int[] keys = {M.key_up, M.key_down, M.key_left, M.key_right, M.key_press, M.key_esc};
        assertEquals("[-1, -2, -3, -4, -5, -11]", java.util.Arrays.toString(keys));
        int[] settings = {M.musen, M.snden, M.mel, M.dtsz, M.cnu, M.cspeed, M.enu, M.espeed,
            M.dtime, M.kill, M.bgen};
        assertEquals("[0, 1, 1, 3, 10, 10, 20, 20, 0, -1, 2]", java.util.Arrays.toString(settings));
    }
}
