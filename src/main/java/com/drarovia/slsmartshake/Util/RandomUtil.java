/*
 * Returns a random integer between two bounds, both inclusive.
 */
package com.drarovia.slsmartshake.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * 返回 [min, max] 之间的随机整数（包含两端）
     */
    public static int getRandomNum(int min, int max) {
        // Equal or reversed bounds return min instead of throwing.
        if (max <= min) {
            return min;
        }
        // The +1 makes max reachable, e.g. min 2 and max 5 give nextInt(4), which yields 0 to 3,
        // so results range from 2 to 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
