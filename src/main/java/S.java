import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Reads the chars of a saved record and copies regions of the screen image.
 */
public class S {
    public static int gc(String data, int index) {
        // Gives the char's code, so one saved value comes back per char.
        return data.charAt(index);
    }

    public static Image ii(int x, int y, int width, int height) {
        // The region must lie inside M.I, or createImage throws.
        return Image.createImage(M.I, x, y, width, height, Sprite.TRANS_NONE);
    }
}
