package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's splash ad (the real SDK cannot be had here). There are no ads to
 * serve, so the listener hears onAdFailed half a second later, as after a request to
 * the ad server, and nothing is added to the container.
 */
public class SplashAd {
    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String placeId,
                    boolean canClick) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad service");
            }
        }, 500);
    }
}
