package com.baidu.mobads;

/**
 * Stand-in for the ad service's splash callbacks (the real SDK cannot be had here).
 */
public interface SplashAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdFailed(String reason);

    void onAdDismissed();
}
