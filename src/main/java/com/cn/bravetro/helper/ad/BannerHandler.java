/*
 * Handler that reloads the banner into AdManager.bannerContainer for each message, whatever its
 * what value; msg.obj must be an Activity.
 */
package com.cn.bravetro.helper.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class BannerHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Log.d(AdManager.logTag, "banner handler " + msg.what);

        Activity activity = (Activity) msg.obj;

        AdManager.loadBannerAd(activity, AdManager.bannerContainer);
    }
}
