/*
 * Makes one interstitial attempt per message on the handler's thread. If the ad isn't ready it
 * starts another load; otherwise it shows the ad in the Activity carried in msg.obj. A null
 * insertAd, as after destroyAds, turns the message into a log line only.
 */
package com.cn.bravetro.helper.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class InsertHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Log.d(AdManager.logTag, "handler " + msg.what);

        Activity activity = (Activity) msg.obj;

        Log.d(AdManager.logTag, "tryShowInsertAD");
        if (AdManager.insertAd == null) {
            Log.d(AdManager.logTag, "tryShowInsertAD insertAd id null");
        } else {
            if (!AdManager.insertAd.isAdReady()) {
                Log.d(AdManager.logTag, "insert ad is not ready");
                AdManager.insertAd.loadAd();
            } else {
                Log.d(AdManager.logTag, "insert ad is ready");
                AdManager.insertAd.showAd(activity);
            }
        }
    }
}
