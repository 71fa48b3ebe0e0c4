/*
 * Background thread started by showInsertAd when the interstitial isn't ready. Each round it posts
 * a message to insertHandler, which loads or shows on its own thread, then sleeps one second.
 * After the loop it marks failure if the ad still isn't ready, and otherwise posts one more
 * message so the ready ad is shown.
 */
package com.cn.bravetro.helper.ad;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;

final class InsertWaiter extends Thread {
    final Activity activity;

    InsertWaiter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        int tries = 0;
        // destroyAds may null insertAd on the main thread, so each check reads it once.
        InterstitialAd ad;

        // Stops when the ad is gone or ready, or after five rounds: tries 0 to 4 pass the check,
        // and at 5 the loop breaks.
        while ((ad = AdManager.insertAd) != null && !ad.isAdReady()) {
            if (tries++ < 5) {
                try {
                    Log.d(AdManager.logTag, "wait for the insert ad ready, this is try times: " + tries);
                    Message.obtain(AdManager.insertHandler, 0, activity).sendToTarget();
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.d(AdManager.logTag, "wait for the insert ad ready has exception:" + e.toString());
                    AdManager.insertFailed = true;
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }

        Log.d(AdManager.logTag, "stop wait for the insert ad ready");

        ad = AdManager.insertAd;
        // If insertAd became null the final message is still posted, and InsertHandler then only
        // logs.
        if (ad != null && !ad.isAdReady()) {
            AdManager.insertFailed = true;
        } else {
            Message.obtain(AdManager.insertHandler, 0, activity).sendToTarget();
        }
    }
}
