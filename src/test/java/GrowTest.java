import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GrowTest extends Host {
    @Test
    public void eachFoodAddsSpeedAndLengthUpToTheFinalOnes() throws Exception {
        start();
        pick(0);
        pick(1);
        pick(2);
        pick(1);
        // Nine steps take enu from the default 20 to 11.
        for (int i = 0; i < 9; i++) {
            press(LEFT);
        }
        assertEquals(11, M.enu);
        press(DOWN, OK, DOWN, OK, UP, UP, OK);
        shows("play");
        assertEquals(2, M.mode);
        // a food on (0, 0), where the cell that it adds still stood from before the round
        eatAt(0, 0);
        assertEquals(0, M.hlt);
        assertEquals(5 * (10 + 10), M.scores);
        // Length stops at enu 11 after the first food, while speed goes on to 12.
        assertEquals(11, M.speed);
        assertEquals(11, M.nu);
        eat();
        assertEquals(100 + 5 * (11 + 11), M.scores);
        assertEquals(12, M.speed);
        assertEquals(11, M.nu);
        quit();
        // Нач. Длина 1: the cell that the first food adds must not lie on the head
        press(UP, UP);
        pick(0);
        pick(1);
        pick(2);
        pick(0);
        times(9, LEFT);
        assertEquals(1, M.cnu);
        press(DOWN, OK, DOWN, DOWN, OK, UP, UP, OK);
        shows("play");
        eat();
        assertEquals(0, M.hlt);
        // 5 × (speed 10 + length 1) = 55, counted before the snake grows.
        assertEquals(5 * (10 + 1), M.scores);
        // The added cell leaves the head and the body distinct, so the round goes on.
        assertEquals(2, M.nu);
        assertEquals("play", screen());
        quit();
    }
}
