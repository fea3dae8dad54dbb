import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the sounds and melodies of the JAR, one player at a time. A phone without sound must
 * not end the game, so a call that fails returns -1 and leaves the game going; 0 means it worked.
 */
public class P {
    public static Player pl;

    /**
     * Closes and drops the current player and does nothing without one; it always returns 0.
     */
    public static int b() {
        if (pl != null) {
            pl.close();
            pl = null;
        }
        return 0;
    }

    public static int a(String resource, String contentType) {
        try {
            // A missing resource or a content type the phone cannot play ends in the catch,
            // leaving pl null.
            pl = Manager.createPlayer(P.class.getResourceAsStream(resource), contentType);
            return 0;
        } catch (Exception e) {
            pl = null;
            return -1;
        }
    }

    /**
     * Returns -1 without a player, so a failed load needs no check before this call.
     */
    public static int a(int loopCount) {
        if (pl == null) {
            return -1;
        }
        pl.setLoopCount(loopCount);
        return 0;
    }

    public static int a() {
        try {
            // A null player also lands in the catch and gives -1.
            pl.start();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
