/*
 * Small int helpers over a fixed table holding 1 through 17: a compares two values, b turns a
 * value into a zero-based index, c copies a table prefix.
 */
package com.alibaba.fastjson;

public final class e {
    public static final int[] a = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

    // Zero is not a valid value for these helpers.
    public static boolean a(int value, int other) {
        if (value == 0) {
            throw null;
        }
        return value == other;
    }

    public static int b(int value) {
        if (value == 0) {
            throw null;
        }
        // For example, b(3) returns 2.
        return value - 1;
    }

    public static int[] c(int count) {
        int[] result = new int[count];
        // A count above 17 makes arraycopy throw; a negative count fails when the array is
        // allocated.
        System.arraycopy(a, 0, result, 0, count);
        return result;
    }
}
