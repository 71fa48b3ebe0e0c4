/*
 * Splash ad callbacks. Failure and dismissal set the AdManager flags that showSplashAd cleared, so
 * callers can poll them; presentation and clicks are only logged.
 */
package com.cn.bravetro.helper.ad;

import android.util.Log;

import com.baidu.mobads.SplashAdListener;

final class SplashListener implements SplashAdListener {
    // 广告加载成功
    @Override
    public final void onAdPresent() {
        Log.i(AdManager.logTag, "onAdPresent");
    }

    // 广告点击
    @Override
    public final void onAdClick() {
        Log.i(AdManager.logTag, "onAdClick");
    }

    // 广告加载失败
    @Override
    public final void onAdFailed(String reason) {
        Log.i(AdManager.logTag, "onAdFailed");
        AdManager.splashFailed = true;
    }

    // 广告消失时调用，包括广告展示期间用户跳过，或者展示结束后消失
    @Override
    public final void onAdDismissed() {
        Log.i(AdManager.logTag, "onAdDismissed");
        AdManager.splashDismissed = true;
    }
}
