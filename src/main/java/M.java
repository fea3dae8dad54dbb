/*
 * Runs a snake game on a MIDP GameCanvas, with all game and settings state kept in static fields
 * that every method reads and writes. R zeroes those fields, restores settings and key bindings
 * saved as char strings, and then calls load again and again. Each load shows the nested menus
 * until Играть is chosen, sets up a round and runs play until the snake hits itself, time runs out
 * or the player leaves from the pause menu. Every menu is a blocking loop on R's thread: it polls
 * the key code KC that keyPressed leaves, clears it, redraws through G and sleeps 100 ms. Exiting
 * writes the settings and keys back with createparam and createkeys, so setparam and setkeys can
 * read them on the next start.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class M extends GameCanvas implements Runnable {
    /**
     * Random source for pickup positions. R creates it, and load replaces it with a fresh instance
     * before each round.
     */
    public static Random RNG;
    /**
     * Image that paint copies to the screen at the top-left. R takes its width and height as sx
     * and sy.
     */
    public static Image I;
    /**
     * Canvas whose repaint and serviceRepaints each screen calls after drawing. serviceRepaints
     * waits until the pending paint has run, so each frame is on screen before the loop sleeps.
     */
    public static M T;
    public static Graphics G;
    /**
     * Last pressed key code. keyPressed sets it, and it stays set until a screen loop copies it
     * into t or j and writes 0, so each press is handled once. A second press that lands before
     * the next poll overwrites an unread first one.
     */
    public static int KC;
    /**
     * Key held at this moment: keyPressed sets it together with KC, and any release sets it back
     * to 0.
     */
    public static int KP;
    public static int[] IC;
    /**
     * Number of whole cells across the screen, sx / cx. reinitcxy sets it, and it bounds pickup
     * columns and the head's wrap-around.
     */
    public static int xn;
    public static int x;
    public static int i;
    public static Image bg;
    public static Image h;
    /**
     * Cell width in pixels, chosen by reinitcxy from dtsz. reinitcxy gives cy the same value, and
     * both multiply cell coordinates into pixel positions when drawing.
     */
    public static int cx;
    /**
     * Starting speed of a round, kept between 1 and 100 by speed1. play copies it into speed and
     * sleeps 500 / speed ms per step.
     */
    public static int cspeed;
    /**
     * Starting snake length, kept between 1 and 1024 by lenght1. load copies it into nu.
     */
    public static int cnu;
    public static int bl;
    /**
     * Background mode for play. 0 fills with bgr, bgg, bgb every step, 1 tiles bg over the grid
     * every step, and 2 tiles once in load and then redraws the captured scr every step.
     */
    public static int bgen;
    public static int bgb;
    public static int bgr;
    public static int bgg;
    public static int cy;
    /**
     * Length limit in mode 2: a pickup adds a cell only while nu is below it. lenght2 keeps it
     * between cnu and 1024.
     */
    public static int enu;
    /**
     * Size choice 1 to 5 from dot. reinitcxy maps it to a cell size and to an image set.
     */
    public static int dtsz;
    /**
     * Round time limit in seconds, where 0 means no limit. play compares timex against it in its
     * loop test and in its end checks.
     */
    public static int dtime;
    /**
     * Speed limit in mode 2: a pickup raises speed only while speed is below it. speed2 keeps it
     * between cspeed and 100.
     */
    public static int espeed;
    /**
     * Set to 1 when the head lands on its own body. This ends play's loop and load's replay loop
     * and selects the game-over panel.
     */
    public static int hlt;
    /**
     * Key code taken from KC by a menu loop on its current pass, or by the outer menu when it
     * enters.
     */
    public static int t;
    /**
     * Key code taken from KC by play on its current step. The loop test compares it with the pause
     * keys.
     */
    public static int j;
    /**
     * Image drawn over the head on the step where a self-collision is found.
     */
    public static Image k;
    /**
     * Image drawn at the pickup cell px, py on each step.
     */
    public static Image p;
    /**
     * -1 turns the self-collision check in play on and 0 turns it off. It is saved as flag char 1
     * or 0 and read back the same way.
     */
    public static int kill;
    /**
     * Remappable key codes. kbd_reset gives the defaults, kbd_set changes them, and createkeys and
     * setkeys save and restore them. Menus and play also accept the fixed digit keys beside them,
     * so these codes only add keys.
     */
    public static int key_esc;
    public static int key_down;
    public static int key_up;
    public static int key_left;
    public static int key_right;
    public static int key_press;
    /**
     * 1 when music is on. load then starts the melody, and in-game screens skip their effect
     * sounds.
     */
    public static int musen;
    /**
     * Melody number 1 to 4. reinitmel turns it into melname.
     */
    public static int mel;
    public static String melname;
    /**
     * 1 for the normal game and 2 for the growing one. playmode sets it after play1 or play2
     * returns, and play grows speed and length only when it is 2.
     */
    public static int mode;
    /**
     * Seconds spent in the pause menu during this round. It is subtracted from elapsed time so
     * that timex counts only play.
     */
    public static int mntime;
    /**
     * Current snake length. Entries 0 to nu - 1 of xp and yp hold the body, with index 0 as the
     * head and index nu - 1 as the tail.
     */
    public static int nu;
    public static Image rn;
    public static Image port;
    /**
     * Points the next pickup is worth. play works it out as 5 * (speed + nu) at the start of each
     * step.
     */
    public static int plsc;
    /**
     * Column of the pickup cell. py is its row, and both are in cells, not pixels.
     */
    public static int px;
    public static int py;
    /**
     * Screen-sized image that load takes from S.ii after tiling in mode 2. play draws it at the
     * top-left each step instead of tiling again.
     */
    public static Image scr;
    public static int scores;
    /**
     * Current step rate. play sleeps 500 / speed ms per step, and in mode 2 each pickup raises it
     * by 1 up to espeed.
     */
    public static int speed;
    /**
     * 1 when effect sounds are on. Every P.b / P.a sequence in the menus checks it.
     */
    public static int snden;
    /**
     * Wall-clock second at which the round started, taken in load.
     */
    public static int stime;
    public static int sx;
    public static int sy;
    /**
     * Set to 1 by pausemenu's Продолжить and to 0 at each play start and by В меню. load keeps
     * calling play while it is 1 and no collision happened.
     */
    public static int v;
    public static String text;
    /**
     * Seconds of play in the round, worked out as now - mntime - stime. Pauses are therefore left
     * out.
     */
    public static int timex;
    /**
     * Direction of motion in cells per step. After load starts a round, one of vx and vy is 0 and
     * the other is 1 or -1, and the turn rules in play keep it so.
     */
    public static int vx;
    public static int vy;
    public static int yn;
    public static int y;
    /**
     * Body columns, one entry per cell. R allocates 1024 entries here and in yp, which is also the
     * upper limit the length menus allow.
     */
    public static int[] xp;
    /**
     * Body-cell image drawn for every entry except the head. zmhd is drawn for the head.
     */
    public static Image zm;
    public static int[] yp;
    public static Image zmhd;

    public M() {
        // Passing false keeps key events flowing to keyPressed and keyReleased instead of
        // suppressing them for game-key polling. Full screen mode gives the whole display to the
        // canvas.
        super(false);
        setFullScreenMode(true);
    }

    public void paint(Graphics graphics) {
        // The menus and the game draw through G and then ask for this copy with T.repaint and
        // T.serviceRepaints.
        graphics.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    @Override
    public void run() {
        // The whole program runs inside R on this thread. An exception that escapes R ends run
        // with nothing reported.
        try {
            R();
        } catch (Exception e) {
        }
    }

    public void keyPressed(int keyCode) {
        // This runs on the event thread, not on R's thread, and only stores the code. Menu loops
        // pick it up within 100 ms, and play picks it up at its next step.
        KC = keyCode;
        KP = keyCode;
    }

    public void keyReleased(int keyCode) {
        // Any release clears KP, even when the released key is not the one stored.
        KP = 0;
    }

    public static void kbd_reset() throws Exception {
        // Default bindings. They are used at start before the saved keys are read, when no key
        // record is stored, and by both reset items.
        key_esc = -11;
        key_up = -1;
        key_down = -2;
        key_left = -3;
        key_right = -4;
        key_press = -5;
    }

    // sign of a non-zero value
    public static int sgn(int value) throws Exception {
        // Example: -5 gives -5 / 5 = -1, and 7 gives 1. A zero argument divides by zero and throws
        // ArithmeticException, so each key passed in must be non-zero.
        return value / Math.abs(value);
    }

    // each key is stored as two chars: (sign + 1) and the absolute key code
    public static void setkeys(String data) throws Exception {
        // An empty string, which loadp returns when nothing is stored, falls back to kbd_reset.
        // The indexes follow createkeys' order: esc, up, down, left, right, press. Example: chars
        // 0 and 5 give (0 - 1) * 5 = -5, and chars 2 and 50 give (2 - 1) * 50 = 50.
        if (data.compareTo("") != 0) {
            key_esc = (S.gc(data, 0) - 1) * S.gc(data, 1);
            key_up = (S.gc(data, 2) - 1) * S.gc(data, 3);
            key_down = (S.gc(data, 4) - 1) * S.gc(data, 5);
            key_left = (S.gc(data, 6) - 1) * S.gc(data, 7);
            key_right = (S.gc(data, 8) - 1) * S.gc(data, 9);
            key_press = (S.gc(data, 10) - 1) * S.gc(data, 11);
        } else {
            kbd_reset();
        }
    }

    public static String createkeys() throws Exception {
        // Builds the 12-char record that setkeys reads. Each key gets a sign char (0 for negative,
        // 2 for positive) and then its absolute code, and the cast to char keeps only the low 16
        // bits of each value.
        String data = String.valueOf((char) (sgn(key_esc) + 1));
        data = data + (char) Math.abs(key_esc);
        data = data + (char) (sgn(key_up) + 1) + (char) Math.abs(key_up);
        data = data + (char) (sgn(key_down) + 1) + (char) Math.abs(key_down);
        data = data + (char) (sgn(key_left) + 1) + (char) Math.abs(key_left);
        data = data + (char) (sgn(key_right) + 1) + (char) Math.abs(key_right);
        data = data + (char) (sgn(key_press) + 1) + (char) Math.abs(key_press);
        return new String(data);
    }

    public static void reset_param() throws Exception {
        // Defaults that setparam falls back to: music off, sounds on, melody 1, cell size 3,
        // length 10 to 20, speed 10 to 20, no time limit, self-collision on and background tiled
        // once. The fill colour bgr, bgg, bgb keeps whatever value it had.
        musen = 0;
        snden = 1;
        mel = 1;
        dtsz = 3;
        cnu = 10;
        cspeed = 10;
        enu = 20;
        espeed = 20;
        dtime = 0;
        kill = -1;
        bgen = 2;
    }

    public static void full_reset() throws Exception {
        // Used by the Полный сброс item in params. The restored values reach storage only when
        // exit saves them.
        reset_param();
        kbd_reset();
    }

    public static String loadp(String name, int recId) throws Exception {
        String param;
        // The record comes back decoded as UTF-8 when RS.j(rs) is positive. Otherwise the empty
        // string is returned, which setparam and setkeys treat as a request for defaults.
        RecordStore rs = RS.j(name);
        if (RS.j(rs) > 0) {
            param = new String(RS.j(rs, recId), "UTF-8");
        } else {
            param = new String("");
        }
        return param;
    }

    public static void savep(String name, String data, int recId) throws Exception {
        RecordStore rs = RS.j(name);
        // The three-argument RS.L with recId is used when RS.j(rs) is positive, and the
        // two-argument form otherwise. exit passes recId 1, the same id R loads.
        if (RS.j(rs) > 0) {
            RS.L(rs, data, recId);
        } else {
            RS.L(rs, data);
        }
    }

    // low byte of a two-byte value
    public static int scnd(int value) throws Exception {
        // This equals value % 256 for non-negative values. For example, 300 gives 300 - 1 * 256 =
        // 44.
        return value - value / 256 * 256;
    }

    // high byte of a two-byte value
    public static int frst(int value) throws Exception {
        // 300 / 256 gives 1. setparam rebuilds 300 as 1 * 256 + 44 from this and scnd.
        return value / 256;
    }

    public static void setparam(String data) throws Exception {
        // Reads the 19-char record written by createparam. Its fields are the collision flag,
        // dtsz, musen, snden, mel, bgen and bgr, bgg, bgb, followed by dtime, cnu, enu, cspeed and
        // espeed as high/low char pairs. An empty record falls back to reset_param.
        if (data.compareTo("") != 0) {
            kill = 0;
            // A flag char of 1 turns collisions on (kill -1). Any other value leaves them off.
            if (S.gc(data, 0) == 1) {
                kill = -1;
            }
            dtsz = S.gc(data, 1);
            musen = S.gc(data, 2);
            snden = S.gc(data, 3);
            mel = S.gc(data, 4);
            bgen = S.gc(data, 5);
            bgr = S.gc(data, 6);
            bgg = S.gc(data, 7);
            bgb = S.gc(data, 8);
            // Example: chars 0 and 60 give 0 * 256 + 60 = 60 seconds, and chars 1 and 44 give 300.
            dtime = (S.gc(data, 9) * 256) + S.gc(data, 10);
            cnu = (S.gc(data, 11) * 256) + S.gc(data, 12);
            enu = (S.gc(data, 13) * 256) + S.gc(data, 14);
            cspeed = (S.gc(data, 15) * 256) + S.gc(data, 16);
            espeed = (S.gc(data, 17) * 256) + S.gc(data, 18);
        } else {
            reset_param();
        }
    }

    public static String createparam() throws Exception {
        int killFlag;
        // Any non-zero kill is stored as 1, so that setparam can map it back to -1.
        if (kill != 0) {
            killFlag = 1;
        } else {
            killFlag = 0;
        }
        String data = String.valueOf((char) killFlag);
        data = data + (char) dtsz + (char) musen;
        data = data + (char) snden + (char) mel;
        data = data + (char) bgen + (char) bgr;
        data = data + (char) bgg + (char) bgb;
        // Each two-char field holds the high part and then the low part. For example, cnu 300
        // becomes chars 1 and 44.
        data = data + (char) frst(dtime) + (char) scnd(dtime);
        data = data + (char) frst(cnu) + (char) scnd(cnu);
        data = data + (char) frst(enu) + (char) scnd(enu);
        data = data + (char) frst(cspeed) + (char) scnd(cspeed);
        data = data + (char) frst(espeed) + (char) scnd(espeed);
        return new String(data);
    }

    // keys reserved for menu navigation; they cannot be reassigned
    public static int islocked(int pressedKey) throws Exception {
        // Returns -1 for 2, 8, 4, 6, 5 and #, which the menus or play accept whatever the bindings
        // are, and 0 for any other key. kbd_set drops an edit rather than store such a key.
        int result = 0;
        if (pressedKey == KEY_NUM2 || pressedKey == KEY_NUM8 || pressedKey == KEY_NUM4
                || pressedKey == KEY_NUM6 || pressedKey == KEY_POUND || pressedKey == KEY_NUM5) {
            result = -1;
        }
        return result;
    }

    /**
     * Key binding screen with two states. When editing is 0, up/down move over six bindings and
     * Назад, and OK on a binding arms it. When editing is 1 to 6, the next non-zero key becomes
     * that binding (1 up, 2 down, 3 left, 4 right, 5 OK, 6 pause), or the edit is dropped if
     * islocked rejects the key.
     */
    public static void kbd_set() throws Exception {
        String label;
        int sel = 0;
        // Discards any press still waiting from the previous screen, so it is not taken as input
        // here. Every menu starts this way.
        t = KC;
        KC = 0;
        int done = 0;
        // index of the key currently waiting for a new code, 0 if none
        int editing = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            // Navigation only runs while nothing is armed. During an edit, even the current up or
            // down key is captured as the new code.
            if (editing == 0) {
                if (t == KEY_NUM2 || t == key_up) {
                    sel--;
                }
                if (t == KEY_NUM8 || t == key_down) {
                    sel++;
                }
                // The press that arms a binding is consumed on this pass, so it is not stored as
                // the new code; the next press is.
                if (t == key_press || t == KEY_NUM5) {
                    // When snden is 1, OK first runs the P.b call and the three P.a calls with
                    // /C.mp3. Most menus repeat this sequence on OK.
                    if (snden == 1) {
                        P.b();
                        bl = P.a("/C.mp3", "audio/mpeg");
                        bl = P.a(1);
                        bl = P.a();
                    }
                    if (sel == 0) {
                        editing = 1;
                    }
                    if (sel == 1) {
                        editing = 2;
                    }
                    if (sel == 2) {
                        editing = 3;
                    }
                    if (sel == 3) {
                        editing = 4;
                    }
                    if (sel == 4) {
                        editing = 5;
                    }
                    if (sel == 5) {
                        editing = 6;
                    }
                    if (sel == 6) {
                        done = -1;
                    }
                }
            } else if (t != 0) {
                // A zero t means no key arrived since the last poll, so an armed binding waits
                // across passes until a real key comes.
                if (islocked(t) != 0) {
                    editing = 0;
                } else {
                    if (editing == 1) {
                        key_up = t;
                    }
                    if (editing == 2) {
                        key_down = t;
                    }
                    if (editing == 3) {
                        key_left = t;
                    }
                    if (editing == 4) {
                        key_right = t;
                    }
                    if (editing == 5) {
                        key_press = t;
                    }
                    if (editing == 6) {
                        key_esc = t;
                    }
                    editing = 0;
                }
            }
            // Clamping after the step means up on the first item, or down on Назад, leaves the
            // selection in place.
            if (sel > 6) {
                sel = 6;
            }
            if (sel < 0) {
                sel = 0;
            }
            // Redraws the whole screen on each pass: dark green fill, white title, yellow items,
            // the selected one in green and the armed binding in pink. The pink check comes
            // second, so it wins over green.
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Назначить", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (editing == 1) {
                G.setColor(255, 200, 255);
            }
            if (editing == 1) {
                // While a binding is armed, a '?' replaces its number. Otherwise the raw key code
                // is shown, which may be negative.
                label = String.valueOf('?');
            } else {
                label = String.valueOf(key_up);
            }
            G.drawString("Вверх: <" + label + ">", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (editing == 2) {
                G.setColor(255, 200, 255);
            }
            if (editing == 2) {
                label = String.valueOf('?');
            } else {
                label = String.valueOf(key_down);
            }
            G.drawString("Вниз: <" + label + ">", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            if (editing == 3) {
                G.setColor(255, 200, 255);
            }
            if (editing == 3) {
                label = String.valueOf('?');
            } else {
                label = String.valueOf(key_left);
            }
            G.drawString("Влево: <" + label + ">", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            if (editing == 4) {
                G.setColor(255, 200, 255);
            }
            if (editing == 4) {
                label = String.valueOf('?');
            } else {
                label = String.valueOf(key_right);
            }
            G.drawString("Вправо: <" + label + ">", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            if (editing == 5) {
                G.setColor(255, 200, 255);
            }
            if (editing == 5) {
                label = String.valueOf('?');
            } else {
                label = String.valueOf(key_press);
            }
            G.drawString("ОК: <" + label + ">", 5, 100, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 5) {
                G.setColor(0, 200, 0);
            }
            if (editing == 6) {
                G.setColor(255, 200, 255);
            }
            if (editing == 6) {
                label = String.valueOf('?');
            } else {
                label = String.valueOf(key_esc);
            }
            G.drawString("Пауза: <" + label + ">", 5, 120, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 6) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 140, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            // Polling period of the menu loops. Because KC holds one code, at most one press is
            // taken per 100 ms.
            Thread.sleep(100);
        }
    }

    /**
     * Yes/No confirm for a full reset. It starts on Нет (sel 1) and returns -1 for Да and 0 for
     * Нет. When snden is 1, the /E.mp3 sequence runs once on opening.
     */
    public static int ascreset() throws Exception {
        int sel = 1;
        t = KC;
        KC = 0;
        int done = 0;
        int result = 0;
        if (snden == 1) {
            P.b();
            bl = P.a("/E.mp3", "audio/mpeg");
            bl = P.a(1);
            bl = P.a();
        }
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                // Both choices end the loop. Only Да changes the result, so that params calls
                // full_reset only on Да.
                if (sel == 1) {
                    result = 0;
                    done = -1;
                }
                if (sel == 0) {
                    result = -1;
                    done = -1;
                }
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Вы дейстаительно", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.drawString("хотите сбросить", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.drawString("все настройки?", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Да", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нет", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
        return result;
    }

    /**
     * The same confirm as ascreset with another question. kbd calls kbd_reset only when this
     * returns non-zero.
     */
    public static int kbdascreset() throws Exception {
        int sel = 1;
        t = KC;
        KC = 0;
        int done = 0;
        int result = 0;
        if (snden == 1) {
            P.b();
            bl = P.a("/E.mp3", "audio/mpeg");
            bl = P.a(1);
            bl = P.a();
        }
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    result = 0;
                    done = -1;
                }
                if (sel == 0) {
                    result = -1;
                    done = -1;
                }
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Вы дейстаительно", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.drawString("хотите сбросить", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.drawString("настройки управления?", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Да", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нет", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
        return result;
    }

    /**
     * Controls submenu. Назначить opens kbd_set, Сброс asks kbdascreset and restores the default
     * keys on Да, and Назад returns. Submenus return into this loop with sel unchanged.
     */
    public static void kbd() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    kbd_set();
                }
                // Because && short-circuits, kbdascreset is opened only for item 1.
                if (sel == 1 && kbdascreset() != 0) {
                    kbd_reset();
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Управление", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назначить", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Сброс", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Fill colour editor. Rows 0 to 2 change red, green and blue by 1 per left/right press within
     * 0..255, Установить sets bgen 0, and Назад leaves. The channels are written directly, so a
     * new colour is kept even without Установить and is used whenever fill mode is active.
     */
    public static void bgc() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 3) {
                    bgen = 0;
                }
                if (sel == 4) {
                    done = -1;
                }
            }
            // Left/right act only on the row they belong to, 1 per press. Going from 0 to full red
            // takes 255 presses.
            if ((t == key_left || t == KEY_NUM4) && sel == 0) {
                bgr--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 0) {
                bgr++;
            }
            if (bgr < 0) {
                bgr = 0;
            }
            if (bgr > 255) {
                bgr = 255;
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 1) {
                bgg--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 1) {
                bgg++;
            }
            if (bgg < 0) {
                bgg = 0;
            }
            if (bgg > 255) {
                bgg = 255;
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 2) {
                bgb--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 2) {
                bgb++;
            }
            if (bgb < 0) {
                bgb = 0;
            }
            if (bgb > 255) {
                bgb = 255;
            }
            if (sel > 4) {
                sel = 4;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Заливка", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.drawString("Цвет: ", 5, 20, Graphics.TOP | Graphics.LEFT);
            // Swatch: a 15 x 15 square in the current colour with a black outline, placed 5 px
            // after the end of the label.
            G.setColor(bgr, bgg, bgb);
            G.fillRect(G.getFont().stringWidth("Цвет: ") + 5, 20, 15, 15);
            G.setColor(0, 0, 0);
            G.drawRect(G.getFont().stringWidth("Цвет: ") + 5, 20, 15, 15);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Красный: " + bgr, 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Зеленый: " + bgg, 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Синий: " + bgb, 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            // Установить turns light blue while fill mode is active. This check runs after the
            // selection colour, so it overrides the green.
            if (bgen == 0) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Установить", 5, 100, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 120, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Chooses how tiles are used. В начале sets bgen 2, which tiles once in load and reuses the
     * capture, and Постоянно sets bgen 1, which tiles every step. Either choice leaves fill mode.
     */
    public static void bggen() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                // The active choice is the one drawn in light blue below, with the same override
                // as in bgc.
                if (sel == 0) {
                    bgen = 2;
                }
                if (sel == 1) {
                    bgen = 1;
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Генерировать", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (bgen == 2) {
                G.setColor(100, 100, 255);
            }
            G.drawString("В начале", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (bgen == 1) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Постоянно", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Background menu. Генерировать opens bggen and Заливка opens bgc. The active kind is drawn in
     * light blue: Генерировать for any bgen other than 0 and Заливка for 0.
     */
    public static void bgx() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    bggen();
                }
                if (sel == 1) {
                    bgc();
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Фон", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (bgen != 0) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Генерировать", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (bgen == 0) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Заливка", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Confirm for leaving a round, opened from pausemenu. It starts on Нет and returns -1 for Да
     * and 0 for Нет. Its sound sequences need musen 0 as well as snden 1, as on the other in-game
     * screens.
     */
    public static int ascback() throws Exception {
        int sel = 1;
        t = KC;
        KC = 0;
        int done = 0;
        int result = 0;
        if (snden == 1 && musen == 0) {
            P.b();
            bl = P.a("/E.mp3", "audio/mpeg");
            bl = P.a(1);
            bl = P.a();
        }
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1 && musen == 0) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                // Нет leaves result at 0, so pausemenu's done stays 0 and the pause screen stays
                // open.
                if (sel == 1) {
                    done = -1;
                }
                if (sel == 0) {
                    result = -1;
                    done = -1;
                }
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Вы дейстаительно", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.drawString("хотите выйти", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.drawString("в меню?", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Да", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нет", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
        return result;
    }

    /**
     * Self-collision switch. Вкл. sets kill -1, which play checks, and Выкл. sets 0. Вкл. is drawn
     * in light blue while kill is non-zero, and Выкл. while kill is not -1.
     */
    public static void kled() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    kill = -1;
                }
                if (sel == 1) {
                    kill = 0;
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Столкновение", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (kill != 0) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Вкл.", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (kill != -1) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Выкл.", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Time limit editor in 15-second steps from 0 to 65536. A value of 0 means no limit, because
     * play's loop test and end checks treat dtime 0 as unlimited. Example: four right presses from
     * 0 give 60.
     */
    public static void tim() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                // Item 0 holds the value and has no OK action, so only Назад ends the loop.
                if (sel == 1) {
                    done = -1;
                }
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 0) {
                dtime -= 15;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 0) {
                dtime += 15;
            }
            if (dtime < 0) {
                dtime = 0;
            }
            if (dtime > 65536) {
                dtime = 65536;
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Время", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Время (с.): " + dtime, 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 40, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * End length for the growing mode, from cnu up to 1024, the size of xp and yp. The clamps run
     * on every pass even without a key, so opening this screen lifts enu to cnu at once.
     */
    public static void lenght2() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    done = -1;
                }
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 0) {
                enu--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 0) {
                enu++;
            }
            // The lower bound follows cnu, so the end length can't be set below the start length
            // here.
            if (enu < cnu) {
                enu = cnu;
            }
            if (enu > 1024) {
                enu = 1024;
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Кон. Длина", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Кон. Длина: " + enu, 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 40, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Start length from 1 to 1024. Changing it does not touch enu, which is pulled up to cnu only
     * while lenght2 runs.
     */
    public static void lenght1() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    done = -1;
                }
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 0) {
                cnu--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 0) {
                cnu++;
            }
            if (cnu < 1) {
                cnu = 1;
            }
            if (cnu > 1024) {
                cnu = 1024;
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Длина", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Длина: " + cnu, 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 40, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * End speed for mode 2, from cspeed to 100. As in lenght2, the clamp lifts espeed to cspeed as
     * soon as the screen opens.
     */
    public static void speed2() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    done = -1;
                }
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 0) {
                espeed--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 0) {
                espeed++;
            }
            if (espeed < cspeed) {
                espeed = cspeed;
            }
            if (espeed > 100) {
                espeed = 100;
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Кон. Скорость", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Кон. Скорость: " + espeed, 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 40, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Start speed from 1 to 100. The lower bound keeps play's 500 / speed from dividing by zero
     * for values set here. Example: 10 gives 50 ms per step and 100 gives 5 ms.
     */
    public static void speed1() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    done = -1;
                }
            }
            if ((t == key_left || t == KEY_NUM4) && sel == 0) {
                cspeed--;
            }
            if ((t == key_right || t == KEY_NUM6) && sel == 0) {
                cspeed++;
            }
            if (cspeed < 1) {
                cspeed = 1;
            }
            if (cspeed > 100) {
                cspeed = 100;
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Скорость", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Скорость: " + cspeed, 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 40, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Length submenu of the growing mode, leading to the start length (lenght1) and the end length
     * (lenght2).
     */
    public static void lenght_() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    lenght1();
                }
                if (sel == 1) {
                    lenght2();
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Длина", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нач. Длина", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Кон. Длина", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Speed submenu of the growing mode, leading to the start speed (speed1) and the end speed
     * (speed2).
     */
    public static void speed_() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    speed1();
                }
                if (sel == 1) {
                    speed2();
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Скорость", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нач. Скорость", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Кон. Скорость", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Settings and start screen for the growing mode. It returns -1 when Играть is chosen and 0
     * for Назад. Unlike play1, it reaches speed_ and lenght_, which also set the limits that mode
     * 2 grows towards.
     */
    public static int play2() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        int result = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    speed_();
                }
                if (sel == 2) {
                    lenght_();
                }
                if (sel == 3) {
                    kled();
                }
                if (sel == 4) {
                    tim();
                }
                if (sel == 5) {
                    done = -1;
                    result = 0;
                }
            }
            if (sel > 5) {
                sel = 5;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Нарастание", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Играть", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Скорость", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Длина", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Столкновение", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Время", 5, 100, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 5) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 120, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            // Играть is handled after the repaint rather than with the other items, so the screen
            // is drawn once more before control goes back through playmode to mmenu.
            if (sel == 0 && (t == key_press || t == KEY_NUM5)) {
                done = -1;
                result = -1;
            }
            Thread.sleep(100);
        }
        return result;
    }

    /**
     * Settings and start screen for the normal mode, with the same return values as play2. It
     * offers only the start speed and length, because in mode 1 play keeps speed and nu fixed.
     */
    public static int play1() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        int result = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 1) {
                    speed1();
                }
                if (sel == 2) {
                    lenght1();
                }
                if (sel == 3) {
                    kled();
                }
                if (sel == 4) {
                    tim();
                }
                if (sel == 5) {
                    done = -1;
                    result = 0;
                }
            }
            if (sel > 5) {
                sel = 5;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Обычная", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Играть", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Скорость", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Длина", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Столкновение", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Время", 5, 100, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 5) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 120, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            if (sel == 0 && (t == key_press || t == KEY_NUM5)) {
                done = -1;
                result = -1;
            }
            Thread.sleep(100);
        }
        return result;
    }

    /**
     * Mode choice. It returns -1 only when play1 or play2 returns -1, which ends mmenu's loop.
     * Назад inside a submode comes back here, and Назад here returns 0 to mmenu.
     */
    public static int playmode() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        int result = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 2) {
                    done = -1;
                    result = 0;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Режим игры", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Обычная", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нарастающая", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            // Submodes are opened after the repaint. mode is set whenever a submode returns, even
            // on Назад, and only the next Играть makes it count.
            if (t == key_press || t == KEY_NUM5) {
                if (sel == 0) {
                    // done takes the submode's value, so -1 ends this loop too and is passed up as
                    // result. A 0 keeps this menu open.
                    done = play1();
                    result = done;
                    mode = 1;
                }
                if (sel == 1) {
                    done = play2();
                    result = done;
                    mode = 2;
                }
            }
            Thread.sleep(100);
        }
        return result;
    }

    /**
     * Exit confirm starting on Нет. Да first writes both records under recId 1, the id R reads
     * back, and then calls FW.fw.destroyApp(true).
     */
    public static void exit() throws Exception {
        int sel = 1;
        t = KC;
        KC = 0;
        int done = 0;
        if (snden == 1) {
            P.b();
            bl = P.a("/E.mp3", "audio/mpeg");
            bl = P.a(1);
            bl = P.a();
        }
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    savep("AutoSaveParam", createparam(), 1);
                    savep("AutoSaveKeys", createkeys(), 1);
                    FW.fw.destroyApp(true);
                    // A thread that joins itself waits until it ends, so this thread stays blocked
                    // here unless it is interrupted.
                    Thread.currentThread().join();
                    Thread.sleep(1000);
                }
                if (sel == 1) {
                    done = -1;
                }
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Вы дейстаительно", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.drawString("хотите выйти?", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Да", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Нет", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    public static void reinitmel() throws Exception {
        // Maps mel 1 to 4 to a MIDI resource name that load uses when music is on. Any other value
        // leaves melname as it was, and R starts it empty.
        if (mel == 1) {
            melname = new String("/Mel1.mid");
        }
        if (mel == 2) {
            melname = new String("/Mel2.mid");
        }
        if (mel == 3) {
            melname = new String("/Mel3.mid");
        }
        if (mel == 4) {
            melname = new String("/Mel4.mid");
        }
    }

    /**
     * Sound switch: Вкл. sets snden 1 and Выкл. sets 0. The active one is drawn in light blue. The
     * OK sequence here still checks snden as it was before the change.
     */
    public static void sound() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    snden = 1;
                }
                if (sel == 1) {
                    snden = 0;
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Звуки", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (snden == 1) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Вкл.", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (snden == 0) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Выкл.", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Melody picker: items 0 to 3 set mel 1 to 4. The change is used only when mmenu calls
     * reinitmel before the next round.
     */
    public static void melody() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    mel = 1;
                }
                if (sel == 1) {
                    mel = 2;
                }
                if (sel == 2) {
                    mel = 3;
                }
                if (sel == 3) {
                    mel = 4;
                }
                if (sel == 4) {
                    done = -1;
                }
            }
            if (sel > 4) {
                sel = 4;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Мелодия", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (mel == 1) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Мелодия 1", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (mel == 2) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Мелодия 2", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            if (mel == 3) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Мелодия 3", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            if (mel == 4) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Мелодия 4", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Loads the image set for dtsz and sets the cell size: 1 gives 4 px, 2 gives 6, 3 gives 8, 4
     * gives 12 and 5 gives 16. Values outside 1..5 keep the previous images and size. The grid is
     * then sx / cx by sy / cy cells; for example, 240 x 320 with 8 px cells gives 30 x 40.
     */
    public static void reinitcxy() throws Exception {
        if (dtsz == 1) {
            cx = 4;
            cy = 4;
            bg = Image.createImage("/B1.GIF");
            zm = Image.createImage("/Z1.GIF");
            zmhd = Image.createImage("/G1.GIF");
            k = Image.createImage("/K1.GIF");
            p = Image.createImage("/P1.GIF");
            rn = Image.createImage("/R1.GIF");
            port = Image.createImage("/T1.GIF");
            h = Image.createImage("/H1.GIF");
        }
        if (dtsz == 2) {
            cx = 6;
            cy = 6;
            bg = Image.createImage("/B2.GIF");
            zm = Image.createImage("/Z2.GIF");
            zmhd = Image.createImage("/G2.GIF");
            k = Image.createImage("/K2.GIF");
            p = Image.createImage("/P2.GIF");
            rn = Image.createImage("/R2.GIF");
            port = Image.createImage("/T2.GIF");
            h = Image.createImage("/H2.GIF");
        }
        if (dtsz == 3) {
            cx = 8;
            cy = 8;
            bg = Image.createImage("/B3.GIF");
            zm = Image.createImage("/Z3.GIF");
            zmhd = Image.createImage("/G3.GIF");
            k = Image.createImage("/K3.GIF");
            p = Image.createImage("/P3.GIF");
            rn = Image.createImage("/R3.GIF");
            port = Image.createImage("/T3.GIF");
            h = Image.createImage("/H3.GIF");
        }
        if (dtsz == 4) {
            cx = 12;
            cy = 12;
            bg = Image.createImage("/B4.GIF");
            zm = Image.createImage("/Z4.GIF");
            zmhd = Image.createImage("/G4.GIF");
            k = Image.createImage("/K4.GIF");
            p = Image.createImage("/P4.GIF");
            rn = Image.createImage("/R4.GIF");
            port = Image.createImage("/T4.GIF");
            h = Image.createImage("/H4.GIF");
        }
        if (dtsz == 5) {
            cx = 16;
            cy = 16;
            bg = Image.createImage("/B5.GIF");
            zm = Image.createImage("/Z5.GIF");
            zmhd = Image.createImage("/G5.GIF");
            k = Image.createImage("/K5.GIF");
            p = Image.createImage("/P5.GIF");
            rn = Image.createImage("/R5.GIF");
            port = Image.createImage("/T5.GIF");
            h = Image.createImage("/H5.GIF");
        }
        // Integer division drops any partial cell. For example, 176 / 12 = 14 columns cover 168
        // px, which leaves an 8 px strip that no cell reaches.
        xn = sx / cx;
        yn = sy / cy;
    }

    /**
     * Music switch. With musen 1, load starts the melody at each round start and in-game effect
     * sounds are skipped. With 0, the melody is not started and those sounds run when snden is 1.
     */
    public static void music() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    musen = 1;
                }
                if (sel == 1) {
                    musen = 0;
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Музыка", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (musen == 1) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Вкл.", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (musen == 0) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Выкл.", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Cell size choice for dtsz 1 to 5. The new value only takes effect when mmenu calls reinitcxy
     * before the round.
     */
    public static void dot() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    dtsz = 1;
                }
                if (sel == 1) {
                    dtsz = 2;
                }
                if (sel == 2) {
                    dtsz = 3;
                }
                if (sel == 3) {
                    dtsz = 4;
                }
                if (sel == 4) {
                    dtsz = 5;
                }
                if (sel == 5) {
                    done = -1;
                }
            }
            if (sel > 5) {
                sel = 5;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Точка", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            if (dtsz == 1) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Размер 1", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            if (dtsz == 2) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Размер 2", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            if (dtsz == 3) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Размер 3", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            if (dtsz == 4) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Размер 4", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            if (dtsz == 5) {
                G.setColor(100, 100, 255);
            }
            G.drawString("Размер 5", 5, 100, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 5) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 120, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Video submenu, leading to the cell size screen (dot) and the background screen (bgx).
     */
    public static void vid() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    dot();
                }
                if (sel == 1) {
                    bgx();
                }
                if (sel == 2) {
                    done = -1;
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Видео", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Точка", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Фон", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Audio submenu, leading to the sound, music and melody switches.
     */
    public static void aud() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    sound();
                }
                if (sel == 1) {
                    music();
                }
                if (sel == 2) {
                    melody();
                }
                if (sel == 3) {
                    done = -1;
                }
            }
            if (sel > 3) {
                sel = 3;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Аудио", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Звуки", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Музыка", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Мелодия", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 80, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Settings menu. Аудио, Видео and Управление open submenus, Полный сброс asks ascreset and
     * then restores both settings and keys, and Назад returns to mmenu.
     */
    public static void params() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    aud();
                }
                if (sel == 1) {
                    vid();
                }
                if (sel == 2) {
                    kbd();
                }
                // As in kbd, && opens the confirm only for item 3. full_reset runs only when
                // ascreset returns -1.
                if (sel == 3 && ascreset() != 0) {
                    full_reset();
                }
                if (sel == 4) {
                    done = -1;
                }
            }
            if (sel > 4) {
                sel = 4;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Настройки", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Аудио", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Видео", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Управление", 5, 60, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 3) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Полный сброс", 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 4) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Назад", 5, 100, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
    }

    /**
     * Main menu. Its loop ends only when playmode returns -1, that is, when Играть is chosen in a
     * submode; Настройки and Выход return here. Afterwards it loads the cell size, images and
     * melody name from the current settings.
     */
    public static void mmenu() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int done = 0;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                // Играть (sel 0) is not handled here but after the repaint below, where playmode's
                // result decides whether the loop ends.
                if (sel == 1) {
                    params();
                }
                if (sel == 2) {
                    exit();
                }
            }
            if (sel > 2) {
                sel = 2;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Змея", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Играть", 5, 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Настройки", 5, 40, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 2) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Выход", 5, 60, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            if ((t == key_press || t == KEY_NUM5) && sel == 0) {
                done = playmode();
            }
            Thread.sleep(100);
        }
        // Because loading happens here and not when a setting changes, every change made in the
        // menus applies from the next round start.
        reinitcxy();
        reinitmel();
    }

    /**
     * Pause screen. It shows speed, length, score and play time and offers Продолжить (v = 1) or В
     * меню (v = 0 after the ascback confirm). The seconds spent here are added to mntime on
     * leaving.
     */
    public static void pausemenu() throws Exception {
        int sel = 0;
        t = KC;
        KC = 0;
        int pauseStart = (int) (System.currentTimeMillis() / 1000);
        int done = 0;
        // timex is taken once on entry, so the time shown stays fixed while paused. Example: stime
        // 1000, mntime 20 and a clock of 1100 give timex 80.
        timex = (int) (System.currentTimeMillis() / 1000) - mntime - stime;
        while (done != -1) {
            t = KC;
            KC = 0;
            if (t == KEY_NUM2 || t == key_up) {
                sel--;
            }
            if (t == KEY_NUM8 || t == key_down) {
                sel++;
            }
            if (t == key_press || t == KEY_NUM5) {
                if (snden == 1 && musen == 0) {
                    P.b();
                    bl = P.a("/C.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                if (sel == 0) {
                    v = 1;
                    done = -1;
                }
                if (sel == 1) {
                    v = 0;
                    // If ascback returns 0 (Нет), done stays 0 and the pause screen goes on. v is
                    // 0 by then, but a later Продолжить sets it back to 1.
                    done = ascback();
                }
            }
            if (sel > 1) {
                sel = 1;
            }
            if (sel < 0) {
                sel = 0;
            }
            G.setColor(0, 100, 0);
            G.fillRect(0, 0, sx, sy);
            G.setColor(255, 255, 255);
            G.drawString("Пауза", 5, 0, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            G.drawString("Скорость: " + speed, 5, 20, Graphics.TOP | Graphics.LEFT);
            G.drawString("Размер: " + nu, 5, 40, Graphics.TOP | Graphics.LEFT);
            G.drawString("Очки: " + scores, 5, 60, Graphics.TOP | Graphics.LEFT);
            G.drawString("Время: " + timex, 5, 80, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 0) {
                G.setColor(0, 200, 0);
            }
            G.drawString("Продолжить", 5, 100, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 0);
            if (sel == 1) {
                G.setColor(0, 200, 0);
            }
            G.drawString("В меню", 5, 120, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(100);
        }
        // time spent in the pause menu is not counted as play time
        mntime += (int) (System.currentTimeMillis() / 1000) - pauseStart;
    }

    /**
     * Runs the game loop until the pause key, a self-collision or the time limit ends it. Each
     * step reads one key, turns, redraws the background, pickup and snake, handles the pickup and
     * collision, and then sleeps 500 / speed ms. Ending by key opens pausemenu, and load calls
     * play again while v is 1. Ending by time or collision shows a result panel and waits for a
     * key.
     */
    public static void play() throws Exception {
        v = 0;
        // The loop test checks j before the first step, so j is taken from KC here. A pause key
        // pending at this moment ends play before any step.
        j = KC;
        KC = 0;
        // Clears the screen to the fill colour once, whatever bgen is.
        G.setColor(bgr, bgg, bgb);
        G.fillRect(0, 0, sx, sy);
        // The round goes on while the last key read is neither key_esc nor #, no collision has
        // happened, and timex is below dtime, where dtime 0 means no limit.
        while (j != key_esc && j != KEY_POUND && hlt == 0 && (timex < dtime || dtime == 0)) {
            j = KC;
            KC = 0;
            // The step does not advance while FW.MP is non-zero, and checks it every 100 ms. timex
            // is read from the clock afterwards, so this waiting counts as play time.
            while (FW.MP != 0) {
                Thread.sleep(100);
            }
            // Worked out before the pickup check, so a pickup scores by the speed and length the
            // step started with. For example, speed 10 and length 10 give 100 points.
            plsc = 5 * (speed + nu);
            timex = (int) (System.currentTimeMillis() / 1000) - mntime - stime;
            // a turn is only allowed perpendicular to the current direction
            if ((j == key_up || j == KEY_NUM2) && vx != 0) {
                vx = 0;
                vy = -1;
            }
            // Example: while moving up (vx 0, vy -1), down is ignored because vx is 0. Left sets
            // vx -1 and vy 0, and the snake can then turn up or down again.
            if ((j == key_down || j == KEY_NUM8) && vx != 0) {
                vx = 0;
                vy = 1;
            }
            if ((j == key_left || j == KEY_NUM4) && vy != 0) {
                vx = -1;
                vy = 0;
            }
            if ((j == key_right || j == KEY_NUM6) && vy != 0) {
                vx = 1;
                vy = 0;
            }
            // Redrawing the full background on each step erases the last step's snake and pickup,
            // since nothing else clears them.
            if (bgen == 0) {
                G.setColor(bgr, bgg, bgb);
                G.fillRect(0, 0, sx, sy);
            }
            if (bgen == 1) {
                x = 0;
                // Tiles bg over the xn by yn grid, one image per cell at its pixel corner.
                while (xn - 1 >= x) {
                    y = 0;
                    while (yn - 1 >= y) {
                        G.drawImage(bg, x * cx, y * cy, Graphics.TOP | Graphics.LEFT);
                        y++;
                    }
                    x++;
                }
            }
            if (bgen == 2) {
                G.drawImage(scr, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            // The pickup is drawn before the snake, so a body cell on the same spot hides it.
            G.drawImage(p, px * cx, py * cy, Graphics.TOP | Graphics.LEFT);
            // x, y keep the cell that the tail leaves in this frame
            x = xp[nu - 1];
            y = yp[nu - 1];
            // shift the body one cell towards the tail
            i = nu;
            while (2 <= i) {
                xp[i - 1] = xp[i - 2];
                yp[i - 1] = yp[i - 2];
                i--;
            }
            // move the head with wrap-around at the screen edges
            xp[0] = xp[i - 1] + vx;
            // After the shift loop, i is 1 whatever nu is, so xp[i - 1] is the old head column and
            // the new head is one cell from it. Example: with xn 30, a head at column 0 moving
            // left gets -1, which wraps to 29.
            if (xp[0] < 0) {
                xp[0] = xn - 1;
            }
            if (xp[0] > xn - 1) {
                xp[0] = 0;
            }
            yp[0] = yp[i - 1] + vy;
            if (yp[0] < 0) {
                yp[0] = yn - 1;
            }
            if (yp[0] > yn - 1) {
                yp[0] = 0;
            }
            i = nu;
            while (2 <= i) {
                // The body is drawn from the tail to index 1 and the head last, so the head image
                // stays on top when it overlaps a body cell.
                G.drawImage(zm, xp[i - 1] * cx, yp[i - 1] * cy, Graphics.TOP | Graphics.LEFT);
                i--;
            }
            G.drawImage(zmhd, xp[0] * cx, yp[0] * cy, Graphics.TOP | Graphics.LEFT);
            // The pickup counts only when the head lands exactly on its cell.
            if (xp[0] == px && yp[0] == py) {
                scores += plsc;
                if (snden == 1 && musen == 0) {
                    P.b();
                    bl = P.a("/D.mp3", "audio/mpeg");
                    bl = P.a(1);
                    bl = P.a();
                }
                // -1 >>> 1 is Integer.MAX_VALUE, and masking with it clears the sign bit, so %
                // gives 0 to xn - 1. For example, xn 30 gives 0 to 29.
                px = (RNG.nextInt() & (-1 >>> 1)) % xn;
                py = (RNG.nextInt() & (-1 >>> 1)) % yn;
                // Only the growing mode changes speed and length. Each pickup adds 1 to each until
                // espeed and enu are reached.
                if (mode == 2) {
                    if (speed < espeed) {
                        speed++;
                    }
                    if (nu < enu) {
                        nu++;
                        // the new cell takes the place that the tail has just left, never the head's
                        xp[nu - 1] = x;
                        yp[nu - 1] = y;
                    }
                }
            }
            // Compares the head with body entries 1 to nu - 1; index 0 is the head itself. A hit
            // draws k over the head and sets hlt, which ends the loop after this step's repaint.
            // With kill 0 there is no check, and the snake passes through itself.
            if (kill == -1) {
                i = 2;
                while (nu >= i) {
                    if (xp[0] == xp[i - 1] && yp[0] == yp[i - 1]) {
                        G.drawImage(k, xp[0] * cx, yp[0] * cy, Graphics.TOP | Graphics.LEFT);
                        hlt = 1;
                    }
                    i++;
                }
            }
            T.repaint();
            T.serviceRepaints();
            // Integer division: speed 3 gives 166 ms per step, and speed 10 gives 50.
            Thread.sleep(500 / speed);
        }
        // Reached only when the loop ended by the pause key, with no collision and time left.
        if (hlt == 0 && (timex < dtime || dtime == 0)) {
            pausemenu();
        }
        // Time-up panel. Its /V.mp3 sequence checks only snden, not musen.
        if (timex >= dtime && dtime > 0) {
            if (snden == 1) {
                P.b();
                bl = P.a("/V.mp3", "audio/mpeg");
                bl = P.a(1);
                bl = P.a();
            }
            G.setColor(255, 255, 255);
            G.fillRect((sx / 2) - 60, (sy / 2) - 60, 120, 125);
            G.setColor(0, 0, 0);
            G.drawRect((sx / 2) - 60, (sy / 2) - 60, 120, 125);
            G.setColor(0, 0, 255);
            text = new String("Время вышло");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 60, Graphics.TOP | Graphics.LEFT);
            text = new String("Очки: " + scores);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 45, Graphics.TOP | Graphics.LEFT);
            text = new String("Время: " + timex);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 30, Graphics.TOP | Graphics.LEFT);
            text = new String("Скорость: " + speed);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 15, Graphics.TOP | Graphics.LEFT);
            text = new String("Размер: " + nu);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, sy / 2, Graphics.TOP | Graphics.LEFT);
            text = new String("Для продолжения");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) + 15, Graphics.TOP | Graphics.LEFT);
            text = new String("нажмите любую");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) + 30, Graphics.TOP | Graphics.LEFT);
            text = new String("кнопку");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) + 45, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            // After a one-second delay, any press made during it is dropped, and the panel waits
            // for a new key. A press from the last moments of play therefore does not close it.
            Thread.sleep(1000);
            j = KC;
            KC = 0;
            j = 0;
            while (j == 0) {
                j = KC;
                KC = 0;
                Thread.sleep(100);
            }
        }
        // Game-over panel. If the last step both hit the body and reached the limit, the time
        // panel comes first and this one follows after another key.
        if (hlt != 0) {
            if (snden == 1) {
                P.b();
                bl = P.a("/R.mp3", "audio/mpeg");
                bl = P.a(1);
                bl = P.a();
            }
            G.setColor(255, 255, 255);
            G.fillRect((sx / 2) - 60, (sy / 2) - 60, 120, 125);
            G.setColor(0, 0, 0);
            G.drawRect((sx / 2) - 60, (sy / 2) - 60, 120, 125);
            G.setColor(0, 0, 255);
            text = new String("Игра окончена");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 60, Graphics.TOP | Graphics.LEFT);
            text = new String("Очки: " + scores);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 45, Graphics.TOP | Graphics.LEFT);
            text = new String("Время: " + timex);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 30, Graphics.TOP | Graphics.LEFT);
            text = new String("Скорость: " + speed);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) - 15, Graphics.TOP | Graphics.LEFT);
            text = new String("Размер: " + nu);
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, sy / 2, Graphics.TOP | Graphics.LEFT);
            text = new String("Для продолжения");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) + 15, Graphics.TOP | Graphics.LEFT);
            text = new String("нажмите любую");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) + 30, Graphics.TOP | Graphics.LEFT);
            text = new String("кнопку");
            G.drawString(text, (sx - G.getFont().stringWidth(text)) / 2, (sy / 2) + 45, Graphics.TOP | Graphics.LEFT);
            T.repaint();
            T.serviceRepaints();
            Thread.sleep(1000);
            j = KC;
            KC = 0;
            j = 0;
            while (j == 0) {
                j = KC;
                KC = 0;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Sets up and runs one round. It resets the collision flag and score and runs mmenu until
     * Играть is chosen. It then places the pickup and snake, starts music, prepares the background
     * and resets the timing, runs play, and repeats play while pausemenu returned with Продолжить.
     */
    public static void load() throws Exception {
        hlt = 0;
        scores = 0;
        mmenu();
        // play works plsc out again at the start of each step.
        plsc = 5 * (speed + nu);
        RNG = new Random();
        px = (RNG.nextInt() & (-1 >>> 1)) % xn;
        py = (RNG.nextInt() & (-1 >>> 1)) % yn;
        // Puts entry i - 1 at column 0, row i - 1: a vertical line with the head at the top.
        i = 1;
        while (nu >= i) {
            xp[i - 1] = 0;
            yp[i - 1] = i - 1;
            i++;
        }
        // The snake starts moving up. From row 0, its first step wraps the head to row yn - 1.
        vx = 0;
        vy = -1;
        // The melody resource comes from reinitmel, which mmenu has just run. These P.a calls
        // happen only when musen is 1.
        if (musen == 1) {
            bl = P.a(melname, "audio/midi");
            bl = P.a(-1);
            bl = P.a();
        }
        // In mode 2 the tiles are drawn once here, and the result of S.ii over the full screen is
        // kept in scr. play then draws scr on each step instead of tiling again.
        if (bgen == 2) {
            x = 0;
            while (xn - 1 >= x) {
                y = 0;
                while (yn - 1 >= y) {
                    G.drawImage(bg, x * cx, y * cy, Graphics.TOP | Graphics.LEFT);
                    y++;
                }
                x++;
            }
            scr = S.ii(0, 0, sx, sy);
        }
        // The timing is reset for the new round, so timex starts at 0 and no pause time carries
        // over.
        stime = (int) (System.currentTimeMillis() / 1000);
        mntime = 0;
        timex = 0;
        // Speed and length start from the menu values. Only mode 2 changes them during the round.
        speed = cspeed;
        nu = cnu;
        play();
        // keep playing while the player chooses to continue from the pause menu
        while (v != 0 && hlt == 0) {
            play();
        }
        // P.b runs after the round, whichever way it ended.
        P.b();
    }

    /**
     * Entry point of the program thread. It allocates the body arrays (1024 entries each) and
     * gives each image field a 1 x 1 image until reinitcxy loads the real ones. It then zeroes the
     * numeric fields, reads the screen size from I, sets default keys, restores the saved records
     * and loops on load.
     */
    public static void R() throws Exception {
        RNG = new Random();
        IC = new int[25];
        KC = 0;
        KP = 0;
        xn = 0;
        yn = 0;
        x = 0;
        y = 0;
        i = 0;
        t = 0;
        v = 0;
        j = 0;
        bg = Image.createImage(1, 1);
        zm = Image.createImage(1, 1);
        zmhd = Image.createImage(1, 1);
        k = Image.createImage(1, 1);
        p = Image.createImage(1, 1);
        rn = Image.createImage(1, 1);
        port = Image.createImage(1, 1);
        h = Image.createImage(1, 1);
        scr = Image.createImage(1, 1);
        cx = 0;
        cy = 0;
        nu = 0;
        enu = 0;
        xp = new int[1024];
        yp = new int[1024];
        vx = 0;
        vy = 0;
        speed = 0;
        espeed = 0;
        scores = 0;
        hlt = 0;
        px = 0;
        py = 0;
        cspeed = 0;
        cnu = 0;
        plsc = 0;
        musen = 0;
        snden = 0;
        mel = 0;
        melname = new String();
        text = new String();
        dtsz = 0;
        dtime = 0;
        mode = 0;
        kill = 0;
        timex = 0;
        stime = 0;
        mntime = 0;
        bl = 0;
        bgen = 0;
        bgr = 0;
        bgg = 0;
        bgb = 0;
        sx = 0;
        sy = 0;
        key_esc = 0;
        key_up = 0;
        key_down = 0;
        key_left = 0;
        key_right = 0;
        key_press = 0;
        sx = I.getWidth();
        sy = I.getHeight();
        // kbd_reset runs before setkeys so that the defaults are in place. setkeys calls it again
        // when no key record is stored.
        kbd_reset();
        // recId 1 matches what exit writes. An empty result from loadp selects the defaults in
        // setparam and setkeys.
        setparam(loadp("AutoSaveParam", 1));
        setkeys(loadp("AutoSaveKeys", 1));
        load();
        while (true) {
            // -1 == 0 is false, so the break is never taken and a new load starts after each
            // round. Only an exception leaves this loop.
            if (-1 == 0) {
                break;
            }
            load();
        }
        FW.fw.destroyApp(true);
    }
}
