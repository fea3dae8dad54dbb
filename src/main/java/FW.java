import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. It shows the game canvas and starts its thread, and stalls
 * the game's frames while the phone has paused it.
 */
public class FW extends MIDlet {
    public static FW fw;
    public static int MP;

    public void startApp() {
        // Cleared on every start and resume, so frames stalled by pauseApp go on.
        MP = 0;
        // A resume after a pause goes on with the same game; only a new start creates one.
        if (fw != this) {
            fw = this;
            M.T = new M();
            // The image takes the canvas size, so it can only be made after M.T exists.
            M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
            M.G = M.I.getGraphics();
            Display.getDisplay(this).setCurrent(M.T);
            // Only a new game gets a thread; a resume starts none.
            new Thread(M.T).start();
        }
    }

    public void pauseApp() {
        MP = 1;
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
