/*
 * Interstitial callbacks that set the AdManager flags polled after showInsertAd. Ready and click
 * are only logged. Dismissal immediately starts loading the next ad, so a later showInsertAd can
 * find it ready.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class InsertListener implements InterstitialAdListener {
    @Override
    public final void onAdReady() {
        Log.i("InterstitialAd", "onAdReady");
    }

    @Override
    public final void onAdPresent() {
        Log.i("InterstitialAd", "onAdPresent");
        AdManager.insertPresented = true;
    }

    @Override
    public final void onAdClick(InterstitialAd ad) {
        Log.i("InterstitialAd", "onAdClick");
    }

    @Override
    public final void onAdDismissed() {
        Log.i("InterstitialAd", "onAdDismissed");
        AdManager.insertAd.loadAd();
        AdManager.insertDismissed = true;
    }

    @Override
    public final void onAdFailed(String reason) {
        Log.i("InterstitialAd", "onAdFailed");
        AdManager.insertFailed = true;
    }
}
