package com.baidu.mobads;

/**
 * Stand-in for the ad service's settings (the real SDK cannot be had here). It only keeps the
 * keys it is given; no ad is ever served.
 */
public final class AdSettings {
    private static String[] keys = new String[0];

    public static void setKey(String[] newKeys) {
        keys = newKeys;
    }
}
