/*
 * Binds the up key to 97, tries a key that must be refused for down, and checks that resetting the
 * keys restores up to -1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ControlsTest extends Host {
    @Test
    public void keysAreBoundALockedKeyCancelsAndResetRestoresThem() throws Exception {
        start();
        pick(1);
        pick(2);
        pick(0);
        press(OK, 97);
        assertEquals(97, M.key_up);
        // KEY_NUM2 is refused here, so down stays at -2 and the screen returns to kbd_set.
        press(DOWN, OK, M.KEY_NUM2);
        assertEquals(-2, M.key_down);
        assertEquals("kbd_set", screen());
        press(DOWN, DOWN, DOWN, DOWN, DOWN, OK);
        // the new up key moves from Назад to Сброс
        press(DOWN, DOWN, 97, OK);
        shows("kbdascreset");
        press(97, OK);
        shows("kbd");
        assertEquals(-1, M.key_up);
    }
}
