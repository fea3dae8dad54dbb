/*
 * Changes sound and the pause key, leaves through the exit prompt, and starts again on a file
 * record store. Both changes must survive the restart, while untouched values keep their defaults.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Host {
    @Test
    public void yesSavesSettingsAndKeysAndTheNextStartRestoresThem() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        start("--rms", "file");
        soundOffAndPauseKey(42);
        press(DOWN, DOWN, OK, DOWN, OK);
        shows("exit");
        press(UP);
        // OK is sent without press, because press waits for a game thread that ends along with the
        // MIDlet.
        M.T.keyPressed(OK);
        until(() -> !(MIDletBridge.getCurrentMIDlet() instanceof FW));
        M canvas = M.T;
        start("--rms", "file");
        assertNotSame(canvas, M.T);
        assertEquals(0, M.snden);
        assertEquals(42, M.key_esc);
        assertEquals(-1, M.key_up);
        assertEquals(10, M.cnu);
    }
}
