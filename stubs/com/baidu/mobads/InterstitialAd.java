package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial ad (the real SDK cannot be had here). There are no
 * ads to serve: every load reports onAdFailed half a second later, as after a request to the ad
 * server, and the ad is never ready.
 */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placeId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener loadListener = listener;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onAdFailed("no ad service");
                }
            }
        }, 500);
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
