/*
 * Writes the settings and keys through createparam, createkeys and savep, reads them back with
 * loadp, setparam and setkeys, and compares all twenty values as one string. It uses edge values
 * such as 65536, 1024, negative keys and kill -1.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class RecordTest extends Host {
    static String settings() {
        int[] values = {M.kill, M.dtsz, M.musen, M.snden, M.mel, M.bgen, M.bgr, M.bgg, M.bgb,
            M.dtime, M.cnu, M.enu, M.cspeed, M.espeed, M.key_esc, M.key_up, M.key_down, M.key_left,
            M.key_right, M.key_press};
        return Arrays.toString(values);
    }

    /** Saves settings and keys twice (add, then overwrite), then reads them over the defaults. */
    static void roundTrip() throws Exception {
        String saved = settings();
        for (int i = 0; i < 2; i++) {
            M.savep("Param", M.createparam(), 1);
            M.savep("Keys", M.createkeys(), 1);
        }
        // full_reset comes first, so a value that failed to load would fall back to its default
        // and the comparison would fail.
        M.full_reset();
        M.setparam(M.loadp("Param", 1));
        M.setkeys(M.loadp("Keys", 1));
        assertEquals(saved, settings());
    }

    @Test
    public void savedSettingsAndKeysReadBackUnchangedAndAnEmptyStoreGivesDefaults()
            throws Exception {
        start();
        M.kill = 0;
        M.dtsz = 5;
        M.musen = 1;
        M.snden = 0;
        M.mel = 4;
        M.bgr = 255;
        M.bgg = 128;
        M.bgb = 0;
        M.dtime = 65536;
        M.cnu = 1024;
        M.enu = 1024;
        M.cspeed = 1;
        M.espeed = 100;
        M.key_esc = 42;
        M.key_up = 97;
        M.key_down = -6;
        M.key_left = 1000;
        M.key_right = -300;
        roundTrip();
        M.kill = -1;
        roundTrip();
        M.full_reset();
        String defaults = settings();
        M.cnu = 5;
        M.key_up = 1;
        // Empty has no records, so setparam and setkeys must restore the defaults even over the
        // cnu and key_up changed just before.
        M.setparam(M.loadp("Empty", 1));
        M.setkeys(M.loadp("Empty", 1));
        assertEquals(defaults, settings());
    }
}
