import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VideoTest extends Host {
    /** Plays a round and gives the colour of a cell of the last column that the food leaves. */
    static int lastColumn() throws Exception {
        play(0);
        // Reads row 1 when the food lies on row 0 of the last column, so the food's colour is
        // never read.
        int row = M.px == M.xn - 1 && M.py == 0 ? 1 : 0;
        int colour = pixel((M.xn - 1) * M.cx, row * M.cy);
        quit();
        return colour;
    }

    @Test
    public void cellSizeAndBackgroundsApplyToTheNextRound() throws Exception {
        start();
        // Точка: Размер 5; Фон: Генерировать, Постоянно
        pick(1);
        pick(1);
        pick(0);
        pick(4);
        press(DOWN, OK, DOWN, OK);
        pick(0);
        pick(1);
        assertEquals(1, M.bgen);
        press(DOWN, OK, DOWN, DOWN, OK, DOWN, OK, DOWN, DOWN, DOWN, OK);
        assertEquals(0x282828, lastColumn());
        // Size 5 gives 16, and xn counts the whole cells across sx.
        assertEquals(16, M.cx);
        assertEquals(M.sx / 16, M.xn);
        assertEquals(16, M.zm.getWidth());
        // Фон: Генерировать, В начале
        pick(1);
        pick(1);
        pick(1);
        pick(0);
        pick(0);
        assertEquals(2, M.bgen);
        press(DOWN, DOWN, OK, DOWN, DOWN, OK, DOWN, OK, DOWN, DOWN, DOWN, OK);
        assertEquals(0x282828, lastColumn());
        // With bgen 2, scr has the size of the canvas.
        assertEquals(M.sx, M.scr.getWidth());
        assertEquals(M.sy, M.scr.getHeight());
        // Фон: Заливка, red 2, Установить
        pick(1);
        pick(1);
        pick(1);
        pick(1);
        press(RIGHT, RIGHT, DOWN, DOWN, DOWN, OK);
        assertEquals(0, M.bgen);
        press(DOWN, OK, DOWN, OK, DOWN, OK, DOWN, DOWN, DOWN, OK);
        // Two RIGHT presses set red to 2, so the fill reads 0x020000.
        assertEquals(0x020000, lastColumn());
    }
}
