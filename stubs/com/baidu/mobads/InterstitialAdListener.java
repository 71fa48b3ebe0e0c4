package com.baidu.mobads;

/**
 * Stand-in for the ad service's interstitial callbacks (the real SDK cannot be had here).
 */
public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
