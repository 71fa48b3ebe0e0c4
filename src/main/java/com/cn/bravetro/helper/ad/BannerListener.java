/*
 * Receives banner callbacks from the ad SDK and records them in AdManager's static flags: ready on
 * a successful request, failed on an error, shown on display. Clicks and switches are only logged.
 * Nothing here resets a flag, so once set it stays true until other code clears it.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BannerListener implements AdViewListener {
    // 广告请求成功
    @Override
    public final void onAdReady(AdView adView) {
        Log.d(AdManager.logTag, "onAdReady " + adView);
        AdManager.bannerReady = true;
    }

    // 广告请求失败
    @Override
    public final void onAdFailed(String reason) {

        Log.d(AdManager.logTag, "onAdFailed " + reason);
        AdManager.bannerFailed = true;
    }

    // 广告被点击后的回调
    @Override
    public final void onAdClick(JSONObject json) {
        Log.d(AdManager.logTag, "onAdClick " + json.toString());
    }

    // 广告展示成功
    @Override
    public final void onAdShow(JSONObject json) {
        Log.d(AdManager.logTag, "onAdShow " + json.toString());
        AdManager.bannerShown = true;
    }

    // 广告切换回调
    @Override
    public final void onAdSwitch() {
        Log.d(AdManager.logTag, "onAdSwitch");
    }
}
