import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator as the phone does and presses its keys as a player would.
 * The game thread shows which screen is open: the innermost method of M on its stack.
 */
public class Host {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int OK = -5;
    static Thread game;

    /** Starts FW in the host with these extra host arguments and waits for the main menu. */
    static void start(String... args) throws Exception {
        // An earlier game thread may still be alive; only a new one ends the wait.
        Thread old = game;
        String[] all = new String[args.length + 2];
        System.arraycopy(args, 0, all, 0, args.length);
        // Loads FW through the test's class loader, so tests read and write the same M fields as
        // the game.
        all[args.length] = "--usesystemclassloader";
        all[args.length + 1] = "FW";
        // Headless.main blocks, so it runs on its own thread; the game thread is the one with M.R
        // on its stack.
        new Thread(() -> Headless.main(all)).start();
        until(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t != old && in(t, "R")) {
                    game = t;
                }
            }
            return game != old;
        });
        shows("mmenu");
    }

    static boolean in(Thread t, String method) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().equals("M") && e.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    static String screen() {
        // getStackTrace lists the top frame first, so the first M frame is the innermost.
        for (StackTraceElement e : game.getStackTrace()) {
            if (e.getClassName().equals("M")) {
                return e.getMethodName();
            }
        }
        // Empty while no M method is on the stack yet.
        return "";
    }

    /** True while the game thread waits between two reads of the keys. */
    static boolean idle() {
        StackTraceElement[] stack = game.getStackTrace();
        // TIMED_WAITING alone is not enough; the top frame must be sleep itself and not some other
        // timed wait.
        return game.getState() == Thread.State.TIMED_WAITING && stack.length > 0
                && stack[0].getMethodName().equals("sleep");
    }

    static void shows(String method) throws Exception {
        until(() -> idle() && screen().equals(method));
    }

    static void until(BooleanSupplier condition) throws Exception {
        // 40 s lets the 15 s rounds of TimeTest finish; the message names the screen where the
        // wait stuck.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            String where = game == null ? "start" : screen();
            assertTrue("timed out in " + where, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Presses a key and waits until the game has taken it and waits for the next one. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            M.T.keyPressed(key);
            // Both events are sent, as a phone sends them.
            M.T.keyReleased(key);
            // Waits for KC to return to 0, then for the next sleep, so the next key is not sent
            // too early.
            until(() -> M.KC == 0);
            until(Host::idle);
        }
    }

    /** Moves down to a row of a menu that has just opened and presses OK on it. */
    static void pick(int row) throws Exception {
        times(row, DOWN);
        press(OK);
    }

    static void times(int count, int key) throws Exception {
        for (int i = 0; i < count; i++) {
            press(key);
        }
    }

    /**
     * Places the food two cells ahead of the head, as the random generator may, and waits until
     * the snake has eaten it.
     */
    static void eat() throws Exception {
        // Adding xn or yn before % keeps the cell non-negative near an edge: xp 1, vx -1, xn 15
        // gives (1 - 2 + 15) % 15 = 14.
        eatAt((M.xp[0] + 2 * M.vx + M.xn) % M.xn, (M.yp[0] + 2 * M.vy + M.yn) % M.yn);
    }

    /** Places the food on a cell and waits until the snake has eaten it. */
    static void eatAt(int x, int y) throws Exception {
        int before = M.scores;
        M.px = x;
        M.py = y;
        // The score changing is the sign that the food was eaten.
        until(() -> M.scores != before);
        until(Host::idle);
    }

    /** From the main menu: Играть, the mode (0 Обычная, 1 Нарастающая), Играть; waits for play. */
    static void play(int mode) throws Exception {
        press(UP, UP);
        pick(0);
        pick(mode);
        pick(0);
        shows("play");
    }

    /** From the main menu: Играть, Обычная, Столкновение Выкл., Назад, Играть. */
    static void playWithoutCollision() throws Exception {
        press(UP, UP);
        pick(0);
        pick(0);
        pick(3);
        pick(1);
        press(DOWN, OK, UP, UP, UP, OK);
        shows("play");
    }

    /** Pauses the round and leaves it for the main menu: Пауза, В меню, Да. */
    static void quit() throws Exception {
        press(M.KEY_POUND);
        shows("pausemenu");
        pick(1);
        press(UP, OK);
        shows("mmenu");
    }

    /** Waits out the first second of a summary screen, then a key leads to the main menu. */
    static void dismiss() throws Exception {
        // Half a second past that first second, so the OK is not lost.
        Thread.sleep(1500);
        press(OK);
        shows("mmenu");
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        M.I.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off alpha so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * From the main menu: Настройки, Аудио, Звуки Выкл., back, Управление, Назначить, the pause
     * key; it leaves Настройки open on Управление.
     */
    static void soundOffAndPauseKey(int key) throws Exception {
        pick(1);
        pick(0);
        pick(0);
        pick(1);
        press(DOWN, OK, DOWN, DOWN, DOWN, OK);
        pick(2);
        pick(0);
        pick(5);
        press(key, DOWN, OK, DOWN, DOWN, OK);
        shows("params");
    }
}
