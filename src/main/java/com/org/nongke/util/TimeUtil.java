/*
 * Returns wall-clock epoch milliseconds through a single static method.
 */
package com.org.nongke.util;

public class TimeUtil {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();

    }

}
